/*
 * Builds a coachmark popup from the variant2 layout and exposes its title and action text so the
 * caller can set their content. Only the action icon is clickable: it gets an ActionClickListener
 * built with this popup and 24. Background reads and writes are routed to the inflated content
 * view.
 */
package com.fsn.nds.app.modules.plp.follow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;

public final class CoachmarkPopupVariant2 extends PopupWindow {

  public static final int DEFAULT_POSITION = 0;

  public final View contentView;
  public final TextView titleView;
  public final TextView actionView;

  public CoachmarkPopupVariant2(Context context) {
    super(context);
    @SuppressLint("InflateParams")
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_coachmark_follow_brand_variant2, null);
    this.contentView = contentView;
    this.titleView = contentView.findViewById(R.id.txt_title);
    this.actionView = contentView.findViewById(R.id.txt_action);
    // The icon is the click target, while actionView stays a plain text field.
    View actionIconView = contentView.findViewById(R.id.iv_action);
    setContentView(contentView);
    // The code given here, 25, is what sets this variant apart from variant1, which passes 24.
    actionIconView.setOnClickListener(new ActionClickListener(this, 25));
  }

  @Override
  public Drawable getBackground() {
    // This is null only while the superclass constructor is still running.
    if (contentView != null) {
      return contentView.getBackground();
    }
    return super.getBackground();
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    // The drawable is ignored until contentView is assigned.
    if (contentView != null) {
      contentView.setBackground(drawable);
    }
  }
}
