/*
 * Screen for adding one timetable slot: it collects a subject, an optional event type, room and
 * teacher, a weekday, a start and end time and a color, then stores them through GestionEvent.
 * onCreate seeds today's date and a start hour, and menageView wires the widgets. The two time
 * dialogs and the color popup write into shared fields (heureDepart, heureFin, minuteDepart,
 * minuteFin, colorInt, colorPicked), which Save reads later. Save reuses or inserts the subject,
 * type, room and teacher rows, inserts the event with their ids, closes the database and finishes
 * the activity.
 */
package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.brataTo.monemploidutemps.anim.PopupGallery;
import com.brataTo.monemploidutemps.bdd.GestionEvent;

import java.util.Calendar;

public class AddEvent extends Activity{
	
	//database
	private GestionEvent eventDb;
	
	// view elements
	private EditText eventLabel;
	private EditText subject;
	private EditText room;
	private EditText teacher;
	private DatePicker datePicker;
	private Spinner daySpinner;
	private Button startTimeButton;
	protected Button endTimeButton;
	private ArrayAdapter<String> dayAdapter;
	
	
	/**
	 *  popupGallery and elements
	 */
	protected PopupGallery popupGallery;
	protected HorizontalScrollView galleryContainer;
	protected LinearLayout topLinearLayout;
	protected ImageView colorImage;
	
	//Pop up element
	private AddEvent activity;
	protected AlertDialog.Builder dialogBuilder;
    /**
     * These always point at the pickers of the most recently opened time dialog, because each
     * dialog reassigns them; both OK handlers read the slot's values from here.
     */
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private ImageView colorView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);

		// Save opens and closes this helper around each save, so it stays closed between saves.
		eventDb = new GestionEvent(getApplicationContext());
		activity = this;
		
		//Current date and time
		//date
		day = calendar.get(Calendar.DAY_OF_MONTH);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);
		//time
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Clamps the default start hour to 6..20, so 22h becomes 20 and 3h becomes 6; the start
		// minute is reset to 0 and the end is derived from the start.
		if (hour >=21) hour = 20;
		else if (hour < 6) hour = 6;
		heureDepart= hour;
		minuteDepart= 0;
		heureFin = Utils.addHeure(heureDepart);
		minuteFin = minuteDepart;
        
		
		// Built from the application context and never added to the layout, so the user can't
		// change it; Save uses the year, month and day fields, where month is Calendar's
		// zero-based month (January is 0).
		datePicker = new DatePicker(this.getApplicationContext());
		datePicker.init(year,month,day,null);//(year, month, day, onDateChangedListener)
		
		menageView();
	}
	
	private void menageView() {
		/**
		 * Spinner jour
		 */
		daySpinner = (Spinner) findViewById(R.id.dateDepartId);
		// The spinner lists Utils.joursComplet in order; Save turns the selected position into a
		// day number by adding one.
		dayAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, Utils.joursComplet);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daySpinner.setAdapter(dayAdapter);
		/**
		 * Time button heure depart
		 */
		startTimeButton = (Button) findViewById(R.id.heureDepartId);
		// Pads single digits with a leading zero, so 8 and 5 display as "08:05" and 14 and 30 as
		// "14:30"; the same pattern is used for every time label.
		startTimeButton.setText((heureDepart<10?"0"+heureDepart:heureDepart)+":"+(minuteDepart<10?"0"+minuteDepart:minuteDepart));
		startTimeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View vue) {
				LayoutInflater dialogViewFactory = LayoutInflater.from(activity);
	            View dialogPOP = dialogViewFactory.inflate(R.layout.gettime, null);
	            dialogBuilder = new AlertDialog.Builder(activity);
	            dialogBuilder.setCancelable(false);
	            dialogBuilder.setView(dialogPOP);
	            dialogBuilder.setPositiveButton("OK",
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int id) {
	                            //get values
	                            heureDepart = hourPicker.getValue();
	                            minuteDepart = minutePicker.getValue();
	                            // Keeps the end from falling before the new start: a later start
	                            // hour recomputes the end hour from it with Utils.addHeure, and an
	                            // equal hour with an earlier end minute sets the end minute to 59,
	                            // so 10:40 against an end of 10:15 gives 10:59. Both labels are
	                            // refreshed.
	                            if (heureDepart > heureFin) heureFin = Utils.addHeure(heureDepart);
	                            if (heureDepart == heureFin && minuteFin < minuteDepart) minuteFin = 59;
	                            startTimeButton.setText((heureDepart<10?"0"+heureDepart:heureDepart)+":"+(minuteDepart<10?"0"+minuteDepart:minuteDepart));
	                            endTimeButton.setText((heureFin<10?"0"+heureFin:heureFin)+":"+(minuteFin<10?"0"+minuteFin:minuteFin));
	                        }
	                    });
	            // Cancelling leaves every time field and label unchanged.
	            dialogBuilder.setNegativeButton("Annuler",
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int id) {
	                        }
	                    });
	            AlertDialog dialog = dialogBuilder.create();
	            dialog.show();
	            // The pickers are found in this dialog's own inflated view and stored before any
	            // button can be pressed, so the OK handler reads this dialog's values. The hour
	            // picker is given 21 and 6 as its limits and the current start as its text.
	            hourPicker = (NumberPicker) dialogPOP.findViewById(R.id.getheure);
	            hourPicker.setMAXIMUM(21);
	            hourPicker.setMINIMUM(6);
	            // Both branches yield a String, so 7 is shown as "07" and 15 as "15".
	            hourPicker.setValueText(heureDepart<10?"0"+heureDepart:heureDepart+"");
	            minutePicker = (NumberPicker) dialogPOP.findViewById(R.id.getminute);
	            minutePicker.setMAXIMUM(59);
	            minutePicker.setValueText(minuteDepart<10?"0"+minuteDepart:minuteDepart+"");
			}
		});
		
		/**
		 * Time button heure fin
		 */
		endTimeButton = (Button) findViewById(R.id.heureFinId);
		endTimeButton.setText((heureFin<10?"0"+heureFin:heureFin)+":"+(minuteFin<10?"0"+minuteFin:minuteFin));
		endTimeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View vue) {
				LayoutInflater dialogViewFactory = LayoutInflater.from(activity);
	            View dialogPOP = dialogViewFactory.inflate(R.layout.gettime, null);
	            dialogBuilder = new AlertDialog.Builder(activity);
	            dialogBuilder.setCancelable(false);
	            dialogBuilder.setView(dialogPOP);
	            dialogBuilder.setPositiveButton("OK",
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int id) {
	                            //get values
	                            heureFin = hourPicker.getValue();
	                            minuteFin = minutePicker.getValue();
	                            // The start wins when the end is picked too early: picking 12:20
	                            // against a 14:30 start replaces the hour with Utils.addHeure(14)
	                            // and keeps minute 20, and picking 14:10 gives 14:59. Only the end
	                            // label changes, since the start is never moved here.
	                            if (heureDepart > heureFin) heureFin = Utils.addHeure(heureDepart);
	                            if (heureDepart == heureFin && minuteFin < minuteDepart) minuteFin = 59;
	                            endTimeButton.setText((heureFin<10?"0"+heureFin:heureFin)+":"+(minuteFin<10?"0"+minuteFin:minuteFin));
	                        }
	                    });
	            dialogBuilder.setNegativeButton("Annuler",
	                    new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int id) {
	                        }
	                    });
	            AlertDialog dialog = dialogBuilder.create();
	            dialog.show();
	            hourPicker = (NumberPicker) dialogPOP.findViewById(R.id.getheure);
	            hourPicker.setMAXIMUM(21);
	            hourPicker.setMINIMUM(6);
	            hourPicker.setValueText(heureFin<10?"0"+heureFin:heureFin+"");
	            minutePicker = (NumberPicker) dialogPOP.findViewById(R.id.getminute);
	            minutePicker.setMAXIMUM(59);
	            minutePicker.setValueText(minuteFin<10?"0"+minuteFin:minuteFin+"");
			}
		});
		/**
		 * Edittext elements
		 */
		eventLabel =  (EditText) findViewById(R.id.eventLibelleId);
		subject =  (EditText) findViewById(R.id.matiereLibelleId);
		room =  (EditText) findViewById(R.id.salleLibelleId);
		teacher =  (EditText) findViewById(R.id.profLibelleId);
		colorView = (ImageView) findViewById(R.id.couleurSpinner);
		// Each tap builds a new PopupGallery and a new row of 15 swatches, col1 to col15, whose
		// taps call updateColor with indexes 0 to 14. colorImage is only a scratch reference
		// reused for each swatch.
		colorView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupGallery = new PopupGallery(getApplicationContext(),0);
				popupGallery.show(v);
				galleryContainer = popupGallery.getRootView();
				topLinearLayout = new LinearLayout(getApplicationContext());
				topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				topLinearLayout.setPadding(0, 0, 0, 0);
				colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col1);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(0);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col2);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(1);
					}});
		        topLinearLayout.addView(colorImage);
		    	colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col3);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(2);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col4);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(3);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col5);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(4);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col6);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(5);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col7);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(6);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col8);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(7);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col9);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(8);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col10);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(9);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col11);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(10);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col12);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(11);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col13);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(12);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col14);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(13);
					}});
		        topLinearLayout.addView(colorImage);
		        colorImage = new ImageView(getApplicationContext());
				colorImage.setMinimumWidth(100);colorImage.setMinimumHeight(100);
				colorImage.setImageResource(R.drawable.col15);
				colorImage.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						updateColor(14);
					}});
		        topLinearLayout.addView(colorImage);
		        // The row is added to the popup's root view after show(v) has been called on it.
		        galleryContainer.addView(topLinearLayout);
			}});
	}

	private Calendar calendar = Calendar.getInstance();
	//Current Date
	private int day;
	private int month;
	private int year;
	/**
	 * Current hour
	 */
	private int hour;
	
	/**
	 * start and end time
	 */
	private int heureDepart;
	private int heureFin;
	private int minuteDepart;
	private int minuteFin;
	/**
	 * selected color index
	 */
	private int colorInt;
	/**
	 * true once a swatch has been tapped
	 */
	private boolean colorPicked;
	
	/**
	 * Returns true without adding any item.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private Toast toast;

	public void Annuler (View v) {
		// overridePendingTransition is called right after finish so the fade and slide apply to
		// this screen's exit.
		finish();
		overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);
	}
	/**
	 * Closes the popup and marks a color as chosen even if the same index is tapped again, so Save
	 * still pushes that color onto an existing subject. The background changes only when the index
	 * differs; picking index 0 first changes nothing visible because colorInt starts at 0. sColor
	 * indexes Utils.col, and the swatches pass 0 to 14.
	 */
	private void updateColor(int sColor){
		popupGallery.dismiss();
		colorPicked = true;
		if(colorInt!=sColor){
			colorInt = sColor;
			colorView.setBackgroundResource(Utils.col[sColor]);
		}
	}
	/**
	 * An empty subject only shows a warning and keeps the screen open. Otherwise each name is
	 * matched case-insensitively against existing rows and inserted only when missing. An empty
	 * type, room or teacher field keeps its id at -1 when the event is inserted.
	 */
	public void Save (View v) {
		long matiere_id = -1;
		long type_id = -1;
		long salle_id = -1;
		long prof_id = -1;
		//Check matiere
		if (subject.getText().toString().compareTo("")==0) {
			toast = Toast.makeText(activity, "Vous n'avez pas sélectionné de matière", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
			toast.show();
		}
		else {
			eventDb.open();
			// An existing subject takes the color only when a swatch was picked; a new one gets
			// colorInt, 0 when none was.
			matiere_id = colorPicked ? checkExist(subject.getText().toString(),eventDb.fetchMatiere(),colorInt)
					: checkExist(subject.getText().toString(),eventDb.fetchMatiere());
			// A new subject is stored with colorInt, which is 0 when no swatch was tapped.
			if (matiere_id==-1) matiere_id = eventDb.insertMatiere(subject.getText().toString(),colorInt);
			//Type event
			if (eventLabel.getText().toString().compareTo("")!=0) {
				type_id = checkExist(eventLabel.getText().toString(),eventDb.fetchType());
				if (type_id ==-1) type_id = eventDb.insertType(eventLabel.getText().toString());
			}
			//check salle
			if (room.getText().toString().compareTo("")!=0) {
				salle_id = checkExist(room.getText().toString(),eventDb.fetchSalle());
				if (salle_id ==-1) salle_id = eventDb.insertSalle(room.getText().toString());
			}
			//check prof
			if (teacher.getText().toString().compareTo("")!=0) {
				prof_id = checkExist(teacher.getText().toString(),eventDb.fetchProf());
				if (prof_id ==-1) prof_id = eventDb.insertProf(teacher.getText().toString());
			}
			//add event
			eventDb.insertEvent(matiere_id, type_id, salle_id, prof_id, heureDepart, heureFin, minuteDepart, minuteFin, year, month, day, 0,daySpinner.getSelectedItemPosition()+1);
			// Closed before finishing, after the last query that uses the connection.
			eventDb.close();
			toast = Toast.makeText(activity, "Créneau ajouté", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
			toast.show();
			activity.finish();
			overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);
		}
		
	}
	
	/**
	 * Looks up a row whose value matches, ignoring case.
	 * Cursor rows: [_id,value]
	 * @param value
	 * @param cursor
	 * @return the matching id, or -1 if none
	 */
	private long checkExist(String value,Cursor cursor ){
		long id = -1;
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			// On a match the cursor isn't advanced, so this id check is what ends the loop;
			// without it the loop would never stop on a matching row.
			while(!cursor.isAfterLast() && id==-1){
				if(cursor.getString(1).toLowerCase().compareTo(value.toLowerCase())==0){
					id = Integer.parseInt(cursor.getString(0));
				}
				else cursor.moveToNext();
			}
		}
		cursor.close();
		return id;
	}
		/**
		 * Looks up a row whose value matches, ignoring case,
		 * and updates its color if it differs.
		 * Cursor rows: [_id,value,color]
		 * @param value
		 * @param cursor
		 * @param color
		 * @return the matching id, or -1 if none
		 */
	private long checkExist(String value,Cursor cursor ,int color){
			long id = -1;
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				while(!cursor.isAfterLast() && id==-1){
					if(cursor.getString(1).toLowerCase().compareTo(value.toLowerCase())==0){
						id = Integer.parseInt(cursor.getString(0));
						//checkcolor
						if(cursor.getString(2).compareTo(""+color)!=0){
							//update color
							eventDb.updateMatiere(id, cursor.getString(1), color);
						}
					}
					else cursor.moveToNext();
				}
			}
			cursor.close();
			return id;
		} 
	@Override
	public void onBackPressed() {
		// Uses the same exit transition as Annuler and Save, so every way of leaving this screen
		// animates alike.
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);
	}
	
	
}
