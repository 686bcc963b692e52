/*
 * Tests the settings screen. The weekend checkbox and its "we" preference decide whether
 * WeekActivity shows seven or five day columns. Export and import copy event.db between the app's
 * database folder and MonEmploiDuTemps/databases on external storage. Slots are added through
 * Screens.addSlot, and the week view is rebuilt after each change so that it reads the new state.
 */
package com.brataTo.monemploidutemps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ParametreTest {

	/**
	 * The backup copy on external storage: export writes this file and import reads it.
	 */
	private final File backup = new File(Environment.getExternalStorageDirectory(), "MonEmploiDuTemps/databases/event.db");

	/** Gives the app's data folder the device's path, the one Parametre's import and export use. */
	@Before
	public void deviceDataFolder() throws Exception {
		// A symbolic link at the device path points to Robolectric's data folder. The old link is
		// deleted first because createSymbolicLink throws FileAlreadyExistsException when the path
		// exists.
		Path link = Paths.get("/data/data/com.brataTo.monemploidutemps");
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, Paths.get(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir));
	}

	private View settings() {
		// Each call builds a new Parametre, so every tap acts on a freshly created screen.
		return Robolectric.buildActivity(Parametre.class).setup().get().getWindow().getDecorView();
	}

	/** Runs the week view and returns its mainview, after checking the weekend headers. */
	private LinearLayout week(int visibility) {
		WeekActivity week = Robolectric.buildActivity(WeekActivity.class).setup().get();
		// visibility is View.VISIBLE or View.GONE, and both weekend headers must match it.
		assertEquals(visibility, week.findViewById(R.id.samedi).getVisibility());
		assertEquals(visibility, week.findViewById(R.id.dimenche).getVisibility());
		return week.findViewById(R.id.mainview);
	}

	private void importBackup() {
		Screens.tap(settings(), "Importer depuis la carte SD");
		// Import first asks for confirmation, and the positive button lets it go ahead.
		Screens.press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void theWeekendBoxShowsSevenOrFiveColumns() {
		Screens.tap(settings(), "Afficher le week-end");
		// Ticking the box stores "1" under "we".
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("we", null));
		assertEquals("L'affichage du weekEnd a été activée", ShadowToast.getTextOfLatestToast());
		LinearLayout days = week(View.VISIBLE);
		// Seven visible days give a weight sum of 0.7 and five give 0.5, which is 0.1 per day
		// column.
		assertEquals(0.7f, days.getWeightSum(), 0.001f);
		// Children 1 to 7 are the day columns; the weekend is children 6 and 7.
		for (int i = 1; i <= 7; i++)
			assertEquals(View.VISIBLE, days.getChildAt(i).getVisibility());

		Screens.tap(settings(), "Afficher le week-end");
		assertEquals("L'affichage du weekEnd a été désactivée", ShadowToast.getTextOfLatestToast());
		days = week(View.GONE);
		assertEquals(0.5f, days.getWeightSum(), 0.001f);
		assertEquals(View.GONE, days.getChildAt(6).getVisibility());
		assertEquals(View.GONE, days.getChildAt(7).getVisibility());
	}

	@Test
	public void exportFailsWithoutADatabaseThenCopiesIt() throws Exception {
		Screens.tap(settings(), "Exporter vers la carte SD");
		// Nothing has been saved yet at this point, and export reports failure.
		assertEquals("Echec lors de l'exportation des données vers la carte SD", ShadowToast.getTextOfLatestToast());
		Screens.addSlot(0, "08:00", "09:00", "Anglais", "", "", "");
		Screens.tap(settings(), "Exporter vers la carte SD");
		assertEquals("Données exportées avec succès", ShadowToast.getTextOfLatestToast());
		File db = RuntimeEnvironment.getApplication().getDatabasePath("event.db");
		// The backup must be a byte-for-byte copy of the database file.
		assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(backup.toPath()));
	}

	@Test
	public void importFailsWithoutADatabaseFolderAndFindsNoBackup() throws Exception {
		backup.getParentFile().mkdirs();
		// A one-byte backup exists but the database folder does not, and import fails.
		Files.write(backup.toPath(), new byte[] { 1 });
		importBackup();
		assertEquals("Echec lors de l'importation des données", ShadowToast.getTextOfLatestToast());

		// After addSlot, with no backup file present, import reports that none was found and
		// leaves the stored slot untouched.
		backup.delete();
		Screens.addSlot(0, "08:00", "09:00", "Anglais", "", "", "");
		importBackup();
		assertEquals("Aucune sauvegarde n'a été trouvée sur la carte SD", ShadowToast.getTextOfLatestToast());
		assertEquals(1, WeekTest.query("table_event").getCount());
	}

	@Test
	public void importRestoresTheBackup() {
		Screens.addSlot(4, "08:00", "09:00", "Anglais", "", "", "");
		Screens.tap(settings(), "Exporter vers la carte SD");
		// Spinner position 4 is Friday, which is mainview child 5.
		RelativeLayout friday = (RelativeLayout) week(View.GONE).getChildAt(5);
		friday.getChildAt(0).performClick();
		Screens.tap(Screens.popup().getContentView(), "Supprimer");
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// Deleting through the popup empties Friday before the import.
		assertEquals(0, friday.getChildCount());

		importBackup();
		assertEquals("Données importées avec succès", ShadowToast.getTextOfLatestToast());
		// A new week view shows the Anglais block again from the restored data.
		RowEvent block = (RowEvent) ((RelativeLayout) week(View.GONE).getChildAt(5)).getChildAt(0);
		assertEquals("Anglais", block.matiere.getText().toString());
		// Import leaves the backup file in place.
		assertTrue(backup.exists());
	}
}
