/*
 * Adds no behaviour to PageIndicator; both constructors pass their arguments straight to the
 * superclass.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class RecyclerIndicator extends PageIndicator {

    public RecyclerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
