/*
 * Binds NativeDisplay's display unit layout, text and close button from an inflated view and
 * attaches click listeners that call back into the target. unbind reverses this once: it clears
 * the target's fields and detaches and drops the listeners. The two view fields exist so unbind
 * can reach the views after the target's fields are cleared.
 */
package com.fsn.nds.app.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class NativeDisplay_ViewBinding implements Unbinder
{
  public NativeDisplay target;

  /**
   * Kept apart from the target's field so unbind can still detach its listener after that field is
   * cleared.
   */
  public View layoutDisplayUnitView;
	public View closeButton;


  @UiThread
  public NativeDisplay_ViewBinding( final NativeDisplay target, View source )
  {
    this.target = target;

		target.layoutDisplayUnit = Utils.findRequiredView( source, R.id.layoutDisplayUnit, "field 'layoutDisplayUnit' and method 'displayUnitClick'" );
		layoutDisplayUnitView = target.layoutDisplayUnit;
		// Each of the two views gets its own NativeDisplayClickListener bound to the same target,
		// told apart by the int argument.
		layoutDisplayUnitView.setOnClickListener( new NativeDisplayClickListener( target, 0 ) );

    target.txtDisplayUnitText = Utils.castView( Utils.findRequiredView( source, R.id.txtDisplayUnitText, "field 'txtDisplayUnitText'" ), R.id.txtDisplayUnitText, "field 'txtDisplayUnitText'", TextView.class );

		// The close button is found only to attach a listener; the target has no field for it.
		closeButton = Utils.findRequiredView( source, R.id.imgDisplayUnitClose, "method 'closeDisplayUnit'" );
		closeButton.setOnClickListener( new NativeDisplayClickListener( target, 1 ) );
  }

  @Override
  public final void unbind()
  {
    NativeDisplay target = this.target;
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );

    this.target = null;

    target.layoutDisplayUnit = null;
    target.txtDisplayUnitText = null;

		// Listeners are detached so the views no longer hold listener objects that reference the
		// target.
		layoutDisplayUnitView.setOnClickListener( null );
		layoutDisplayUnitView = null;

    closeButton.setOnClickListener( null );
		closeButton = null;
  }
}
