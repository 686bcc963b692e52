package com.brataTo.monemploidutemps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps a form's colour view and returns the gallery's row of swatches. */
	static LinearLayout swatches(Activity form) {
		form.findViewById(R.id.couleurSpinner).performClick();
		return (LinearLayout) ((HorizontalScrollView) popup().getContentView()).getChildAt(0);
	}

	/** Presses a button (DialogInterface.BUTTON_...) of the latest alert dialog. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the time dialog of a button and sets its pickers, then OK. */
	static void setTime(Activity form, int button, String hour, String minute) {
		form.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		((NumberPicker) dialog.findViewById(R.id.getheure)).setValueText(hour);
		((NumberPicker) dialog.findViewById(R.id.getminute)).setValueText(minute);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Fills the slot form (day 0 is Monday) with the given times and texts. */
	static void fill(Activity form, int day, String start, String end, String... texts) {
		((Spinner) form.findViewById(R.id.dateDepartId)).setSelection(day);
		setTime(form, R.id.heureDepartId, start.substring(0, 2), start.substring(3));
		setTime(form, R.id.heureFinId, end.substring(0, 2), end.substring(3));
		int[] fields = { R.id.matiereLibelleId, R.id.eventLibelleId, R.id.salleLibelleId, R.id.profLibelleId };
		for (int i = 0; i < fields.length; i++)
			((EditText) form.findViewById(fields[i])).setText(texts[i]);
	}

	/** Adds a slot through AddEvent, as the week view's add button opens it, and saves it. */
	static void addSlot(int day, String start, String end, String... texts) {
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		fill(form, day, start, end, texts);
		tap(form.getWindow().getDecorView(), "Enregistrer");
	}

	static void tap(View root, String text) {
		TextView view = find(root, text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
		ShadowLooper.idleMainLooper();
	}
}
