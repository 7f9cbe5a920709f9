/*
 * Shows an introductory video fragment and keeps the screen on while the activity's window is
 * visible. It hands the fragment source tracking info read from the intent, or a default one.
 */
package com.evleno.explore.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.view.fragment.IntroductoryVideoFragment;
import com.evleno.explore.view.model.TrackingInfo;

public class IntroductoryActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the activity and its views are
        // created.
        setTheme(ExploreConfig.instance.getThemeResId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introductory);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Missing extras and a missing source entry both lead to TrackingInfo.defaultInfo().
        TrackingInfo sourceData =  getIntent().getExtras() != null ?
                (TrackingInfo) getIntent().getExtras().getSerializable("IntroductoryVideo.Source") : null;
        if (sourceData == null) sourceData = TrackingInfo.defaultInfo();
        Fragment introductoryVideoFragment = new IntroductoryVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("IntroductoryVideoFragment.source", sourceData);
        introductoryVideoFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, introductoryVideoFragment);
        transaction.commit();
    }
}
