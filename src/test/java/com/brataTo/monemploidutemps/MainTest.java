/*
 * Tests Main's start-up, the guided tour and the pro-version link. The "demo" preference, stored
 * as a string, reads "false" while the first-launch prompt waits and "true" once either button is
 * pressed. Demo is stepped through page by page. Version Pro starts a view intent after a worker
 * thread closes Main.waiting.
 */
package com.brataTo.monemploidutemps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private AlertDialog launch() {
		// This reset makes a launch that shows no dialog return null, rather than a dialog left
		// over from an earlier launch.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(Main.class).setup();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String demoFlag() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("demo", null);
	}

	@Test
	public void firstLaunchOffersTheDemoOnceAndNonMerciDeclinesIt() {
		AlertDialog prompt = launch();
		assertTrue(prompt.isShowing());
		assertTrue(Screens.find(prompt.getWindow().getDecorView(), "Voulez-vous découvrir l'application avec une visite guidée ?") != null);
		// The flag is already written as "false" while the prompt is showing, before the user
		// answers.
		assertEquals("false", demoFlag());
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("true", demoFlag());
		// A second launch reads "true" and shows no prompt.
		assertNull(launch());
	}

	@Test
	public void cestPartiOpensTheDemo() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("true", demoFlag());
		assertEquals(Demo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTourStepsThroughThePagesAndEnds() {
		Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
		ImageView image = demo.findViewById(R.id.imageDemo);
		// Each displayed image must match Utils.page in order. The Suivant tap after the last page
		// finishes the activity.
		for (int page : Utils.page) {
			assertEquals(page, shadowOf(image.getDrawable()).getCreatedFromResId());
			assertTrue(!demo.isFinishing());
			Screens.tap(demo.getWindow().getDecorView(), "Suivant");
		}
		assertTrue(demo.isFinishing());

		demo = Robolectric.buildActivity(Demo.class).setup().get();
		Screens.tap(demo.getWindow().getDecorView(), "Quitter");
		assertTrue(demo.isFinishing());
	}

	/** Version Pro, Ok, then waits for the worker thread to close its progress dialog. */
	private Intent proPage() throws Exception {
		// Marking the tour as seen keeps the first-launch prompt from appearing, so the latest
		// dialog is the Version Pro one.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("demo", "true").commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Screens.tap(main.getWindow().getDecorView(), "Version Pro");
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// Polls up to 300 times, 20 ms apart, which is about six seconds. Idling the main looper
		// on each pass lets the worker's posted dismissal run.
		for (int i = 0; i < 300 && main.waiting.isShowing(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(!main.waiting.isShowing());
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		return page;
	}

	@Test
	public void versionProOpensTheStorePage() throws Exception {
		// Robolectric does not check by default whether an intent resolves, so the market link is
		// started as it is.
		assertEquals("market://details?id=com.brataTo.monemploidutempspro", proPage().getDataString());
	}

	@Test
	public void versionProFallsBackToTheWebPageWithoutAStore() throws Exception {
		String web = "http://play.google.com/store/apps/details?id=com.brataTo.monemploidutempspro";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web link gets a resolving activity, and activity checking is switched on. The
		// market intent therefore no longer resolves, and Main falls back to the web address.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(web, proPage().getDataString());
	}
}
