/*
 * Prints as text what the launcher activity shows at start: its class name and title, then every
 * visible, non-empty text in its view tree, with buttons in brackets. If an alert dialog is
 * showing, its texts are printed too. The launcher class comes from the package manager's launch
 * intent, as on a device.
 */
package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: launches the app's launcher activity as the device would and prints what
 * the screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brataTo.monemploidutemps");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// The launch intent is passed in so the activity starts exactly as the launcher would
		// start it.
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		System.out.println("== " + cls.getSimpleName() + " (" + activity.getTitle() + ")");
		print(activity.getWindow().getDecorView(), "  ");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ShadowAlertDialog returns null when no dialog has been created.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	private static void print(View v, String indent) {
		// A hidden view hides its whole subtree. The indent is the same at every depth, so the
		// output is a flat list.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + (v instanceof Button ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
	}
}
