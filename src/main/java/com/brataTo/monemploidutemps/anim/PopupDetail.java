package com.brataTo.monemploidutemps.anim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataTo.monemploidutemps.R;
import com.brataTo.monemploidutemps.RowEvent;
import com.brataTo.monemploidutemps.WeekActivity;

/**
 * Details of a tapped block: its date and times, subject and teacher. Its edit and delete buttons
 * call WeekActivity's updateEvent and DeleteEvent.
 */
public class PopupDetail {

	private PopupWindow window;
	private RowEvent row;

	public PopupDetail(WeekActivity activity, RowEvent row) {
		this.row = row;
		View content = LayoutInflater.from(activity).inflate(R.layout.popup_vertical, null);
		((TextView) content.findViewById(R.id.title)).setText(row.toString());
		((TextView) content.findViewById(R.id.matiere)).setText(row.getMatiereName());
		((TextView) content.findViewById(R.id.prof)).setText(row.getProfName());
		window = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
	}

	public void Display() {
		window.showAsDropDown(row);
	}

	public void dismiss() {
		window.dismiss();
	}
}
