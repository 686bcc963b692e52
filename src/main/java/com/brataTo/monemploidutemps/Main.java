/*
 * Start screen of the app: it routes button taps to the week view and settings screens and opens a
 * store page for a paid edition. On first launch it shows a demo prompt. The prompt is driven by a
 * "demo" string preference: a missing value is stored as "false", "false" makes onCreate show the
 * prompt, and either button in the prompt stores "true", so later launches skip it.
 */
package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

public class Main extends Activity 
{
	private AlertDialog.Builder build;
	private AlertDialog dialog;
	protected SharedPreferences preferences;
	/**
	 * Holds "false" until the user answers the demo prompt and "true" afterwards. The literal
	 * "DEFAULT" is only a marker for a missing preference.
	 */
	protected String demo;
	protected ProgressDialog waiting;
	


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(Main.this); 
        demo = preferences.getString("demo", "DEFAULT");
        // On the first run the preference is absent, so getString returns the "DEFAULT" fallback.
        // That case is written back as "false" before the check below, which means a first run
        // always shows the prompt.
        if(demo == null || demo.compareTo("DEFAULT") == 0)
           {
        	   demo = "false";
        	   preferences.edit().putString("demo",demo).commit();    	   
           } 
        if(demo.compareTo("false") == 0)  		   
          showDemo();  
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return true;
    }
    /**
     * Click handler bound from the layout. It opens the week view with a slide-in animation, and
     * the same transition is used when opening the settings screen.
     */
    public void weekView(View v)
    {
    	Intent intent = new Intent(this, WeekActivity.class);
    	startActivity(intent);     	 
        overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
    	
    }
    public void parametre(View v)
    {
    	Intent intent = new Intent(this, Parametre.class);
    	startActivity(intent);
    	overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
    }
    /**
     * Shows a warning about exporting data first. Only the Ok button opens the store listing for
     * the package named below; dismissing the dialog does nothing.
     */
    public void versionPlus(View v)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Version Pro");
		builder.setMessage(Html.fromHtml("<font color='#D94A38'>Pour sauvegarder vos données, pensez"+
		                                 " à les exporter sur la carte SD avant de passer à la version complète."
		                                 +"</font></b>"))
				                         .setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog, int which)
					{
					    // The progress dialog stays up until the worker thread below has tried to
					    // open the store and waited its fixed pause.
					    waiting = ProgressDialog.show (Main.this,"Veuillez Patienter s'il vous plait","Chergement de la page" ,true);		
				        Thread openStore = new Thread() 
				        {
				            public void run() 
				            {
				              try 
				              {
				            	  final String appPackageName = "com.brataTo.monemploidutempspro"  ;
				            	  final int pause=  4000;
				            	  final String schemeWeb = "http://play.google.com/store/apps/details?id="; 
				            	  final String schemeStore = "market://details?id=";
				            	  // Opens the Play Store app, falling back to the web page
				            	  try
				            	  { 
				            		  // Tries the market: scheme first. If no installed app
				            		  // handles it, ActivityNotFoundException is thrown and the
				            		  // same id is opened with the web URL instead.
				            		  Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(schemeStore+appPackageName)); 
				            		  startActivity(intent); 
				            	  } 
				            	  catch (ActivityNotFoundException e) 
				            	  { 
				            		  Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(schemeWeb+appPackageName));
				            		  startActivity(intent);
				            	  }
				                // Holds the progress dialog for 4000 ms after launching. Any
				                // exception from the launch or the sleep is swallowed, so the
				                // dialog is still dismissed below.
				                sleep(pause);
				              } 
				              catch (Exception e) 
				              {
				                }
				              waiting.dismiss();
				            }
				          };
				          openStore.start(); 
					 }
		 }).show();
    }
	/**
	 * Builds the first-run prompt from the demo layout. Both buttons persist "true", and only the
	 * positive button goes on to the Demo screen.
	 */
	private void showDemo() 
   {
	    build = new AlertDialog.Builder(this);
	   
		// Because the dialog cannot be cancelled, one of the two buttons must be pressed, and each
		// of them writes the flag, so the prompt is never left unanswered.
		build.setCancelable(false);//ne pas faire passer le bouton BACK		      
		// Obtenir un LayoutInflater
		LayoutInflater li = LayoutInflater.from(this);
		View dialogPOP = li.inflate(R.layout.demo,null);
		
	    build.setView(dialogPOP);
   		 
	    build.setPositiveButton(Html.fromHtml("<font color='#D94A38'><i>C'est parti</i></font>"), new DialogInterface.OnClickListener() 
		{				
	      public void onClick(DialogInterface dialog, int which) 
	      {
		    // The flag is committed before starting Demo, so returning to this activity does not
		    // show the prompt again.
		    demo = "true";
		    preferences.edit().putString("demo",demo).commit();
		    Intent intent = new Intent(Main.this, Demo.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
	      }
		});
	    build.setNegativeButton(Html.fromHtml("<font color='#D94A38'><i>Non merci</i></font>"), new DialogInterface.OnClickListener() 
	    {
		    public void onClick(DialogInterface dialog, int which) 
		    {	
			   demo = "true";
			   preferences.edit().putString("demo",demo).commit();
		    }
		});	
		dialog = build.create();
		dialog.show();		
   }
}
