package com.fsn.payments.infrastructure.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** Divider between the rows of a vertical payment list (the theme's list divider). */
class DividerItemDecoration(context: Context) :
    androidx.recyclerview.widget.DividerItemDecoration(context, RecyclerView.VERTICAL)
