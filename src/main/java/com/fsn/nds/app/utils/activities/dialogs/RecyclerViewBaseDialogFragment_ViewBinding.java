/*
 * View binding for the dialog base. The constructor fills the dialog's three protected view fields
 * from required lookups and attaches a dispatcher, with code 10, to the close icon. unbind()
 * reverses both steps and throws if it is called again.
 */
package com.fsn.nds.app.utils.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

/**
 * Binds the dialog's views and the close click. unbind() undoes both and must be called only once.
 */
public class RecyclerViewBaseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  public RecyclerViewBaseDialogFragment target;

  public View closeView;

  @UiThread
  public RecyclerViewBaseDialogFragment_ViewBinding(final RecyclerViewBaseDialogFragment target,
                                                    View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, naming the field in the message.
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction'"), R.id.btn_action, "field 'btnAction'", Button.class);
    // img_close has no field of its own. Its view is kept so unbind() can remove the listener.
    closeView = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    // The dispatcher receives both this binding and the dialog. Code 10 selects which action it
    // runs.
    closeView.setOnClickListener(new FragmentClickDispatcher(
            this, target, 10));
  }

  @Override
  public final void unbind() {
    RecyclerViewBaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a second unbind() fail at the check.
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.btnAction = null;

    // Removing the listener drops the dispatcher's references to this binding and the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
