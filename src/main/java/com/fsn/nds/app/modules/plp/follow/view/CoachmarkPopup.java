/*
 * Builds a popup window from an inflated coachmark layout that holds a title, action text, primary
 * button, pointer, sequence label and animation view, all exposed as fields for the caller to
 * fill. Clicks on the action icon and the primary button go through CoachmarkClickListener, which
 * reports a code to the assigned ActionListener and dismisses the popup. Reads and writes of the
 * background are sent to the content view.
 */
package com.fsn.nds.app.modules.plp.follow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;

public final class CoachmarkPopup extends PopupWindow {

  public final View contentView;
  public final TextView titleView;
  public final TextView actionView;
  public final TextView primaryButton;
  public final ImageView pointerView;
  public final TextView sequenceView;
  public final NykaaLottieAnimationLoader lottieView;
  /**
   * This is not set in the constructor, and the click listeners call it without a null check, so
   * callers must assign it before the popup can be clicked.
   */
  public ActionListener listener;

  public CoachmarkPopup(Context context) {
    super(context);
    @SuppressLint("InflateParams")
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_coachmark_follow_brand_variant_lottie, null);
    this.contentView = contentView;
    this.titleView = contentView.findViewById(R.id.txt_title);
    this.actionView = contentView.findViewById(R.id.txt_action);
    View iconView = contentView.findViewById(R.id.iv_action);
    this.primaryButton = contentView.findViewById(R.id.btn_action);
    this.lottieView = contentView.findViewById(R.id.iv_lottie);
    this.sequenceView = contentView.findViewById(R.id.txt_sequence);
    this.pointerView = contentView.findViewById(R.id.iv_pointer);
    setContentView(contentView);
    // The icon uses mode 0, which reports 2. The button uses mode 1, which reports 1 or 3
    // depending on its label.
    iconView.setOnClickListener(new CoachmarkClickListener(this, 0));
    primaryButton.setOnClickListener(new CoachmarkClickListener(this, 1));
  }

  @Override
  public Drawable getBackground() {
    // contentView is still null while the PopupWindow constructor runs, so any call made then
    // falls back to the superclass.
    if (contentView != null) {
      return contentView.getBackground();
    }
    return super.getBackground();
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    // While contentView is null, the drawable is dropped and never passed to PopupWindow.
    if (contentView != null) {
      contentView.setBackground(drawable);
    }
  }

  public interface ActionListener {
    void onAction(int action);
  }
}
