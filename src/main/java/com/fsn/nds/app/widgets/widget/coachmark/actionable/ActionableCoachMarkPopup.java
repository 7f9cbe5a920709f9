/*
 * A PopupWindow that inflates the actionable coach-mark layout and exposes its title, message and
 * action text views for callers to fill. Background reads and writes go to the inner content view
 * rather than to the popup window itself.
 */
package com.fsn.nds.app.widgets.widget.coachmark.actionable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fsn.nds.R;

final public class ActionableCoachMarkPopup extends PopupWindow {
    public final View contentView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;

    public ActionableCoachMarkPopup(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_coachmark_actionable, null);

        this.contentView = inflate.findViewById(R.id.c_content_view);
        this.titleView = (TextView) inflate.findViewById(R.id.c_txt_title);
        this.messageView = (TextView) inflate.findViewById(R.id.c_txt_message);
        this.actionView = (TextView) inflate.findViewById(R.id.c_btn_action);
        setContentView(inflate);
    }

    @Override
    public final Drawable getBackground() {
        View view = this.contentView;
        // The popup's own background is used only when the content view is missing.
        return view != null ? view.getBackground() : super.getBackground();
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        // With no content view the drawable is dropped. That includes any call the superclass
        // constructor makes, because contentView is assigned only after super returns.
        View view = this.contentView;
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
