package com.brataTo.monemploidutemps;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: finds a view by the text it shows and taps it as a user would.
 */
class Screens {

	static TextView find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Presses a button (DialogInterface.BUTTON_...) of the latest alert dialog. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void tap(View root, String text) {
		TextView view = find(root, text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}
}
