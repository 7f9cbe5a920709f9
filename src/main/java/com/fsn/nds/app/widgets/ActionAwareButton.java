/*
 * A button whose text, text colour, background and enabled state are set in one call from a
 * ButtonAction, with the last action kept for getType. The drawable argument is a resource id and
 * is applied only for AddToBag, ViewBag, NotifyMe and Disabled.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;

public class ActionAwareButton extends AppCompatButton {

    public ButtonAction action;

    public ActionAwareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionAwareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public enum ButtonAction {
        AddToBag, ViewBag, NotifyMe, Default, Loading, Edit, Disabled
    }

    public final void applyAction(ButtonAction action, int drawable) {
        this.action = action;

        // Every action except Disabled enables the button, Loading and Default included.
        setEnabled(action != ButtonAction.Disabled);
        switch (action) {
            case AddToBag:
                setTextColor(Color.WHITE);
                this.setText(getContext().getString(R.string.add_to_bag));
                this.setBackground(ContextCompat.getDrawable(getContext(), drawable));
                break;
            case ViewBag:
                setTextColor(Color.WHITE);
                this.setText(getContext().getString(R.string.view_bag));
                this.setBackground(ContextCompat.getDrawable(getContext(), drawable));
                break;
            case NotifyMe:
                setTextColor(Color.WHITE);
                this.setText(getContext().getString(R.string.notify_me));
                this.setBackground(ContextCompat.getDrawable(getContext(), drawable));
                break;
            // Disabled keeps whatever text is showing and only swaps the background and text
            // colour.
            case Disabled:
                this.setBackground(ContextCompat.getDrawable(getContext(), drawable));
                setTextColor(ContextCompat.getColor(getContext(), R.color.dark_navy_blue_36));
                break;
            // Edit changes the text and colour but leaves the background as it was.
            case Edit:
                setTextColor(Color.WHITE);
                this.setText(getContext().getString(R.string.edit));
                break;
            // Loading hides the label by making its colour transparent, so the text, and the space
            // it takes, stay unchanged.
            case Loading:
                setTextColor(Color.TRANSPARENT);
                break;
            case Default:
                break;
            default:
                Log.d("ActionAwareButton", "Invalid Action");

        }
    }


    /**
     * Returns null until applyAction has been called.
     */
    public ButtonAction getType() {
        return action;
    }
}
