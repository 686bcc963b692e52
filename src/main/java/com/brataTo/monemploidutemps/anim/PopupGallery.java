package com.brataTo.monemploidutemps.anim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import com.brataTo.monemploidutemps.R;

/**
 * Popup under a view holding a horizontal row that the caller fills, e.g. the colour swatches.
 */
public class PopupGallery {

	private PopupWindow window;
	private HorizontalScrollView rootView;

	/**
	 * animStyle is the popup's animation style; 0 shows it without animation.
	 */
	public PopupGallery(Context context, int animStyle) {
		rootView = (HorizontalScrollView) LayoutInflater.from(context).inflate(R.layout.themegallery, null);
		window = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		window.setAnimationStyle(animStyle);
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public HorizontalScrollView getRootView() {
		return rootView;
	}

	public void dismiss() {
		window.dismiss();
	}
}
