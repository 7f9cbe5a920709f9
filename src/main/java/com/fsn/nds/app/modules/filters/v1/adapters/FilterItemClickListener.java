/*
 * Click listener shared by several kinds of view. Its int kind decides how target and value are
 * read: a filter checkbox on one of two adapters, a Context and Intent pair to launch, or a widget
 * model passed to a WidgetViewAdapter. The fields are final and set once, so each instance handles
 * one kind of click.
 */
package com.fsn.nds.app.modules.filters.v1.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

public final class FilterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * General constructor. Callers must pass a target and value that match the kind, or the casts
     * in onClick fail.
     */
    public FilterItemClickListener(int clickKind, Object clickTarget, Object clickValue) {
        this.kind = clickKind;
        this.target = clickTarget;
        this.value = clickValue;
    }

    // Kind 0 and 1 toggle a filter value, kind 2 starts a resolution intent, others forward a widget click.
    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterExpandableListAdapter filterExpandableListAdapter = (FilterExpandableListAdapter) this.target;
                boolean checked = ((CompoundButton) view).isChecked();
                FilterValueWrapper filterValueWrapper2 = (FilterValueWrapper) this.value;
                int defaultValue = FilterExpandableListAdapter.DEFAULT_VALUE;
                filterExpandableListAdapter.getClass();
                if (checked) {
                    filterValueWrapper2.hashCode();
                    throw null;
                }
                filterValueWrapper2.hashCode();
                throw null;
            case 1:
                FilterListAdapter filterListAdapter = (FilterListAdapter) this.target;
                boolean isChecked = ((CompoundButton) view).isChecked();
                FilterValueWrapper filterValueWrapper3 = (FilterValueWrapper) this.value;
                // Marks the value with the checkbox's new state. Unlike the group listener, it
                // clears no previous selection and requests no refresh.
                filterListAdapter.setSelected(isChecked, filterValueWrapper3);
                return;
            case 2:
                // Only a missing handler activity is caught and logged; any other failure from
                // startActivity propagates.
                try {
                    ((Context) this.value).startActivity((Intent) this.target);
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                }
                return;
            default:
                WidgetViewAdapter widgetViewAdapter = (WidgetViewAdapter) this.target;
                WidgetModel widgetModel = (WidgetModel) this.value;
                PlaybackCallback playbackCallback = WidgetViewAdapter.playbackCallback;
                widgetViewAdapter.handleClick(widgetModel, null);
                return;
        }
    }

    /**
     * Fixes kind 2 and stores the Context in value and the Intent in target, the reverse of the
     * argument order.
     */
    public FilterItemClickListener(Context context, Intent intent) {
        this.kind = 2;
        this.value = context;
        this.target = intent;
    }
}
