/*
 * Holds shared static lookup tables: background drawables for events and pages, colour arrays per
 * theme, and French month and day names. It also has small helpers that read a cursor column, pad
 * decimal text, create a directory, copy and export a file, and step an hour. RowEvent reads col
 * and mois, and WeekActivity reads mois for its week title. The file helpers report failure
 * through a boolean instead of throwing.
 */
package com.brataTo.monemploidutemps;

import android.database.Cursor;
import android.graphics.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

	/**
	 * Event background drawables, indexed by the colour value stored with a subject; 15 entries,
	 * so valid indices are 0..14.
	 */
	public final static int[] col = { R.drawable.col1, R.drawable.col2,
			R.drawable.col3, R.drawable.col4, R.drawable.col5, R.drawable.col6,
			R.drawable.col7, R.drawable.col8, R.drawable.col9, R.drawable.col10 , 
			R.drawable.col11 , R.drawable.col12 , R.drawable.col13 , R.drawable.col14 , R.drawable.col15};

	public final static int[] page = { R.drawable.page1, R.drawable.page2,
			R.drawable.page3, R.drawable.page4, R.drawable.page5,
			R.drawable.page6 };

	public static int[] couleurInt = { Color.parseColor("#00A4A4"),
			Color.parseColor("#1398FB"), Color.parseColor("#00F2F2"),
			Color.parseColor("#05E411"), Color.parseColor("#A9F50A"),
			Color.parseColor("#16F88C"), Color.parseColor("#AE10E2"),
			Color.parseColor("#E90A58"), Color.parseColor("#FC548E"),
			Color.parseColor("#FF00FF"), Color.parseColor("#FF80D2"),
			Color.parseColor("#FD090F"), Color.parseColor("#FF8000"),
			Color.parseColor("#F5A510"), Color.parseColor("#FFFF00") };

	public static String[] couleur = { "Par défaut", "Couleur 1", "Couleur 2",
			"Couleur 3", "Couleur 4", "Couleur 5", "Couleur 6", "Couleur 7",
			"Couleur 8", "Couleur 9" };
	
	/**
	 * Zero-based like Calendar.MONTH, so index 0 is Janvier.
	 */
	public static String[] mois = { "Janvier", "Février", "Mars", "Avril",
			"Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre",
			"Novembre", "Décembre" };

	public static int[] themeTextColor = { Color.parseColor("#D5D5FF"),
			Color.parseColor("#814800"), Color.parseColor("#065D00"),
			Color.parseColor("#FEDFFF"), Color.parseColor("#004D87"),
			Color.parseColor("#FEDFFF"), Color.parseColor("#4B2D0F"),
			Color.parseColor("#BFBF00"), Color.WHITE, Color.WHITE };

	public static int[] themeTitleTextColor = { Color.parseColor("#A80000"),
			Color.parseColor("#FF6500"), Color.parseColor("#1CA740"),
			Color.parseColor("#F3096E"), Color.parseColor("#0D63F5"),
			Color.parseColor("#800080"), Color.parseColor("#9A3916"),
			Color.parseColor("#E1E100"), Color.parseColor("#191919"),
			Color.parseColor("#00C4BE") };
	
	public static int[] weekendColor = { Color.parseColor("#A80000"),
		Color.parseColor("#D3AD32"), Color.parseColor("#035B04"),
		Color.parseColor("#CB4BB6"), Color.parseColor("#3DB9C1"),
		Color.parseColor("#8215A3"), Color.parseColor("#7D6D3B"),
		Color.parseColor("#C2950C"), Color.parseColor("#030D12"),
		Color.parseColor("#F9D031") };
		
	public static int[] restDayColor = { Color.parseColor("#0779F8"),
		Color.parseColor("#E66813"), Color.parseColor("#22A444"),
		Color.parseColor("#C4206D"), Color.parseColor("#2E75DD"),
		Color.parseColor("#743584"), Color.parseColor("#89341D"),
		Color.parseColor("#F0B80F"), Color.parseColor("#2C5159"),
		Color.parseColor("#50DABE") };

	/**
	 * Monday comes first, matching the week layout, which starts on Monday.
	 */
	public static String[] jours = {"Lun" , "Mar" , "Mer" , "Jeu" , "Ven" , "Sam" , "Dim"};
	public static String[] joursComplet = {"Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche"};
	
	/**
	 * Pads a comma-decimal string that has one fractional digit: "12,5" becomes "12,50". "12",
	 * "12,50" and "12,505" come back unchanged. A null argument throws from split.
	 */
	public static String filtre(final String chaine) {
		String[] tmp = chaine.split(",");

		if (tmp.length > 1 && tmp[1].length() == 1)
			return chaine + "0";
		return chaine;
	}

	/**
	 * Returns column 1 of each row in cursor order and leaves the cursor past the last row without
	 * closing it. An empty cursor gives an empty array.
	 */
	public static String[] CursortoString(Cursor c) {
		String[] res = new String[c.getCount()];
		int index = 0;
		c.moveToFirst();
		while (!c.isAfterLast()) {
			res[index] = c.getString(1);
			c.moveToNext();
			index++;
		}
		return res;
	}

	/**
	 * Returns true if the path already exists, even as a plain file. Otherwise mkdir creates only
	 * the last level of the path, so a missing parent makes the result false.
	 */
	public static boolean CreateDirectory(String directoryName) {
		boolean ret = true;

		File file = new File(directoryName);
		if (!file.exists()) {
			file.mkdir();
			ret = file.exists();
		}

		return ret;
	}

	/**
	 * Streams the source into the destination in 512 KiB chunks, overwriting it. Any open, read or
	 * write failure returns false. Each stream is closed in its own try, so a failing close of one
	 * still closes the other.
	 */
	public static boolean CopieFile(File fileSource, File fileDest) {
		boolean resultat = false;
		FileInputStream fileReader = null;
		FileOutputStream fileWriter = null;
		try {
			fileReader = new FileInputStream(fileSource);
			fileWriter = new FileOutputStream(fileDest);
			byte[] buffer = new byte[1024 * 512];
			int nbLecture;
			while ((nbLecture = fileReader.read(buffer)) != -1) {
				fileWriter.write(buffer, 0, nbLecture);
			}
			resultat = true;
		} catch (FileNotFoundException f) {

		} catch (IOException e) {

		} finally {
			try {
				if (fileReader != null)
					fileReader.close();
			} catch (Exception e) {
			}
			try {
				if (fileWriter != null)
					fileWriter.close();
			} catch (Exception ex) {
			}
		}
		return resultat;
	}


	/**
	 * The destination directory is exportPath and cheminDirBDD joined with no separator, so the
	 * caller must supply any slash. An existing copy is deleted and recreated empty before
	 * copying. The result is false if creation fails, the source is missing or the copy fails.
	 */
	public static boolean ExportDataBase(String Bddname, String exportPath,
			String cheminDirBDD) {
		File BddSrc = new File(Bddname);
		File BddDestDir = new File(exportPath + cheminDirBDD);
		if (!BddDestDir.exists())
			BddDestDir.mkdir();
		File BddDest = new File(BddDestDir.getPath() + "/" + BddSrc.getName());
		if (BddDest.exists()) {
			BddDest.delete();
			BddDest = new File(BddDestDir.getPath() + "/" + BddSrc.getName());
		}
		try {
			BddDest.createNewFile();
		} catch (IOException e) {
			return false;
		}
		boolean resultat = false;

		if (BddSrc.exists() && BddDest.exists())
			resultat = CopieFile(BddSrc, BddDest);
		return resultat;
	}
	
	/**
	 * Returns the next hour, capped at 23: 21 gives 22, while 22 and 23 both give 23.
	 */
	public static int addHeure(int heure) {
		if (heure + 1 < 23)
			return heure + 1;
		return 23;
	}

}
