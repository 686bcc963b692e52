/*
 * Tests adding slots. It covers the week view's Ajouter button leading to AddEvent, the refusal of
 * an empty subject, the time dialog's limits and how it keeps the end after the start, per-subject
 * swatch colours, subject reuse that ignores case, and a block with no subject name. query reads a
 * table directly and is shared with the other test classes.
 */
package com.brataTo.monemploidutemps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataTo.monemploidutemps.bdd.GestionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeekTest {

	static Cursor query(String table) {
		// Opens a new GestionEvent on each call and returns a cursor over every row, which is
		// enough for counts and first-row reads.
		GestionEvent bdd = new GestionEvent(RuntimeEnvironment.getApplication());
		bdd.open();
		return bdd.getBDD().query(table, null, null, null, null, null, null);
	}

	@Test
	public void anAddedSlotShowsInItsWeekdayColumn() {
		ActivityController<WeekActivity> week = Robolectric.buildActivity(WeekActivity.class).setup();
		Screens.tap(week.get().getWindow().getDecorView(), "Ajouter");
		// Robolectric only records the started intent, so AddEvent is built from that intent.
		Intent add = shadowOf(week.get()).getNextStartedActivity();
		AddEvent form = Robolectric.buildActivity(AddEvent.class, add).setup().get();
		Screens.fill(form, 2, "09:15", "11:00", "Physique", "TD", "B12", "M. Curie");
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		assertTrue(form.isFinishing());
		assertEquals("Créneau ajouté", ShadowToast.getTextOfLatestToast());

		// The pause and resume cycle makes the week view show the saved slot.
		week.pause().resume();
		LinearLayout mainview = week.get().findViewById(R.id.mainview);
		// Spinner position 2, Wednesday, lands in child 3, and every other weekday column stays
		// empty.
		for (int day = 1; day <= 5; day++)
			assertEquals(day == 3 ? 1 : 0, ((RelativeLayout) mainview.getChildAt(day)).getChildCount());
		RowEvent block = (RowEvent) ((RelativeLayout) mainview.getChildAt(3)).getChildAt(0);
		assertEquals("09h15-11h00", block.title.getText().toString());
		assertEquals("TD", block.type.getText().toString());
		assertEquals("Physique", block.matiere.getText().toString());
		assertEquals("B12", block.salle.getText().toString());
		assertEquals("M. Curie", block.getProfName());
		assertTrue(((TextView) week.get().findViewById(R.id.weedTitle)).getText().toString().startsWith("Du "));
	}

	@Test
	public void aSubjectDifferingOnlyInCaseIsReused() {
		Screens.addSlot(0, "08:00", "09:00", "Maths", "", "", "");
		Screens.addSlot(1, "08:00", "09:00", "MATHS", "", "", "");
		// "MATHS" matches the stored "Maths", giving one subject row shared by two slots.
		assertEquals(1, query("table_matiere").getCount());
		assertEquals(2, query("table_event").getCount());
	}

	@Test
	public void anEmptySubjectStoresNothingAndAnnulerLeaves() {
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		Screens.fill(form, 0, "08:00", "09:00", "", "Cours", "A1", "Mme Roux");
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		assertEquals("Vous n'avez pas sélectionné de matière", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// After the refused save, Annuler closes the form and stores nothing.
		Screens.tap(form.getWindow().getDecorView(), "Annuler");
		assertTrue(form.isFinishing());
		assertEquals(0, query("table_event").getCount());
	}

	@Test
	public void theTimeDialogKeepsTheEndAfterTheStart() {
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		Button start = form.findViewById(R.id.heureDepartId), end = form.findViewById(R.id.heureFinId);
		Screens.setTime(form, R.id.heureDepartId, "06", "00");
		Screens.setTime(form, R.id.heureFinId, "10", "15");
		assertEquals("10:15", end.getText().toString());
		// A start of 10:30 is later than the 10:15 end, so the end moves to 10:59.
		Screens.setTime(form, R.id.heureDepartId, "10", "30");
		assertEquals("10:30", start.getText().toString());
		assertEquals("10:59", end.getText().toString());
		// A start of 12:00 is later than 10:59, so the end moves to 13:59.
		Screens.setTime(form, R.id.heureDepartId, "12", "00");
		assertEquals("13:59", end.getText().toString());
		// An end of 09:00 would come before the 12:00 start, so the end becomes 13:00 instead.
		Screens.setTime(form, R.id.heureFinId, "09", "00");
		assertEquals("13:00", end.getText().toString());
	}

	@Test
	public void theHourPickerStaysWithinSixAndTwentyOne() {
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		form.findViewById(R.id.heureDepartId).performClick();
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		NumberPicker hour = dialog.findViewById(R.id.getheure);
		hour.setValueText("21");
		// The dialog's hour picker stops at 21 on "+" and at 6 on "-".
		Screens.tap(hour, "+");
		assertEquals(21, hour.getValue());
		hour.setValueText("06");
		Screens.tap(hour, "-");
		assertEquals(6, hour.getValue());
		Screens.tap(hour, "+");
		// The minute picker is left at 00, so OK shows 07:00.
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("07:00", ((Button) form.findViewById(R.id.heureDepartId)).getText().toString());
	}

	@Test
	public void aPickedSwatchIsTheSubjectsColourAndNonePickedKeepsIt() {
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		LinearLayout swatches = Screens.swatches(form);
		PopupWindow gallery = Screens.popup();
		assertTrue(gallery.isShowing());
		// The gallery row holds 15 swatches.
		assertEquals(15, swatches.getChildCount());
		swatches.getChildAt(4).performClick();
		assertFalse(gallery.isShowing());
		Screens.fill(form, 0, "08:00", "09:00", "Chimie", "", "", "");
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		Cursor matiere = query("table_matiere");
		matiere.moveToFirst();
		// The col column stores the swatch index, 4.
		assertEquals(4, matiere.getInt(matiere.getColumnIndex("col")));

		// A later Chimie slot with no swatch picked keeps the subject's colour at 4.
		Screens.addSlot(1, "10:00", "11:00", "Chimie", "", "", "");
		matiere = query("table_matiere");
		matiere.moveToFirst();
		assertEquals(4, matiere.getInt(matiere.getColumnIndex("col")));
	}

	@Test
	public void aBlockWithNoSubjectNameShowsABlank() {
		RowEvent block = new RowEvent(RuntimeEnvironment.getApplication(), 2026, 11, 14, 8, 9, 0, 0, 0, 1, false, "1");
		block.setAllText(null, "B12", null, null, 8);
		// A null subject leaves a single space in the matiere view, while getMatiereName returns
		// an empty string.
		assertEquals(" ", block.matiere.getText().toString());
		assertEquals("", block.getMatiereName());
	}
}
