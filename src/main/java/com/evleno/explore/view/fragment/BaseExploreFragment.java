/*
 * Abstract fragment base whose subclasses must accept a TrackingInfo source and implement loading
 * and reloading of their content.
 */
package com.evleno.explore.view.fragment;

import androidx.fragment.app.Fragment;

import com.evleno.explore.view.model.TrackingInfo;

public abstract class BaseExploreFragment extends Fragment {
    public abstract void bindSource(TrackingInfo source);

    public abstract void loadData();

    public abstract void reloadContent();
}
