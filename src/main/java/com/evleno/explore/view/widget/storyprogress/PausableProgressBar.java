/*
 * Frame layout that inflates pausable_progress into itself when built; the two-argument
 * constructor forwards with style attribute 0.
 */
package com.evleno.explore.view.widget.storyprogress;

import com.evleno.explore.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


final class PausableProgressBar extends FrameLayout {

    public PausableProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PausableProgressBar(@NonNull Context context,
                               @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        final LayoutInflater inflater = LayoutInflater.from(context);
        // This view is the root passed to inflate, so the layout's views become its children.
        inflater.inflate(R.layout.pausable_progress, this);
        findViewById(R.id.front_progress);
        findViewById(R.id.max_progress);
    }
}
