/*
 * Adds an info icon at the text's end side and handles taps on it with popups or other click
 * handlers. setInformationText, setupDialogClick and setupListClick each put the icon on the right
 * in left-to-right layouts or on the left in right-to-left ones, then install a listener.
 * showPopup and showExpandedPopup share one lazily created popupWindow whose TextView content is
 * reused. getPosX and getPosY place that popup next to the icon. Shipping text comes from a cached
 * remote config, with a local list as fallback. A deprecated bottom sheet shows a title and
 * message taken from its arguments.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.imageSearch.OnDismissAction;
import com.fsn.nds.app.objects.RemoteConfig.ShippingDetailConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class InformationTextView extends MaterialTextView {

	/**
	 * Created on first use by either show method and then kept, so both methods restyle and reuse
	 * the same content TextView.
	 */
	public PopupWindow popupWindow;
	/**
	 * Used only by showExpandedPopup; like popupWindow it is built once per view and shown again
	 * on later calls.
	 */
	public PopupWindow drawerPopupWindow;
	public String informationText;
	public ExpandClickListener expandClickListener;

	public InformationTextView( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}


	/**
	 * The text is read from the view when the popup is shown, so a later setInformationText
	 * changes what the next popup displays.
	 */
	public static void showPopup( final InformationTextView v ) {
		final String text = v.informationText;

		if ( v.popupWindow == null ) {
			v.popupWindow = new PopupWindow();
			TextView tv = ( TextView ) LayoutInflater.from( v.getContext() ).inflate( R.layout.layout_information_popup, ( ViewGroup ) v.getRootView(), false );
			v.popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.popupWindow.setContentView( tv );
			v.popupWindow.setOutsideTouchable( true );
			v.popupWindow.setFocusable( true );
			v.popupWindow.setBackgroundDrawable( new ColorDrawable() );
		}

		TextView tv1 = ( TextView ) v.popupWindow.getContentView();
		tv1.setText( text );

		// Measuring unbounded gives the text's one-line width, which is then capped at the
		// anchor's width. With a 300px view and text measuring 450px the popup is 300px wide; with
		// 120px of text it is 120px.
		tv1.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		v.popupWindow.setWidth( Math.min( v.getWidth(), tv1.getMeasuredWidth() ) );

		// getPosX reads popupWindow.getWidth(), so the width must be set before this line or the
		// offset is computed from the previous width.
		v.popupWindow.showAsDropDown( v, v.getPosX(), v.getPosY(), Gravity.TOP | Gravity.LEFT );
	}


	public static void showExpandedPopup( final InformationTextView v ) {
		final String text = v.informationText;

		if ( v.popupWindow == null ) {
			v.popupWindow = new PopupWindow();
			TextView tv = ( TextView ) LayoutInflater.from( v.getContext() ).inflate( R.layout.layout_information_popup, ( ViewGroup ) v.getRootView(), false );
			v.popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.popupWindow.setContentView( tv );
			v.popupWindow.setOutsideTouchable( true );
			v.popupWindow.setFocusable( true );
			v.popupWindow.setBackgroundDrawable( new ColorDrawable() );
		}

		TextView tv1 = ( TextView ) v.popupWindow.getContentView();
		// Padding and background are set on the shared TextView and persist, so a later showPopup
		// on the same view keeps this look.
		tv1.setPadding( 10, 20, 10, 20 );
		tv1.setText( text );
		tv1.setBackgroundColor( v.getResources().getColor( R.color.black_64 ) );

		tv1.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		// Width here ignores the text and the view: it is the screen width less 96px.
		v.popupWindow.setWidth( AppUtils.screenWidth - 96 );
		v.popupWindow.showAsDropDown( v, -100, 29, Gravity.TOP | Gravity.START );


		if ( v.drawerPopupWindow == null ) {
			v.drawerPopupWindow = new PopupWindow();
			View drawerPopup = LayoutInflater.from( v.getContext() )
			  .inflate( R.layout.layout_information_dr, ( ViewGroup ) v.getRootView(), false );
			v.drawerPopupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.drawerPopupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
			v.drawerPopupWindow.setContentView( drawerPopup );
			v.drawerPopupWindow.setOutsideTouchable( true );
			v.drawerPopupWindow.setFocusable( true );
		}

		// The drawer uses the same vertical offset as the icon popup, so both line up under the
		// icon.
		v.drawerPopupWindow.showAsDropDown( v, -65, v.getPosY(), Gravity.TOP | Gravity.END );


		// Set after showing and replaced on every call, so only the newest listener stays
		// attached.
		v.drawerPopupWindow.setOnDismissListener( new OnDismissAction( v, 1 ) );
	}

	/**
	 * Requires popupWindow to be set, since its width is read. In left-to-right layouts, with
	 * popup width 200, view width 400, right padding 16 and a 48px icon: 400 - 16 - 12 - 100 =
	 * 272, which centres the popup a little inside the icon. In right-to-left layouts, with
	 * compound padding 8 and left padding 16: -24 - 104 + 16 = -112.
	 */
	private int getPosX() {
		final int width = popupWindow.getWidth();
		final int extraDistanceFromImage;
		if ( getLayoutDirection() != LAYOUT_DIRECTION_RTL ) {
			Drawable dr = getCompoundDrawables()[ 2 ];
			final int imageWidth = dr != null ? dr.getIntrinsicWidth() : 0;

			extraDistanceFromImage = imageWidth / 4;
			return getWidth() - getPaddingRight() - extraDistanceFromImage - width / 2;
		} else {
			Drawable dr = getCompoundDrawables()[ 0 ];
			final int imageWidth = dr != null ? dr.getIntrinsicWidth() : 0;

			extraDistanceFromImage = imageWidth / 2;
			return -extraDistanceFromImage - (( width + getCompoundDrawablePadding() ) / 2 ) + getPaddingLeft();
		}
	}

	/**
	 * Gives a y offset that puts the popup's top 3dp below the icon. For a 60px view with compound
	 * padding 10 top and bottom and a 16px icon, content is 40, imageTop = 10 + 12 = 22, and 22 +
	 * 16 - 60 = -22; at density 2 adding 6 gives -16. A drop-down sits below the view, so -16
	 * lifts it to 44px from the top.
	 */
	private int getPosY() {
		final int compoundPaddingTop = getCompoundPaddingTop();
		final int compoundPaddingBottom = getCompoundPaddingBottom();
		final int contentHeight = getBottom() - getTop() - compoundPaddingBottom - compoundPaddingTop;


		Drawable dr = getCompoundDrawables()[ 2 ];


		final int imageHeight = getLayoutDirection() != LAYOUT_DIRECTION_RTL ?
		  dr != null ? dr.getIntrinsicHeight() : 0 :
		  getCompoundDrawables()[0] != null ? getCompoundDrawables()[0].getIntrinsicHeight() : 0;


		// The icon is vertically centred within the content area
		final int imageTop = compoundPaddingTop + ( contentHeight - imageHeight ) / 2;


		// Adding 0.5 before the int cast rounds the 3dp margin to the nearest pixel instead of
		// truncating it.
		return (( imageTop ) + imageHeight ) - getHeight() + ( int ) ( 3 * getResources().getDisplayMetrics().density + 0.5f );
	}


	/**
	 * Any layout direction value other than the two cases leaves the drawables as they are, but
	 * the click listener is installed either way.
	 */
	public final void setupDialogClick( String title, String message, List tooltip, Pair valueClick ) {
		switch ( getLayoutDirection() ) {
			case LAYOUT_DIRECTION_LTR:
				setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_information_16dp, 0 );
				break;
			case LAYOUT_DIRECTION_RTL:
				setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_information_16dp, 0, 0, 0 );
				break;
			default:
				break;
		}
		setOnClickListener( new InformationClickListener( this, title, tooltip, valueClick, message ) );
	}


	/**
	 * Same icon placement as setupDialogClick, but the listener gets the title and options list
	 * instead of a dialog message.
	 */
	public final void setupListClick( String title, ArrayList optionsList ) {
		switch ( getLayoutDirection() ) {
			case LAYOUT_DIRECTION_LTR:
				setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_information_16dp, 0 );
				break;
			case LAYOUT_DIRECTION_RTL:
				setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_information_16dp, 0, 0, 0 );
				break;
			default:
				break;
		}
		setOnClickListener( new com.cashfree.pg.ui.hidden.checkout.dialog.OptionClickListener( this, title, optionsList ) );
	}

	public InformationTextView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}


	@Nullable
	public ShippingDetailConfig getConfig() {
		// Returns null when no config is cached under the shippingDetails key.
		return ( ShippingDetailConfig ) RemoteConfigManager.getCachedConfig( ShippingDetailConfig.class, "shippingDetails" );
	}

	public List<String> getShippingList() {
		// Falls back to a local ShippingInfoList when there is no config or its list is empty;
		// getConfig runs up to three times here, once per check and once for the return.
		if ( getConfig() != null && !getConfig().getShippingDetailConfig().isEmpty() ) {
			return getConfig().getShippingDetailConfig();
		} else {
			return new ShippingInfoList();
		}
	}

	public void setExpandInformationClickListener( @Nullable ExpandClickListener informationTextViewClickListener ) {
		this.expandClickListener = informationTextViewClickListener;
	}

	/**
	 * Null removes the icon and the click listener; any other text, including empty, installs
	 * both.
	 */
	public void setInformationText( String informationText ) {
		this.informationText = informationText;

		if ( informationText != null ) {
			switch ( getLayoutDirection() ) {
				case LAYOUT_DIRECTION_LTR:
					setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_info, 0 );
					break;
				case LAYOUT_DIRECTION_RTL:
					setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_info, 0, 0, 0 );
					break;
				default:
					break;
			}
			setOnClickListener( new InformationTextViewClickListener( this, 0 ) );
		} else {
			setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );
			setOnClickListener( null );
		}
	}

	/**
	 * The 0 used for DEFAULT_STYLE_INDEX is the same value as DialogFragment.STYLE_NORMAL, so only
	 * the theme changes.
	 */
	@Deprecated
	public static class InformationDialog extends BottomSheetDialogFragment {

		public static final int DEFAULT_STYLE_INDEX = 0;

		@Override
		public final void onCreate( @Nullable Bundle savedInstanceState ) {
			super.onCreate( savedInstanceState );
			setStyle( DEFAULT_STYLE_INDEX, R.style.SoftInputAwareBottomSheetDialog );
		}

		@Nullable
		@Override
		public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
			final View view = View.inflate( getContext(), R.layout.dialog_information_text, container );
			return view;
		}

		@Override
		public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
			super.onViewCreated( view, savedInstanceState );

			TextView tvTitle = view.findViewById( R.id.txt_title );
			TextView tvHint = view.findViewById( R.id.txt_message );
			View btnConfirm = ( TextView ) view.findViewById( R.id.btn_okay );
			View btnCancel = view.findViewById( R.id.btn_close );

			btnConfirm.setOnClickListener( new BottomSheetDismissListener( this, 0 ) );
			btnCancel.setOnClickListener( new BottomSheetDismissListener( this, 1 ) );

			// Without arguments the title and message keep whatever the layout sets.
			if ( getArguments() != null ) {
				tvTitle.setText( getArguments().getString( "InformationDialog.title" ) );
				tvHint.setText( getArguments().getString( "InformationDialog.message" ) );
			}
		}


	}

	/**
	 * Stored by setExpandInformationClickListener; passing null there clears it.
	 */
	public interface ExpandClickListener {
		void onExpandClick( int viewId, String value );
	}
}
