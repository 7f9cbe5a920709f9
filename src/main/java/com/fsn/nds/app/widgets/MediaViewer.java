/*
 * Shows product media in a swipeable pager with a page indicator, inside a LinearLayout. init
 * inflates the layout from getLayoutId and lets ButterKnife fill the two annotated fields through
 * MediaViewer_ViewBinding. The other methods read the pager adapter's items, return the indicator
 * and move the pager to a page.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.adapter.BaseProductMediaPagerAdapter;
import com.fsn.nds.app.objects.Media;

import java.util.ArrayList;

public class MediaViewer extends LinearLayout {

	/**
	 * Package-private so the binding class can set it; after init both fields hold views from the
	 * layout, or binding has already thrown.
	 */
	@BindView ( R.id.view_pager_product_media )
	CustomViewPager mediaViewPager;
	@BindView ( R.id.indicator_product_media )
	ViewPagerIndicator mediaIndicator;

	/**
	 * Not set here; getMediaList needs it assigned first.
	 */
	public BaseProductMediaPagerAdapter pagerAdapter;

	private void init( Context context, AttributeSet attrs ) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = inflater.inflate( getLayoutId(), this, true );
		// Binding fails with an exception if the inflated layout lacks either bound id, so any
		// layout from getLayoutId must contain both.
		ButterKnife.bind(this, view);
	}

	public MediaViewer( Context context, @Nullable AttributeSet attrs ) {
		super( context, attrs );
		init( context, attrs );
	}

	public MediaViewer( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		init( context, attrs );
	}

	/**
	 * Called from the constructor, so an override runs before subclass fields are initialised and
	 * should return a constant.
	 */
	public int getLayoutId() {
		return R.layout.layout_image_viewer;
	}

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public ArrayList<Media> getMediaList() {
		return pagerAdapter.items;
	}

	public ViewPagerIndicator getMediaIndicator() {
		return mediaIndicator;
	}

	public void setPagerToPosition( int position ) {
		mediaViewPager.setCurrentItem( position );
	}
}
