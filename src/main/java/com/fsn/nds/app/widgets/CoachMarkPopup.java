/*
 * Popup window whose content is inflated from layout_coach_mark_content, with its txt_content view
 * exposed so callers can set the message text.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.nds.R;

public final class CoachMarkPopup extends PopupWindow {
	public final View contentView;
	public final TextView contentText;
	public CoachMarkPopup(Context context) {
		super(context);

		this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_coach_mark_content, null);
		this.contentText = this.contentView.findViewById(R.id.txt_content);

		this.setContentView(this.contentView);
	}

	/**
	 * The background is read from and written to the inflated content view instead of the window.
	 * The null checks cover calls that arrive before the constructor has assigned contentView.
	 */
	@Override
	public Drawable getBackground() {
		if (this.contentView != null) {
			return contentView.getBackground();
		} else {
			return super.getBackground();
		}
	}

	/**
	 * A drawable passed before contentView exists is dropped rather than handed to PopupWindow.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (this.contentView != null) {
			contentView.setBackground(background);
		}
	}
}
