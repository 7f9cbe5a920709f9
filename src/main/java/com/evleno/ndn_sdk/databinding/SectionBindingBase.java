/*
 * Holds the section's root layout, title, description and RecyclerView as final fields set once by
 * the constructor. The 0 passed to ViewDataBinding means no observable fields are tracked. The
 * constructor takes the description before the title, so argument order matters.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionBindingBase
    extends ViewDataBinding
    {
        public final RecyclerView listRecycler;
        public final LinearLayout rootLayout;
        public final TextView sectionDescription;
        public final TextView sectionTitle;

        public SectionBindingBase(Object obj, View view, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2) {
            super(obj, view, 0);
            this.rootLayout = linearLayout;
            this.listRecycler = recyclerView;
            this.sectionDescription = textView;
            this.sectionTitle = textView2;
        }
    }
