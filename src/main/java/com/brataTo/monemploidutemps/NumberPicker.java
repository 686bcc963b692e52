/*
 * Builds a vertical widget with a "+" button, a two-digit value label and a "-" button. Each
 * button steps the value by one through setValue, which stores the value and refreshes the label;
 * callers read it back with getValue.
 */
package com.brataTo.monemploidutemps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks a whole number between MINIMUM and MAXIMUM with a "+" and a "-" button.
 */
public class NumberPicker extends LinearLayout {

	/**
	 * Only the two buttons check these bounds, so changing them does not move a value that is
	 * already set.
	 */
	private int MINIMUM = 0;
	private int MAXIMUM = 59;
	private int value;
	private TextView valueText;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (value < MAXIMUM)
					setValue(value + 1);
			}
		});
		valueText = new TextView(context);
		valueText.setTextSize(24);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (value > MINIMUM)
					setValue(value - 1);
			}
		});
		addView(plus);
		addView(valueText);
		addView(minus);
		// Field initializers have already run here, so the widget starts at 0 whatever bounds are
		// set afterwards.
		setValue(MINIMUM);
	}

	public void setMINIMUM(int minimum) {
		MINIMUM = minimum;
	}

	public void setMAXIMUM(int maximum) {
		MAXIMUM = maximum;
	}

	/**
	 * Takes the value as text, e.g. "07".
	 */
	public void setValueText(String text) {
		// Integer.parseInt throws NumberFormatException on non-numeric text. "07" parses to 7, and
		// the label shows "07" again.
		setValue(Integer.parseInt(text));
	}

	public int getValue() {
		return value;
	}

	private void setValue(int value) {
		this.value = value;
		// Single digits get a leading zero: 7 shows "07" and 12 shows "12".
		valueText.setText(value < 10 ? "0" + value : "" + value);
	}
}
