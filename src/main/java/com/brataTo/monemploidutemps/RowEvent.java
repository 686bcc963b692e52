/*
 * Builds one timetable block as a vertical stack of four text views (time range, type, subject,
 * room). Its position and height inside a RelativeLayout column come from the start and end times,
 * at one dp per minute after 6:00. The full constructor stores the date, times, colour index and
 * column, computes the top margin and height, then menageView creates the children and layout
 * params. setAllText must be called afterwards to fill the type, subject and room views, which are
 * otherwise empty.
 */
package com.brataTo.monemploidutemps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowEvent extends LinearLayout {

	private int an;
	private int mois;
	private int jour;
	private Context context;
	/**
	 * Start and end hour and minute of the event, plus col, an index into Utils.col that picks the
	 * background drawable.
	 */
	private int heureD , minuteD , heureF , minuteF, col;
	/**
	 * Column index the block was drawn in, so a caller can find and rebuild that column later.
	 */
	private int colone;
	public TextView title;
	public TextView matiere;
	public TextView type;
	public TextView salle;
	private RelativeLayout.LayoutParams params;
	private int marginTop;
	private int height;
	private int size;
	/**
	 * True when the week shows seven columns; menageView then uses smaller text sizes.
	 */
	private boolean complet;
	private String profName;
	private String id;
	private String matiereName;
	private String salleName;
	private String typeName;



	public RelativeLayout.LayoutParams getParams() {
		return params;
	}


	public void setParams(RelativeLayout.LayoutParams params) {
		this.params = params;
	}


	/**
	 * This constructor stores no context or times and builds no child views, so title, type,
	 * matiere and salle stay null.
	 */
	public RowEvent(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	public RowEvent(Context context , int an , int mois , int jour , int heureD , int heureF ,
			int minuteD , int minuteF , int color , int colone , boolean complet, String id) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		setAn(an);
		setMois(mois);
		setJour(jour);
		this.heureD = heureD;
		this.heureF = heureF;
		this.minuteD = minuteD;
		this.minuteF = minuteF;
		this.col = color;
		this.complet = complet;
		setColone(colone);
		setEventId(id);
		// Offsets are minutes from 6:00, used as dp. 8h30-10h00 gives marginTop 150 and height 240
		// - 150 = 90. From 14h the block starts 3 units higher but keeps the same height:
		// 14h00-16h00 gives marginTop 477 and height 600 - 480 = 120.
		if(heureD >= 14) {
			marginTop = ((heureD - 6) * 60) + minuteD - 3;
			height = ((heureF - 6) * 60) + minuteF - (marginTop + 3);
		} else {
			marginTop = ((heureD - 6) * 60) + minuteD;
			height = ((heureF - 6) * 60) + minuteF - marginTop;
		}
		menageView();
	}


	private void menageView() {
		// Base text size. When complet, the title drops to 6 and the subject to 9; otherwise they
		// are 9 and 10.
		size = 10;

		title = new TextView(context);
		// Minimum heights are fractions of the raw minute count, not converted with dpToPx. A
		// height of 90 gives 15 for the title and type and 22 for the subject and room.
		title.setMinHeight(height / 6);
		title.setMinimumWidth(30);
		title.setMaxWidth(60);
		if (complet)
			title.setTextSize(size - 4);
		else
			title.setTextSize(size - 1);
		title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Values below 10 get a leading zero, so 8, 5, 10, 0 reads 08h05-10h00.
		title.setText(
				(heureD <= 9 ? "0" + heureD : heureD) + "h"
						+ (minuteD <= 9 ? "0" + minuteD : minuteD) + "-"
						+ (heureF <= 9 ? "0" + heureF : heureF) + "h"
						+ (minuteF <= 9 ? "0" + minuteF : minuteF));
		title.setTextColor(Color.BLACK);

		type = new TextView(context);

		type.setMinHeight(height / 6);
		type.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		type.setTextSize(size - 1);
		type.setTextColor(Color.BLACK);

		matiere = new TextView(context);
		matiere.setMinHeight(height / 4);
		matiere.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		if (complet)
			matiere.setTextSize(size - 1);
		else
			matiere.setTextSize(size);
		matiere.setTextColor(Color.BLACK);
		

		salle = new TextView(context);

		salle.setMinHeight(height / 4);
		salle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		salle.setTextSize(size - 1);
		salle.setTextColor(Color.BLACK);

		params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Height and top margin go through the system display density, so one minute becomes one
		// density-independent pixel.
		params.height = dpToPx(height);

		params.topMargin = dpToPx(marginTop);

		params.setMargins(0, dpToPx(marginTop), 0, 0);
		
		this.setLayoutParams(params);
		this.setPadding(0, 0, 0, 0);
		// col must lie in 0..14, the range of Utils.col.
		this.setBackgroundResource(Utils.col[col]);
		// The order of addView sets the visual order: time, type, subject, room.
		this.addView(title);
		this.addView(type);
		this.addView(matiere);
		this.addView(salle);
	}
	
	
    /**
     * The cast truncates toward zero, so 91 at density 1.5 gives 136 rather than 136.5.
     */
    public static int dpToPx(int dp)
    {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    /**
     * Inverse of dpToPx, with the same truncation.
     */
    public static int pxToDp(int px)
    {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


	public int getAn() {
		return an;
	}


	public void setAn(int an) {
		this.an = an;
	}


	public int getMois() {
		return mois;
	}


	public void setMois(int mois) {
		this.mois = mois;
	}


	public int getJour() {
		return jour;
	}


	public void setJour(int jour) {
		this.jour = jour;
	}


	public int getColone() {
		return colone;
	}


	public void setColone(int colone) {
		this.colone = colone;
	}


	/**
	 * The stored names keep the full text, with null turned into "". Only the displayed text is
	 * cut to lengthText characters. A null subject, room or type is shown as " ".
	 */
	public void setAllText(String matiereName, String salleName,
			String typeName, String profName , int lengthText) {
		setMatiereName((matiereName != null ? matiereName : ""));
		setSalleName((salleName != null ? salleName : ""));
		setTypeName((typeName != null ? typeName : ""));
		this.matiere.setText((matiereName != null ? matiereName.substring(0,
				matiereName.length() > lengthText ? lengthText : matiereName
						.length()) : " "));
		this.salle.setText((salleName != null ? salleName.substring(0,
				salleName.length() > lengthText ? lengthText : salleName
						.length()) : " "));
		this.type.setText((typeName != null ? typeName.substring(0,
				typeName.length() <= lengthText ? typeName.length() : lengthText) : " "));
		setProfName((profName == null ? "" : profName));
	}


	@Override
	public String toString() {

		// mois is a zero-based index into Utils.mois, as with Calendar.MONTH, and the times are
		// zero-padded as in the title.
		return "Le " + jour + " "
				+ Utils.mois[mois] + " " + an
				+ " de " + (heureD <= 9 ? "0" + heureD : heureD) + "h"
				+ (minuteD <= 9 ? "0" + minuteD : minuteD) + " à "
				+ (heureF <= 9 ? "0" + heureF : heureF) + "h"
				+ (minuteF <= 9 ? "0" + minuteF : minuteF);
	}


	public String getProfName() {
		return profName;
	}


	public void setProfName(String profName) {
		this.profName = profName;
	}


	public String getEventId() {
		return id;
	}


	public void setEventId(String id) {
		this.id = id;
	}


	public String getMatiereName() {
		return matiereName;
	}


	public void setMatiereName(String matiereName) {
		this.matiereName = matiereName;
	}


	public String getSalleName() {
		return salleName;
	}


	public void setSalleName(String salleName) {
		this.salleName = salleName;
	}


	public String getTypeName() {
		return typeName;
	}


	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	

}
