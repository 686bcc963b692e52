package com.brataTo.monemploidutemps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Guided tour: shows the pages of Utils.page one after the other.
 */
public class Demo extends Activity {

	private ImageView imageDemo;
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
		imageDemo = (ImageView) findViewById(R.id.imageDemo);
		imageDemo.setImageResource(Utils.page[page]);
	}

	/**
	 * Shows the next page; after the last one the tour ends.
	 */
	public void suivant(View v) {
		if (++page < Utils.page.length)
			imageDemo.setImageResource(Utils.page[page]);
		else
			quitter(v);
	}

	public void quitter(View v) {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.right_slide_out);
	}
}
