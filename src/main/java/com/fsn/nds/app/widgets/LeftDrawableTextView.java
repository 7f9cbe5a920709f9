/*
 * Shows a single line of text with an image on its left, built as a LinearLayout from its own
 * layout. Both constructors store the context and then call initView, which inflates the layout
 * and fills text and image from XML attributes. The setters update the inner views in place.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;

public class LeftDrawableTextView extends LinearLayout {

	/**
	 * Must be assigned before initView runs, because initView inflates through this field rather
	 * than getContext().
	 */
	public final Context context;
	public TextView textView;
	public ImageView imageView;

	public final void initView( AttributeSet attrs ) {
		View view = ((LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.layout_left_drawable, this, true );
		textView = view.findViewById( R.id.text_view );
		imageView = view.findViewById( R.id.image_view );

		// Without attributes the text and image keep the layout's defaults.
		if ( attrs != null ) {
			TypedArray a = context.obtainStyledAttributes( attrs, ResourceIds.StyleableAttrs.LeftDrawableTextView );
			textView.setText( a.getString( 1 ) );
			imageView.setImageDrawable( a.getDrawable( 0 ) );
			a.recycle();
		}
	}

	public LeftDrawableTextView( Context context, @Nullable AttributeSet attrs ) {
		super( context, attrs );
		this.context = context;
		initView( attrs );
	}

	public LeftDrawableTextView( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		this.context = context;
		initView( attrs );
	}

	public void setHtmlText( String htmlSpannedText ) {
		// Uses the single-argument Html.fromHtml. SPANNABLE lets spans be changed on the stored
		// text later.
		textView.setText( Html.fromHtml( htmlSpannedText ), TextView.BufferType.SPANNABLE );
	}

	public void setImage( @DrawableRes int resId ) {
		imageView.setImageResource( resId );
	}

	public void setText( String text ) {
		textView.setText( text );
	}
}
