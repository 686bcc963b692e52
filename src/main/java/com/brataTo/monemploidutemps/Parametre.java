/*
 * Settings screen with four jobs: it toggles weekend display, imports and exports the event
 * database between the app's private databases folder and a MonEmploiDuTemps/databases folder on
 * external storage, and reopens the demo. The weekend choice is kept as the "we" preference, "1"
 * for shown and "0" for hidden. Import and export run through ProgressTask, which does the copy
 * inside execute(). Their outcome comes back in the IsImport and IsExport fields, and the caller
 * reads these right after execute returns to pick the toast.
 */
package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class Parametre extends Activity 
{
	private CompoundButton choix;
	 private Toast msg;
	 /**
	  * Export result: true only when the target folder exists or was created and the copy
	  * succeeded.
	  */
	 private boolean IsExport;
	 /**
	  * Import result codes: 0 means no backup file was found, 1 means the copy or replace failed,
	  * and 2 means the database was replaced.
	  */
	 protected int IsImport;
	 private SharedPreferences preferences;
	 private String weekend;
	 protected ProgressDialog waiting;
	 /**
	  * Together these fields form the backup path <external
	  * storage>/MonEmploiDuTemps/databases/event.db and the private path
	  * /data/data/<package>/databases/event.db.
	  */
	 private static String SdAppliDir="MonEmploiDuTemps";
	 private static String BdDir="databases";
	 private static String BddName="event.db";
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parametre);
		preferences = PreferenceManager.getDefaultSharedPreferences(Parametre.this); 
		weekend = preferences.getString("we", "DEFAULT");
		// A missing "we" value is stored as "0", so weekend display is off by default.
		if(weekend == null || weekend.compareTo("DEFAULT") == 0)
	    {
	    	weekend = "0";
	    	preferences.edit().putString("we",weekend).commit();    	   
	    }  
		menageView();
	}
	private void menageView()
	{
		//Pour l'affichage du weekend 
		choix=(CheckBox)findViewById(R.id.notif_checked);
		// The box starts checked only when the stored value is exactly "1".
		choix.setChecked(weekend.compareTo("1") == 0);
		choix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Each toggle is saved at once, so no separate save step is needed.
				preferences.edit().putString("we", isChecked? "1":"0").commit();
				if(isChecked)
				{
					msg= Toast.makeText(getApplicationContext(), "L'affichage du weekEnd a été activée",
				                    Toast.LENGTH_SHORT);
				}
				else
				{
					msg= Toast.makeText(getApplicationContext(), "L'affichage du weekEnd a été désactivée",
                                        Toast.LENGTH_SHORT);
				}
				msg.setGravity(Gravity.TOP, 0, 0);
				msg.show();
			}
			
		});
	}
	 public void importDonnes(View v)
	 {
			// Obtenir un LayoutInflater
			LayoutInflater li = LayoutInflater.from(this);
			View dialogPOP = li.inflate(R.layout.importation,null);	 
		    AlertDialog.Builder build   = new AlertDialog.Builder(this);
		    build.setView(dialogPOP);
		    build.setIcon(android.R.drawable.stat_sys_warning);
		    build.setTitle("Attention");
		       
		    build.setPositiveButton("Oui", new DialogInterface.OnClickListener() 
			{				
			        public void onClick(DialogInterface dialog, int which) 
			        {
			    	   // The storage root is checked for existence only. When it is missing, the
			    	   // import is skipped and a toast is shown.
			    	   File file= new File(Environment.getExternalStorageDirectory().getPath());
				        if(!file.exists())
					      {
						      msg= Toast.makeText(getApplicationContext(), "Aucune carte SD détéctée",Toast.LENGTH_LONG);
						      msg.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
							  msg.show(); 
					      }
				        else
				        {
				        
						 waiting = ProgressDialog.show (Parametre.this,"Veuillez Patienter s'il vous plait","Importation des données" ,true);
					     new ProgressTask(waiting,1).execute(); 
					     // IsImport is already set here because AsyncTask runs onPreExecute
					     // synchronously inside execute() on this thread, and that is where the
					     // import happens.
					     if(IsImport==0)
					     {
					    	 msg= Toast.makeText(getApplicationContext(), "Aucune sauvegarde n'a été trouvée sur la carte SD",Toast.LENGTH_LONG);
					     }
					     else if(IsImport ==1)
						      {
							      msg= Toast.makeText(getApplicationContext(), "Echec lors de l'importation des données",Toast.LENGTH_LONG);
							      
						      }
					        else if(IsImport ==2)
						      {
							      msg= Toast.makeText(getApplicationContext(), "Données importées avec succès",Toast.LENGTH_LONG);
						      }
						      msg.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
							  msg.show();   
				    }
			     }
		    });
		build.setNegativeButton("Annuler", new DialogInterface.OnClickListener()
	    {
		    public void onClick(DialogInterface dialog, int which) 
		    {	
			   
		    }
		});	
		build.show();
		   
	}
	public void ExportDonnes(View v)
	{
		
		// Same storage check as import, but here it returns early so no progress dialog is shown.
		File file= new File(Environment.getExternalStorageDirectory().getPath());
		if(!file.exists())
	    {
		   Toast msg= Toast.makeText(getApplicationContext(), "Aucune carte SD détéctée",Toast.LENGTH_LONG);
		   msg.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		   msg.show(); 
		   return;
	    }
		waiting = ProgressDialog.show (Parametre.this,"Veuillez Patienter s'il vous plait","Exportation des données" ,true);
	     new ProgressTask(waiting,2).execute(); 
	     // IsExport is valid here for the same reason as on import: the export ran synchronously
	     // inside execute().
	     if(IsExport)
	     {
	    	 msg= Toast.makeText(getApplicationContext(), "Données exportées avec succès",Toast.LENGTH_LONG);
	     }
	     else
	     {
	    	 msg= Toast.makeText(getApplicationContext(), "Echec lors de l'exportation des données vers la carte SD",Toast.LENGTH_LONG);
	     }
	     msg.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		 msg.show();
	}	 
	
	/**
	 * All the work happens in onPreExecute on the calling thread. doInBackground does nothing, and
	 * onPostExecute only dismisses the dialog. A mode of 1 means import; any other value means
	 * export.
	 */
	private class ProgressTask extends AsyncTask<String, Void, Boolean>
	{
        private ProgressDialog waiting;
        private int mode; 
		public ProgressTask(ProgressDialog pg,int mode) 
		{
		 waiting = pg; 
		 this.mode= mode;
		 }
		protected void onPreExecute() 
		{
		 // Because the copy runs here on the calling thread, the caller can read the result flags
		 // as soon as execute() returns.
		 waiting.show();
		 if(mode==1)
			 ImportDataBase();
		 else
			ExportDataBase();
		}
		protected void onPostExecute(final Boolean success) 
		{
		  waiting.dismiss();
		 } 
		
		@Override
		protected Boolean doInBackground(String... params) 
		{
			return null;
		}
	}

	/**
	 * Replaces the private event.db with the backup. The backup is first copied to tmp.db in the
	 * databases folder, then the old event.db is deleted and tmp.db is renamed over it. Success
	 * (2) is reported only when event.db exists after the rename.
	 */
	public void ImportDataBase()
    {
      	   File source= new File(Environment.getExternalStorageDirectory().getPath()+"/"+SdAppliDir+"/"+BdDir+"/"+BddName);
   		   if(!source.exists())
   		   {
   			   IsImport=0;
   			   return;
   		   }
   		   else
   		   {
   			// Copying into a temporary file first keeps the current database in place if the copy
   			// from the backup fails.
   			File tmp= new File("/data/data/"+getApplicationInfo().packageName+"/"+BdDir+"/"+"tmp.db");
   			try 
   			{
			    tmp.createNewFile();
   			}
   			catch (IOException e) 
	        {
			   IsImport=1;
		    }
           if(Utils.CopieFile(source,tmp))
           {
        	   if(tmp.exists())
        	   {
        		   File origine = new File("/data/data/"+getApplicationInfo().packageName+"/"+BdDir+"/"+BddName);
        		   origine.delete();
        		   tmp.renameTo(new File("/data/data/"+getApplicationInfo().packageName+"/"+BdDir+"/"+BddName)); 
        		   // renameTo's return value is not used; the result is decided by checking
        		   // whether the final file exists.
        		   if(new File("/data/data/"+getApplicationInfo().packageName+"/"+BdDir+"/"+BddName).exists())
        			   IsImport= 2;
        		   else
        			   IsImport=1;
        	   }
        	   else
        		   IsImport=1;
           }
           else
        	   IsImport=1;
   		 }
   		   
  }
    /**
     * Sets IsExport to true only when both the directory creation and the Utils.ExportDataBase
     * copy report success. Otherwise it is set to false.
     */
    public void ExportDataBase()
    {
    	if(Utils.CreateDirectory(Environment.getExternalStorageDirectory().getPath()+"/"+SdAppliDir+"/"))
		{
    		// The arguments are the private database file, the app folder on external storage, and
    		// the subfolder name "databases". This matches the path that ImportDataBase reads
    		// from.
    		if(Utils.ExportDataBase("/data/data/"+getApplicationInfo().packageName+"/"+BdDir+"/"+BddName, Environment.getExternalStorageDirectory().getPath()+"/"+SdAppliDir+"/", BdDir))
    			IsExport=true;
    		else
    			IsExport=false;
		}
    	else
    		IsExport=false;
		 
    }
    public void launchDemo(View v)
    {
    	Intent intent = new Intent(this, Demo.class);
		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.fade_out);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}
	@Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Plays the reverse of the slide-in used to open this screen, so leaving it slides out to
        // the right.
        overridePendingTransition(R.anim.fade_in, R.anim.right_slide_out);
    	
    }

}
