/*
 * Inflates layout_title_header with two parallel title layouts, a styled one and a simple
 * un-styled one, each with a title text and an action button. Setters write the same text, color,
 * caps and listeners to both, and setStyle shows one layout and hides the other, so switching
 * style keeps the content. initAttributes reads XML attributes only after ButterKnife has bound
 * the views that the setters need. The simple title can be animated in, or faded out with a
 * DispatchRunnable as the end action.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.modules.orders.DispatchRunnable;
import com.fsn.nds.app.utils.TextSpanUtils;

public class TitleHeader extends LinearLayout {

    public static int titleCount;

    @BindView(R.id.layout_styled_title) View layoutStyledTitle;

    @BindView(R.id.layout_title) View layoutTitle;

    @BindView(R.id.txt_title) TextView txtTitle;

    @BindView(R.id.btn_title_action) Button btnTitleAction;

    @BindView(R.id.layout_un_styled_title) View layOutUnStyledTitle;

    @BindView(R.id.txt_title_un_styled) TextView txtTitleUnStyled;

    @BindView(R.id.btn_title_action_un_styled) Button btnTitleActionUnStyled;

    @BindView(R.id.iv_action_view_all) ImageView ivActionViewAll;

    public TitleHeader(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public TitleHeader(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    /**
     * Static, and works on the given header: it sets the simple title, then animates it to full
     * opacity at y 0 with no start delay.
     */
    public static void animateTitle(TitleHeader header, String title) {
        header.txtTitleUnStyled.setText(title);

        header.txtTitleUnStyled.animate()
                .setStartDelay(0)
                .alpha(1.0f)
                .y(0);

    }

    public final void animateTitleWithAction(String title, String actionTitle) {
        txtTitleUnStyled.setText(title);
        // After a 2000 ms delay, it runs a 400 ms animation that fades the simple title to alpha
        // 0. When the animation ends, a DispatchRunnable receives this header and actionTitle.
        txtTitleUnStyled.animate()
                .setStartDelay(2000)
                .setDuration(400)
                .y(0)
                .alpha(0)
                .y(20)
                .withEndAction(new DispatchRunnable(8, this, actionTitle));
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.layout_title_header, this, true);
        // Binding must follow inflation. Every view field is null until then, and the attribute
        // code below writes to them.
        ButterKnife.bind(this, view);

        if (attrs != null) {
            // The attributes are read by fixed index into the TitleHeader styleable array, and
            // only when XML supplied attributes.
            TypedArray info = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.TitleHeader);

            String title = info.getString(7);
            txtTitleUnStyled.setText(title);
            txtTitle.setText(title);
            boolean enableTitleAction = info.getBoolean(2, false);
            btnTitleAction.setVisibility(enableTitleAction ? VISIBLE : GONE);
            btnTitleActionUnStyled.setVisibility(enableTitleAction ? VISIBLE : GONE);

            // The button text is set only when the action is enabled. setBtnTitle then derives
            // visibility from that text, so an empty text hides both buttons again.
            if (enableTitleAction) {
                String btnTitle = info.getString(1);
                setBtnTitle(btnTitle);
            }
            // All-caps defaults to true: a missing attribute yields true, and otherwise the given
            // boolean is used.
            boolean value = !info.hasValue(0) || info.getBoolean(0, true);
            txtTitleUnStyled.setAllCaps(value);
            txtTitle.setAllCaps(value);

            // Index 4 set to true selects the simple layout. When it is absent, the styled layout
            // shows.
            setStyle(info.getBoolean(4, false));

            if (info.hasValue(3)) {
                txtTitle.setTypeface(TextSpanUtils.getFont(context, info.getString(3)));
                txtTitleUnStyled.setTypeface(TextSpanUtils.getFont(context, info.getString(3)));
            }
            // The size is applied in pixels to both titles. Without the attribute, each text view
            // keeps its size from the layout.
            if (info.hasValue(6)) {
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        info.getDimension(6, getResources().getDimension(R.dimen.fourteen)));

                txtTitleUnStyled.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        info.getDimension(6, getResources().getDimension(R.dimen.fourteen)));
            }
            // recycle comes after the last read, since the TypedArray must not be used once it is
            // returned.
            info.recycle();
        }
    }

    public final void setTitleAndColor(int color, String title) {
        txtTitle.setText(title);
        txtTitleUnStyled.setText(title);

        txtTitle.setTextColor(color);
        txtTitleUnStyled.setTextColor(color);
    }

    @NonNull
    public String getTitle() {
        // Prefers the styled title, then the simple one, and otherwise returns an empty string.
        // Visibility is checked on each text view itself, not on the parent layout that setStyle
        // hides.
        if(txtTitle != null && txtTitle.getVisibility() == VISIBLE) {
            return txtTitle.getText().toString();
        }
        else if(txtTitleUnStyled != null && txtTitleUnStyled.getVisibility() == VISIBLE) {
            return txtTitleUnStyled.getText().toString();
        }
        else {
            return "";
        }
    }

    public void setActionIcon(boolean showActionIconOnly) {
        // Always hides the simple action button, and shows the icon only when asked. It then
        // anchors the simple title to the start of the icon. The cast requires the title's parent
        // to be a RelativeLayout.
        btnTitleActionUnStyled.setVisibility(GONE);
        ivActionViewAll.setVisibility(showActionIconOnly ? VISIBLE : GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtTitleUnStyled.getLayoutParams();
        layoutParams.addRule(RelativeLayout.START_OF, ivActionViewAll.getId());
        txtTitleUnStyled.setLayoutParams(layoutParams);
    }

    public void setBtnTitle(String btnTitle) {
        btnTitleAction.setText(btnTitle);
        btnTitleActionUnStyled.setText(btnTitle);
        // A null or empty title hides both buttons.
        setBtnVisibility(!TextUtils.isEmpty(btnTitle));
    }

    public void setBtnVisibility(boolean isVisible) {
        btnTitleAction.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        btnTitleActionUnStyled.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCaps(boolean value) {
        txtTitleUnStyled.setAllCaps(value);
        txtTitle.setAllCaps(value);
    }


    public void setOnButtonClickListener(OnClickListener listener) {
        btnTitleAction.setOnClickListener(listener);
        btnTitleActionUnStyled.setOnClickListener(listener);
    }

    public void setOnHeaderClickListener(OnClickListener listener) {
        // A header click covers the simple title text and the view-all icon, not the styled title.
        txtTitleUnStyled.setOnClickListener(listener);
        ivActionViewAll.setOnClickListener(listener);
    }

    public void setPLPListTitle(String listTitle) {
        // A null or empty title hides layoutTitle. Otherwise the layout is shown and both titles
        // get the text.
        if (TextUtils.isEmpty(listTitle)) {
            layoutTitle.setVisibility(GONE);
        } else {
            layoutTitle.setVisibility(VISIBLE);
            setTxtTitle(listTitle);
        }
    }

    public void setStyle(boolean isSimple) {
        if (isSimple) {
            layOutUnStyledTitle.setVisibility(View.VISIBLE);
            layoutStyledTitle.setVisibility(GONE);
        } else {
            layOutUnStyledTitle.setVisibility(GONE);
            layoutStyledTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle.setText(txtTitle);
        this.txtTitleUnStyled.setText(txtTitle);
    }
}
