/*
 * Shows one Monday-based week of timetable events in five or seven day columns, chosen by the "we"
 * preference. onResume runs menageView, which sets column visibility, opens the database and loads
 * the type, room, teacher and subject lookup maps. displayViews then walks the dates from Monday,
 * and updateView fills each column with RowEvent blocks fetched by column number. Tapping a block
 * stores it in actuelDay and opens a PopupDetail. updateEvent and DeleteEvent rely on that stored
 * block and popup, so they work only after a tap.
 */
package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataTo.monemploidutemps.anim.PopupDetail;
import com.brataTo.monemploidutemps.bdd.GestionEvent;

import java.util.Calendar;
import java.util.HashMap;

public class WeekActivity extends Activity {

	private LinearLayout mainview;
	/**
	 * Index of the last day column, 5 or 7. Day columns are mainview children 1..MaxView, and
	 * child 0 never receives events.
	 */
	private int MaxView;
	private HashMap<String, String[]> matiereListe;
	private SharedPreferences preferences;
	private String weekend;
	private Calendar calendar;
	private HashMap<String, String> typeListe;
	private HashMap<String, String> salleListe;
	private HashMap<String, String> profListe;
	private GestionEvent bdd;
	private RowEvent v;
	/**
	 * Passed to each RowEvent so that blocks use smaller text when seven days are shown.
	 */
	private boolean complet;
	/**
	 * Maximum characters shown per text line: 17 in landscape, 8 in portrait.
	 */
	private int lengthText;
	private int firstOneDay, lastOneDay;
	private int firstOneMonth, lastOneMonth;
	protected AlertDialog.Builder build;
	private PopupDetail quickAction;
	/**
	 * The block tapped last, set by dayClickedListener and read by the edit and delete actions.
	 */
	protected RowEvent actuelDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekview);
		mainview = (LinearLayout) findViewById(R.id.mainview);
		bdd = new GestionEvent(getApplicationContext());
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		calendar = Calendar.getInstance();
		// Only the day fields of calendar are used, since displayViews derives the week shown from
		// calendar.
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
	}

	@Override
	public void onResume() {
		super.onResume();
		menageView();
	}

	public void addEvent(View v) {
		Intent i = new Intent(this, AddEvent.class);
		startActivity(i);
		overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
	}

	private void menageView() {
		// The preference is stored as a string. A missing value is saved as "0". Only "0" hides
		// the weekend; any other value shows it.
		weekend = preferences.getString("we", "DEFAULT");
		if (weekend == null || weekend.compareTo("DEFAULT") == 0)
			preferences.edit().putString("we", (weekend = "0")).commit();
		boolean hideWeekend = weekend.compareTo("0") == 0;
		if (hideWeekend) {
			MaxView = 5;
			mainview.setWeightSum(0.5f);
			complet = false;
			findViewById(R.id.samedi).setVisibility(View.GONE);
			findViewById(R.id.dimenche).setVisibility(View.GONE);
			// Children 6 and 7 are the Saturday and Sunday columns, counting Monday as child 1.
			mainview.getChildAt(6)
					.setVisibility(View.GONE);
			mainview.getChildAt(7)
					.setVisibility(View.GONE);
		} else {
			MaxView = 7;
			mainview.setWeightSum(0.7f);
			complet = true;
			findViewById(R.id.samedi)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.dimenche)
					.setVisibility(View.VISIBLE);
			mainview.getChildAt(6)
					.setVisibility(View.VISIBLE);
			mainview.getChildAt(7)
					.setVisibility(View.VISIBLE);
		}
		// The database stays open across all lookups and column fills. updateView queries it, so
		// it must be open whenever updateView runs.
		bdd.open();
		getOtherValues();
		displayViews();
		bdd.close();
	}

	private void getOtherValues() {
		// The maps are rebuilt on each resume, so changes saved elsewhere show when the activity
		// returns.
		typeListe = new HashMap<String, String>();
		salleListe = new HashMap<String, String>();
		profListe = new HashMap<String, String>();
		matiereListe = new HashMap<String, String[]>();

		RemplirDonnees(typeListe, bdd.fetchType());
		RemplirDonnees(salleListe, bdd.fetchSalle());
		RemplirDonnees(profListe, bdd.fetchProf());
		RemplirMatiere(matiereListe, bdd.fetchMatiere());
	}

	/**
	 * Column 0 is the key. Columns 1 and 2 become the subject name and the colour index that
	 * updateView reads. The cursor is closed here.
	 */
	private void RemplirMatiere(HashMap<String, String[]> l, Cursor c) {
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				String[] tmp = { c.getString(1), c.getString(2) };
				l.put(c.getString(0), tmp);
				c.moveToNext();
			}
		}
		c.close();
	}

	/**
	 * Maps column 0 to column 1; a duplicate key keeps the last row. The cursor is closed here.
	 */
	private void RemplirDonnees(HashMap<String, String> l, Cursor c) {
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				l.put(c.getString(0), c.getString(1));
				c.moveToNext();
			}
		}
		c.close();
	}

	private void displayViews() {
		// A clone keeps calendar unchanged. With Monday as the first day, setting MONDAY moves back
		// to the start of the current week, so a Sunday goes back six days.
		Calendar tmp = (Calendar) calendar.clone();
		if (tmp.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
			tmp.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		int orientation = getResources().getConfiguration().orientation;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			lengthText = 17;
		} else {
			lengthText = 8;
		}
		// i starts at 0 only to skip it; i = 1 is Monday, and each later column is the next day.
		// The firstOne and lastOne values feed the title. A five-day week starting on the 29th of
		// a 31-day month ends on the 2nd, so the months differ and both month names are printed.
		for (int i = 0; i <= MaxView; i++) {
			if (i != 0) {
				if (i == 1) {
					firstOneDay = tmp.get(Calendar.DAY_OF_MONTH);
					firstOneMonth = tmp.get(Calendar.MONTH);
				}
				if (i == MaxView) {
					lastOneDay = tmp.get(Calendar.DAY_OF_MONTH);
					lastOneMonth = tmp.get(Calendar.MONTH);
				}
				updateView(i, tmp.get(Calendar.YEAR), tmp.get(Calendar.MONTH),
						tmp.get(Calendar.DAY_OF_MONTH));
				tmp.add(Calendar.DAY_OF_MONTH, 1);
			}

		}

		if (firstOneMonth == lastOneMonth)
			((TextView) findViewById(R.id.weedTitle)).setText("Du "
					+ firstOneDay + " au " + lastOneDay + " "
					+ Utils.mois[firstOneMonth]);
		else
			((TextView) findViewById(R.id.weedTitle)).setText("Du "
					+ firstOneDay + " " + Utils.mois[firstOneMonth] + " au "
					+ lastOneDay + " " + Utils.mois[lastOneMonth]);
	}

	private void updateView(int i, int an, int mois, int jour) {
		((RelativeLayout) mainview.getChildAt(i)).removeAllViews();
		// Events are fetched by column number, not by date, so the same events show in every week;
		// an, mois and jour are only stored in the blocks.
		Cursor c = bdd.getEventWithColone(i);
		if (c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				// Cursor columns as read here: 0 id, 1 subject key, 2 type key, 3 room key, 4
				// teacher key, 5 and 6 start and end hour, 7 and 8 start and end minute. The hours
				// and minutes are parsed from text.
				String[] s = matiereListe.get(c.getString(1));
				v = new RowEvent(getApplicationContext(), an, mois, jour,
						Integer.parseInt(c.getString(5)),
						Integer.parseInt(c.getString(6)),
						Integer.parseInt(c.getString(7)),
						Integer.parseInt(c.getString(8)),
						Integer.parseInt(s[1]), i, complet, c.getString(0));
				// A missing type, room or teacher key gives null, which setAllText shows as a
				// blank.
				v.setAllText(s[0], salleListe.get(c.getString(3)),
						typeListe.get(c.getString(2)),
						profListe.get(c.getString(4)), lengthText);
				v.setOnClickListener(dayClickedListener);
				((RelativeLayout) mainview.getChildAt(i)).addView(v);
				c.moveToNext();
			}
		}
		c.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Closes the popup, then opens the editor with the tapped block's id. onResume redraws the
	 * week when the user comes back.
	 */
	public void updateEvent(View v) {
		quickAction.dismiss();
		Intent i = new Intent(this, EditEvent.class);
		i.putExtra("id", actuelDay.getEventId());
		startActivity(i);
		overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
	}

	/**
	 * Only asks for confirmation; the deletion happens in dialogClickListener.
	 */
	public void DeleteEvent(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(WeekActivity.this);
		builder.setTitle("Suppression du créneau");
		builder.setMessage(
				Html.fromHtml("<font color='#D94A38'>Voulez-vous vraiment supprimer ce créneau ?</font>"))
				.setPositiveButton("Oui", dialogClickListener)
				.setNegativeButton("Non", dialogClickListener).show();
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// menageView closed the database after drawing, so it is reopened here. It is used
				// for the delete and for refilling the block's column, which uses the date stored
				// in the block.
				bdd.open();
				bdd.removeEventWithID(actuelDay.getEventId());
				int i = actuelDay.getColone();
				((RelativeLayout) mainview.getChildAt(i)).removeAllViews();
				updateView(i, actuelDay.getAn(), actuelDay.getMois(),
						actuelDay.getJour());
				bdd.close();
				quickAction.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	};
	
	/**
	 * Only the RowEvent blocks built in updateView get this listener, so the cast holds.
	 */
	private View.OnClickListener dayClickedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			actuelDay = (RowEvent) v;
			initiatePopupWindow(actuelDay);
		}
	};

	private void initiatePopupWindow(RowEvent actuelDay) {
		quickAction = new PopupDetail(this, actuelDay);
		quickAction.Display();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the reverse of the slide used when opening the add and edit screens.
		overridePendingTransition(R.anim.fade_in, R.anim.right_slide_out);
	}
}
