/*
 * Edits one stored timetable event in an Activity. On creation it loads the type, room, teacher
 * and subject tables from GestionEvent into maps keyed by row id, then reads the event row named
 * by the "id" intent extra. The row's ids become labels in the text fields, and its times, weekday
 * and subject colour fill the buttons, the spinner and the swatch. Two time dialogs and a colour
 * popup change fields held on the activity, not the database. Save turns each typed name into an
 * existing row id, matched ignoring case, or inserts a new row, then updates the event and
 * finishes.
 */
package com.brataTo.monemploidutemps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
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

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class EditEvent extends Activity {
	//Informations sur l'evenement
    private EditText libelle;
    private EditText matiere;
    private EditText salle;
    private EditText prof; 
    /**
     * Start and end of the event as hour and minute. They are seeded from the stored row,
     * rewritten only by the OK handlers of the two time dialogs, and written back as they stand by
     * Save.
     */
    private int heureDepart;
    private int minuteDepart;
    private int heureFin;
    private int minuteFin;
   	private ImageView couleur;
   	private Button tempsD;
   	private Button tempsF;
   	/**
   	 * Index of the chosen colour. It picks the background from Utils.col and is the colour value
   	 * stored with the subject; the popup offers indexes 0 through 14.
   	 */
   	private int colorInt;
   	/**
   	 * Date of the event as read from the row. Nothing on this screen assigns these again, so Save
   	 * writes back the loaded values.
   	 */
   	private int jour;
   	private int mois;
   	private int an;
   	//PopUp heure
    protected AlertDialog.Builder build;
	protected NumberPicker minutePicker;
	protected NumberPicker hourPicker;
    protected ImageView col1;
    protected PopupGallery popupGallery;
    //BDD des pieces et professeurs
    private GestionEvent bdd;
    /**
     * Lookup tables keyed by row id as a string. The first three map an id to a label;
     * matiereListe maps a subject id to a pair of label and colour index, both as text.
     */
    private HashMap<String,String> typeListe;
    private HashMap<String,String> salleListe;
    private HashMap<String,String> profListe;
    private HashMap<String,String[]> matiereListe;
    private Toast msg;
    /**
     * Set to this activity in menageView so the anonymous listeners and Save can build dialogs and
     * toasts with it.
     */
    private EditEvent context;
    private Intent intent;
    /**
     * Id of the event being edited, taken from the "id" string extra. Save parses it with
     * Integer.parseInt, so it has to hold a decimal number.
     */
    private String id;
    private Spinner daySpinner;
    private DatePicker datePicker;
    private ArrayAdapter<String> dayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	  	super.onCreate(savedInstanceState);
	  	setContentView(R.layout.add);
	  	//Recuperer l'ID de l'element cliquer
 		intent = getIntent();
 		// The event id comes only from the launching intent. With no intent an error toast is
 		// shown and the activity finishes with the slide-out transition used on every exit.
 		if(intent!=null)
 		{
 			id=intent.getStringExtra("id");
 		}
 		else
 		{
 			msg=Toast.makeText(this, "Une erreur est survenue" , Toast.LENGTH_LONG);
			msg.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	 		msg.show();
	 		this.finish();
	 		overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);	 		
 		}
		
        // The helper is created once and opened around each use: menageView opens and closes it
        // for loading, and Save opens it again for writing.
        bdd = new GestionEvent(getApplicationContext());
        menageView();
    }
    /*
     * Remplit la vue avec les informations de l'evenement a modifier.
     */
    private void menageView()
    {
    	//Remplissage des listes 
        typeListe=new HashMap<String,String>();
    	salleListe=new HashMap<String,String>();
    	profListe=new HashMap<String,String>();
    	matiereListe=new HashMap<String,String[]>();
        // All four lookup tables are filled before the event row is read, because the row holds
        // only ids that are turned into labels through these maps further down.
        bdd.open();
        RemplirDonnees(typeListe,bdd.fetchType());
        RemplirDonnees(salleListe,bdd.fetchSalle());
        RemplirDonnees(profListe,bdd.fetchProf());	       	
        RemplirMatiere(matiereListe,bdd.fetchMatiere());	 
        //Recuperation des valeurs de l'evenement dans la BDD
        Cursor c=bdd.getEventWithId(id);
	    c.moveToFirst();    
        context=this;	 
        jour=Integer.parseInt(c.getString(10));
        mois=Integer.parseInt(c.getString(9));
        an=Integer.parseInt(c.getString(8));
        heureDepart=Integer.parseInt(c.getString(4));
        minuteDepart=Integer.parseInt(c.getString(6));
        heureFin=Integer.parseInt(c.getString(5));
        minuteFin=Integer.parseInt(c.getString(7));   
        //Recuperation du datePicker
        datePicker = new DatePicker(EditEvent.this);
     	datePicker.init(an,mois,jour,null);
        daySpinner=(Spinner) findViewById(R.id.dateDepartId);
        dayAdapter=new ArrayAdapter<String>(this,R.layout.spinnertext,Utils.joursComplet);  
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);      
        daySpinner.setAdapter(dayAdapter); 
        // The stored weekday counts from 1 while spinner positions count from 0, so a stored 3
        // selects position 2; Save adds the 1 back.
        daySpinner.setSelection(Integer.parseInt(c.getString(12))-1);
        //Recuperer l'heure de depart dans le bouton
        tempsD=(Button)findViewById(R.id.heureDepartId);   
        // Times show as HH:MM by putting a leading zero before any value under 10, so hour 9 and
        // minute 5 become "09:05".
        tempsD.setText(new StringBuilder().append((heureDepart<10) ? "0"+heureDepart : heureDepart).append(":").append((minuteDepart<10) ? "0"+minuteDepart : minuteDepart));
		tempsD.setOnClickListener(new View.OnClickListener() {                
			@Override
            public void onClick(final View v) {
				//Creation du setTimePicker, definition des seuils, gestion des erreurs
		        final View dialogPOP = LayoutInflater.from(context).inflate(R.layout.gettime, null);   
		        build=new AlertDialog.Builder(context); 		     
		        // Not cancelable, so the dialog closes only through OK or Annuler, never through
		        // Back or a tap outside it.
		        build.setCancelable(false);     
		        build.setView(dialogPOP);        
		        build.setPositiveButton("OK", new DialogInterface.OnClickListener()
		        {                                   
		            @Override
		            public void onClick(DialogInterface dialog, int which)                     
		            {             
		            	// After reading the pickers, the end time is repaired. If the new start
		            	// hour passes the end hour, the end hour is recomputed by Utils.addHeure
		            	// from the start hour and the end minute is kept. On the same hour an
		            	// earlier end minute becomes 59: a start of 10:30 against an end of 10:15
		            	// gives an end of 10:59.
		            	heureDepart=hourPicker.getValue();
		            	minuteDepart=minutePicker.getValue();
		            	if(heureDepart>heureFin)
		            	{
		            		heureFin=Utils.addHeure(heureDepart);
		            	}
		            	if(heureDepart==heureFin)
		            	{
		            		if(minuteFin<minuteDepart)
		            		{
		            			minuteFin=59;
		            		}
		            	}
		            	// Both buttons are refreshed because the checks above may have moved the
		            	// end time as well.
		            	tempsD.setText(new StringBuilder().append((heureDepart<10) ? "0"+heureDepart : heureDepart).append(":").append((minuteDepart<10) ? "0"+minuteDepart : minuteDepart));
		            	tempsF.setText(new StringBuilder().append((heureFin<10) ? "0"+heureFin : heureFin).append(":").append((minuteFin<10) ? "0"+minuteFin : minuteFin));
		            }
		        }); 		 
		        // Empty handler: the button only dismisses the dialog, and the time fields keep
		        // their values because only OK writes them.
		        build.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {                                 
		        	@Override
		        	public void onClick(DialogInterface dialog, int which)
		        	{
		        	}
		        });   
		        AlertDialog dialog = build.create();
		        dialog.show();  
		        // The pickers are looked up after show() and reseeded from the current fields each
		        // time a dialog opens. The OK handler reads hourPicker and minutePicker, which always
		        // point at the pickers of the last dialog opened. Hours are bounded to 6 through
		        // 21.
		        hourPicker=(NumberPicker)dialogPOP.findViewById(R.id.getheure);   
				hourPicker.setMAXIMUM(21);
				hourPicker.setMINIMUM(6);
				// The value is passed as a string padded like the button text, so 7 becomes "07".
				hourPicker.setValueText((heureDepart<10) ? "0"+heureDepart : heureDepart+"");
				minutePicker=(NumberPicker)dialogPOP.findViewById(R.id.getminute); 
				minutePicker.setMAXIMUM(59);
				minutePicker.setValueText((minuteDepart<10) ? "0"+minuteDepart : minuteDepart+"");
	        }
        });
		// Works like the start button, except that its OK handler writes heureFin and minuteFin
		// and refreshes only this button.
		tempsF=(Button)findViewById(R.id.heureFinId);		
		//Pareil mais sur l'heure de Fin
		tempsF.setText(new StringBuilder().append((heureFin<10) ? "0"+heureFin : heureFin).append(":").append((minuteFin<10) ? "0"+minuteFin : minuteFin));
        tempsF.setOnClickListener(new View.OnClickListener() {                
        	@Override
            public void onClick(final View v) {
                final View dialogPOP = LayoutInflater.from(context).inflate(R.layout.gettime, null);   
                build=new AlertDialog.Builder(context); 
                build.setCancelable(false);                    
                build.setView(dialogPOP);
                build.setPositiveButton("OK", new DialogInterface.OnClickListener()
                {                                   
                    @Override
                    public void onClick(DialogInterface dialog, int which)                     
                    {
                    	// Same repair as for the start time. An end hour before the start hour is
                    	// replaced by Utils.addHeure(heureDepart) with the chosen minute kept. On
                    	// the same hour an earlier end minute becomes 59, so a start of 14:20 and
                    	// a picked end of 14:05 give 14:59.
                    	heureFin=hourPicker.getValue();
                    	minuteFin=minutePicker.getValue();
                    	if(heureDepart>heureFin)
                        {
                        	heureFin=Utils.addHeure(heureDepart);
                        }
                    	if(heureDepart==heureFin)
                    	{
                    		if(minuteFin<minuteDepart)
                    		{
                    			minuteFin=59;
                    		}
                    	}
                    	tempsF.setText(new StringBuilder().append((heureFin<10) ? "0"+heureFin : heureFin).append(":").append((minuteFin<10) ? "0"+minuteFin : minuteFin));
                    }
                });     
                build.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {             
                	@Override
                	public void onClick(DialogInterface dialog, int which)
                	{
                	}
                });   
            	AlertDialog dialog = build.create();
                dialog.show();  
        		hourPicker=(NumberPicker)dialogPOP.findViewById(R.id.getheure);   
        		hourPicker.setMAXIMUM(21);
        		hourPicker.setMINIMUM(6);
        		// Seeded from the current end time, with the same 6 to 21 hour bounds as the start
        		// dialog.
        		hourPicker.setValueText((heureFin<10) ? "0"+heureFin : heureFin+"");
        		minutePicker=(NumberPicker)dialogPOP.findViewById(R.id.getminute); 
        		minutePicker.setMAXIMUM(59);
        		minutePicker.setValueText((minuteFin<10) ? "0"+minuteFin : minuteFin+"");	            
            }   	 	  
        });        
        //Recuperer le champ du libelle
		libelle=(EditText)findViewById(R.id.eventLibelleId); 
		// Each label is looked up in its map by the id from the row; columns 1, 2 and 3 hold the
		// type, room and teacher ids.
		libelle.setText(typeListe.get(c.getString(1)));
		//Recuperer la matiere et sa couleur
		colorInt=Integer.parseInt(matiereListe.get(c.getString(0))[1]);
		matiere=(EditText)findViewById(R.id.matiereLibelleId); 
        matiere.setText(matiereListe.get(c.getString(0))[0]);
		//Saisie de la salle et du prof
        salle=(EditText)findViewById(R.id.salleLibelleId);         
        salle.setText(salleListe.get(c.getString(2)));
        prof=(EditText)findViewById(R.id.profLibelleId); 
        prof.setText(profListe.get(c.getString(3)));
        couleur=(ImageView) findViewById(R.id.couleurSpinner);   
        //Mise à jour de la vue par rapport à la couleur selectonnée
        couleur.setBackgroundResource(Utils.col[colorInt]);
        couleur.setOnClickListener(new View.OnClickListener() {
			/*
			 * Permet de creer l'horizontalScrollView en prenant appuis sur le fenetre, d'appeler le setCouleur
			 * Permet de recuperer la valeur de la couleur dans l'entier colorInt.
			 */
	    	private LinearLayout topLinearLayout;
	    	private HorizontalScrollView container;
			@Override
			public void onClick(final View v) {	        	
	    		// A new popup is built on each click. It is kept in a field so that mettreAjourVue
	    		// can dismiss it after a pick.
	    		popupGallery = new PopupGallery(getApplicationContext(), 0);
		 
				// Shown anchored at the tapped colour view; its root HorizontalScrollView then
				// receives one horizontal row of swatches.
				popupGallery.show(v);
	        	container=popupGallery.getRootView();				
	        	topLinearLayout = new LinearLayout(getApplicationContext());
	        	topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
	        	topLinearLayout.setPadding( 0, 0, 0, 0);
	            // Fifteen swatches are added in order: drawables col1 to col15 call mettreAjourVue
	            // with 0 to 14, so a swatch's position in the row equals the colour index it
	            // selects. col1 is reused as a scratch variable for each one.
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col1);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(0);
					}});
	            topLinearLayout.addView(col1);	            
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col2);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(1);
					}});
	            topLinearLayout.addView(col1);           
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col3);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(2);
					}});
	            topLinearLayout.addView(col1);        
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col4);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(3);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col5);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(4);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col6);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(5);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col7);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(6);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col8);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(7);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col9);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(8);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col10);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(9);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col11);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(10);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col12);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(11);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col13);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(12);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col14);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(13);
					}});
	            topLinearLayout.addView(col1);
	            col1=new ImageView(getApplicationContext());
	            col1.setMinimumWidth(80);
	            col1.setMinimumHeight(80);
	            col1.setImageResource(R.drawable.col15);
	            col1.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						mettreAjourVue(14);
					}});
	            topLinearLayout.addView(col1);
		        // The whole row goes in as one child, since a HorizontalScrollView holds a single
		        // direct child.
		        container.addView(topLinearLayout);
		        // The scroll waits for the row's layout, before which every swatch is at 0.
		        container.post(new Runnable() { public void run() {
		        	// Because child positions match colour indexes, getChildAt(colorInt) is the
		        	// current colour's swatch; with colorInt 4 the view scrolls to the col5 image.
		        	View swatch = topLinearLayout.getChildAt(colorInt);
		        	container.scrollTo(swatch.getLeft(), swatch.getTop()); } });
			}
		});       
		// The cursor and database are closed only after every column has been read. The listeners
		// above read fields, not the cursor, so they keep working after this.
		c.close();
		bdd.close();
    }  

    /*
     * Methode de gestion de l'horizontalScrollView, permet la mise à jour de l'entier et celle de la vue.
     * @param position
     */
    private void mettreAjourVue(int position)
    {
		// The popup closes on every pick, even when the current colour is picked again; colorInt
		// and the background change only for a different index.
		popupGallery.dismiss();
		if(colorInt!=position)
		{
			colorInt=position;
	        couleur.setBackgroundResource(Utils.col[colorInt]);
		}
    }
    /*
     * Methode pour la verification de l'existence des objets dans la base de donnée afin d'eviter les doublons
     */
    private long checkExist (String LibeleRef, Cursor cursor,int mode)
    {
    	/*Mode 0 -> Naif | mode 1 -> Mettre à jour la matiere*/
    	String LibelleActu ="";
    	// Returns the id of the first row whose column 1 equals LibeleRef ignoring case, or -1
    	// when the cursor is empty or nothing matches.
    	long ret=-1;
    	if(cursor.getCount()>0)
    	{
    		cursor.moveToFirst();    		
     		// The cursor moves forward only on a mismatch, so the loop ends either past the last
     		// row or as soon as ret is set.
     		while(!cursor.isAfterLast() && ret==-1)
	    	{
    			LibelleActu=cursor.getString(1);
    			if(LibelleActu.toLowerCase().compareTo(LibeleRef.toLowerCase())==0)
    			{
    				ret=Integer.parseInt(cursor.getString(0));
    				// In mode 1 the cursor is the subject list, with the colour as text in column
    				// 2. A different colour is rewritten using the stored name, so typing "maths"
    				// for a stored "Maths" keeps "Maths" and gives it colorInt. This needs bdd to
    				// be open.
    				if(mode==1)
    				{
    					if(cursor.getString(2).compareTo(colorInt+"")!=0)
    					{
    						bdd.updateMatiere(ret, cursor.getString(1),colorInt);
    					}    					
    				}
    				
    			}
    			else
    			{
    				cursor.moveToNext();
    			}
    		}    		
    	}
    	// The cursor passed in is closed in every case, so each caller hands over a fresh fetch.
    	cursor.close();
    	return ret;
    }
    /*
     * Remplissage d'une liste (id -> libelle) à partir de la BDD
     */
    private void RemplirDonnees(HashMap<String,String> map,Cursor cursor)
    {
    	// Maps column 0 (id) to column 1 (label) for each row; if an id repeats, the later row's
    	// label wins. The cursor is closed afterwards, even when it is empty.
    	if(cursor.getCount()>0)
    	{
    		cursor.moveToFirst();
    		while(!cursor.isAfterLast())
	    	{
	    		map.put(cursor.getString(0),cursor.getString(1));
	    		cursor.moveToNext();
	    	}
    	}
    	cursor.close();
    }
    private void RemplirMatiere(HashMap<String,String[]> map,Cursor cursor)
    {
    	
    	if(cursor.getCount()>0)
    	{
    		cursor.moveToFirst();
    		while(!cursor.isAfterLast())
	    	{
    			// Subject rows also keep column 2, the colour index, as the second element of the
    			// pair.
    			String[]  tmp={cursor.getString(1),cursor.getString(2)};
	    		map.put(cursor.getString(0),tmp);
	    		cursor.moveToNext();
	    	}
    	}
    	cursor.close();
    }
    /*Exécution lors de l'appui sur le bouton Save
     * 
     */
    public void Save(View v)
    {	    
    	// -1 marks a field left empty and is passed to updateEvent unchanged.
    	long idType=-1;
    	long idSalle=-1;
    	long idProf=-1;
    	long idMatiere=-1;
    	//Sauvegarde la matiere
    	if(matiere.getText().toString().compareTo("")!=0)
    	{
    		// A subject is required. The database is opened only in this branch, and the else
    		// branch returns, so every later query runs on an open database.
    		bdd.open();
    		// Mode 1 so that a matching subject also takes the colour chosen on this screen; a new
    		// subject is inserted with that colour.
    		idMatiere = checkExist (matiere.getText().toString(),bdd.fetchMatiere(),1);
	    	if( idMatiere == -1)
	    	{
	    		idMatiere=bdd.insertMatiere(matiere.getText().toString(),colorInt);
	    	}
    	}
    	else    		
    	{
			msg=Toast.makeText(context, "Vous n'avez pas s\u00e9lectionn\u00e9 de mati\u00e8re" , Toast.LENGTH_LONG);
			msg.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	 		msg.show();
    		return;
    	}
    	//Sauvegarde le type de créneau
    	if(libelle.getText().toString().compareTo("")!=0)
    	{	    		
    		// Type, room and teacher are optional. A typed name reuses an existing row when one
    		// matches ignoring case, and otherwise a row is inserted, so names differing only in
    		// case do not pile up.
    		idType = checkExist (libelle.getText().toString(),bdd.fetchType(),0);
	    	if( idType == -1)
	    	{
	    		idType=bdd.insertType(libelle.getText().toString()); 
	    	}    		
    	}
    	//Sauvegarde la salle du créneau
    	if(salle.getText().toString().compareTo("")!=0)
    	{	    		
    		idSalle = checkExist (salle.getText().toString(),bdd.fetchSalle(),0);
	    	if( idSalle == -1)
	    	{
	    		idSalle=bdd.insertSalle(salle.getText().toString());
	    	}    		
    	}
    	//Sauvegarde le prof du créneau
    	if(prof.getText().toString().compareTo("")!=0)
    	{	    		
    		idProf = checkExist (prof.getText().toString(),bdd.fetchProf(),0);
	    	if( idProf == -1)
	    	{
	    		idProf=bdd.insertProf(prof.getText().toString());
	    	}    		
    	}
    	//Mise à jour du créneau dans la BDD
    	bdd.updateEvent(Integer.parseInt(id),idMatiere,idType,idSalle,idProf,heureDepart,heureFin,minuteDepart,minuteFin,an,mois,jour,0,daySpinner.getSelectedItemPosition()+1); 
    	bdd.close();
    	msg=Toast.makeText(context, "Cr\u00e9neau mis \u00e0 jour" , Toast.LENGTH_LONG);
	 	msg.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	 	msg.show();
    	// Finishes with the same slide-out transition as Annuler and Back.
    	this.finish();
		overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);	
    }	

    /*Pas de menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	// Returning true without inflating anything leaves the options menu empty.
    	return true;
    }
    /*
     * Permet de revenir a la vue principale quand on clique sur le bouton annuler
     */
    public void Annuler(View v)
    {
    	// Leaves without saving; any edits exist only in this activity's fields and views and are
    	// dropped with it.
    	this.finish();
    	overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);	
    }
	//Back button
	@Override
    public void onBackPressed() 
	{
      // The default Back handling finishes the activity; this override only adds the same exit
      // animation used by Save and Annuler.
      super.onBackPressed();
      overridePendingTransition(R.anim.fade_in,R.anim.right_slide_out);	
    }              
}
