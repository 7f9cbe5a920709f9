/*
 * Binds MediaViewer's pager and indicator fields to views found in an inflated layout, and clears
 * them again on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. unbind may run once.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class MediaViewer_ViewBinding implements Unbinder
{
	public MediaViewer target;

	@UiThread
	public MediaViewer_ViewBinding( MediaViewer target, View source )
	{
		this.target = target;

		// findRequiredView throws if the id is missing, and castView throws if the view is of
		// another type; the quoted field name ends up in those error messages.
		target.mediaViewPager = Utils.castView( Utils.findRequiredView( source, R.id.view_pager_product_media, "field 'mediaViewPager'" ), R.id.view_pager_product_media, "field 'mediaViewPager'", CustomViewPager.class );
		target.mediaIndicator = Utils.castView( Utils.findRequiredView( source, R.id.indicator_product_media, "field 'mediaIndicator'" ), R.id.indicator_product_media, "field 'mediaIndicator'", ViewPagerIndicator.class );
	}

	@Override
	public void unbind()
	{
		MediaViewer target = this.target;
		// A second unbind throws, since the first one set target to null.
		if ( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		target.mediaViewPager = null;
		target.mediaIndicator = null;
	}
}
