/*
 * Robolectric tests for changing and removing a stored slot. Before each test, one slot is saved
 * through AddEvent at spinner position 1 with swatch 6, and then WeekActivity is built. details
 * taps that slot's block to open its popup, and edit follows the popup's Modifier button into
 * EditEvent. Each test checks the form, the toasts, the week columns and table_event.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditDeleteTest {

	private ActivityController<WeekActivity> week;

	@Before
	public void aStoredSlot() {
		// The swatch is picked before filling, so the subject is stored with colour 6. The edit
		// test later finds that colour again as Utils.col[6].
		AddEvent form = Robolectric.buildActivity(AddEvent.class).setup().get();
		Screens.swatches(form).getChildAt(6).performClick();
		Screens.fill(form, 1, "14:00", "15:30", "Histoire", "Cours", "C3", "Mme Sand");
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		// The week view is built after the save, so its first setup already finds the stored slot.
		week = Robolectric.buildActivity(WeekActivity.class).setup();
	}

	/**
	 * The mainview child index is one more than the form's spinner position. The slot saved at
	 * position 1 sits in child 2, and one moved to position 3 sits in child 4.
	 */
	private RelativeLayout column(int day) {
		return (RelativeLayout) ((LinearLayout) week.get().findViewById(R.id.mainview)).getChildAt(day);
	}

	/** Taps the slot's block in the week view and returns the details popup's content. */
	private View details(int day) {
		// The block is the first child because the setup stores exactly one slot.
		RowEvent block = (RowEvent) column(day).getChildAt(0);
		block.performClick();
		View content = Screens.popup().getContentView();
		// Screens.popup returns only the latest popup window, so this confirms that the popup
		// belongs to the tapped block.
		assertEquals(block.toString(), ((TextView) content.findViewById(R.id.title)).getText().toString());
		return content;
	}

	private EditEvent edit() {
		Screens.tap(details(2), "Modifier");
		// Robolectric records the started intent rather than launching it. EditEvent is then built
		// with that same intent, so it opens on the stored slot.
		Intent intent = shadowOf(week.get()).getNextStartedActivity();
		assertEquals(EditEvent.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(EditEvent.class, intent).setup().get();
	}

	private static String text(View form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private static Cursor events() {
		return WeekTest.query("table_event");
	}

	@Test
	public void tappingABlockShowsItsDetails() {
		View content = details(2);
		assertTrue(Screens.popup().isShowing());
		// Times are written with "h", so 14:00 shows as 14h00. The day, month and year are matched
		// by pattern because they depend on the current week.
		assertTrue(text(content, R.id.title).matches("Le \\d+ \\S+ \\d{4} de 14h00 à 15h30"));
		assertEquals("Histoire", text(content, R.id.matiere));
		assertEquals("Mme Sand", text(content, R.id.prof));
	}

	@Test
	public void editShowsTheStoredSlotAndSaveMovesItsBlock() {
		EditEvent form = edit();
		View root = form.getWindow().getDecorView();
		assertEquals(1, ((Spinner) form.findViewById(R.id.dateDepartId)).getSelectedItemPosition());
		assertEquals("14:00", text(root, R.id.heureDepartId));
		assertEquals("15:30", text(root, R.id.heureFinId));
		assertEquals("Histoire", text(root, R.id.matiereLibelleId));
		assertEquals("Cours", text(root, R.id.eventLibelleId));
		assertEquals("C3", text(root, R.id.salleLibelleId));
		assertEquals("Mme Sand", text(root, R.id.profLibelleId));
		// The colour view's background resource shows which swatch the form preloaded.
		assertEquals(Utils.col[6], shadowOf(form.findViewById(R.id.couleurSpinner).getBackground()).getCreatedFromResId());

		Screens.fill(form, 3, "08:00", "10:00", "Latin", "TD", "C4", "M. Verne");
		Screens.tap(root, "Enregistrer");
		assertEquals("Créneau mis à jour", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// The pause and resume cycle is what makes the week view show the edited slot.
		week.pause().resume();
		// Moving the slot from position 1 to 3 empties child 2 and fills child 4.
		assertEquals(0, column(2).getChildCount());
		RowEvent block = (RowEvent) column(4).getChildAt(0);
		assertEquals("08h00-10h00", block.title.getText().toString());
		assertEquals("Latin", block.matiere.getText().toString());
		assertEquals("TD", block.type.getText().toString());
		assertEquals("C4", block.salle.getText().toString());
		assertEquals("M. Verne", block.getProfName());
		// There is still one row, so the save updated the slot instead of adding another.
		assertEquals(1, events().getCount());
	}

	@Test
	public void aSwatchPickedInEditRecoloursTheSubject() {
		EditEvent form = edit();
		Screens.swatches(form).getChildAt(9).performClick();
		// Tapping a swatch closes the gallery popup straight away.
		assertFalse(Screens.popup().isShowing());
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		week.pause().resume();
		assertEquals(Utils.col[9], shadowOf(column(2).getChildAt(0).getBackground()).getCreatedFromResId());
		// The new colour goes onto the existing subject row; no second subject is created.
		assertEquals(1, WeekTest.query("table_matiere").getCount());
	}

	@Test
	public void saveWithAnEmptySubjectChangesNothing() {
		EditEvent form = edit();
		((EditText) form.findViewById(R.id.matiereLibelleId)).setText("");
		((Spinner) form.findViewById(R.id.dateDepartId)).setSelection(4);
		Screens.tap(form.getWindow().getDecorView(), "Enregistrer");
		assertEquals("Vous n'avez pas sélectionné de matière", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		Cursor c = events();
		c.moveToFirst();
		// The stored row keeps its notif value of 2, so nothing from the refused form reached the
		// table.
		assertEquals(2, c.getInt(c.getColumnIndex("notif")));
	}

	@Test
	public void deleteAsksAndOuiRemovesTheSlot() {
		Screens.tap(details(2), "Supprimer");
		// The negative button cancels the deletion, so both the row and the block remain.
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, events().getCount());
		assertEquals(1, column(2).getChildCount());

		// The details popup is still the latest popup window, so its Supprimer button is tapped a
		// second time.
		Screens.tap(Screens.popup().getContentView(), "Supprimer");
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, events().getCount());
		assertEquals(0, column(2).getChildCount());
		// Confirming the deletion also closes the details popup.
		assertFalse(Screens.popup().isShowing());
	}
}
