/*
 * Shows a product bottom sheet over an otherwise empty activity. It reads a tracking source and an
 * object id from the intent extras, falls back to default tracking info when none is given, and
 * shows a ProductBottomSheetFragment only when the id is non-empty.
 */
package com.evleno.explore.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.view.fragment.ProductBottomSheetFragment;
import com.evleno.explore.view.model.TrackingInfo;

public class TransparentActivity extends AppCompatActivity {

    public TrackingInfo source;
    public String objectId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window the activity creates.
        setTheme(ExploreConfig.instance.getThemeResId());
        super.onCreate(savedInstanceState);
        //reading source passed
        if(getIntent() != null && getIntent().getExtras() != null){
            source = (TrackingInfo) getIntent().getExtras().getSerializable("TransparentActivity.Source");
            objectId = (String) getIntent().getExtras().getSerializable("TransparentActivity.objectId");
        }
        //providing a default one, for whomsoever forgot
        if(source == null){
            source = TrackingInfo.defaultInfo();
        }
        // With a null or empty object id the activity shows nothing at all.
        if(!TextUtils.isEmpty(objectId)){
            ProductBottomSheetFragment bottomSheetFragment = ProductBottomSheetFragment.newInstance(source, objectId);
            bottomSheetFragment.show(this.getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    }
}
