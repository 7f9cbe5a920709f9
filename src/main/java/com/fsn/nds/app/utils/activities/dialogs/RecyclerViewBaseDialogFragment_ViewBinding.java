package com.fsn.nds.app.utils.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.f;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;

/**
 * Binds the dialog's views and the close click. a() undoes both and must be called only once.
 */
public class RecyclerViewBaseDialogFragment_ViewBinding implements Unbinder {
  public RecyclerViewBaseDialogFragment target;

  public View closeView;

  @UiThread
  public RecyclerViewBaseDialogFragment_ViewBinding(final RecyclerViewBaseDialogFragment target,
                                                    View source) {
    this.target = target;

    target.txtTitle = f.a(f.b(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = f.a(f.b(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnAction = f.a(f.b(source, R.id.btn_action, "field 'btnAction'"), R.id.btn_action, "field 'btnAction'", Button.class);
    // img_close has no field of its own. Its view is kept so a() can remove the listener.
    closeView = f.b(source, R.id.img_close, "method 'close'");
    closeView.setOnClickListener(new FragmentClickDispatcher(
            this, target, 10));
  }

  @Override
  public final void a() {
    RecyclerViewBaseDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views after unbinding.
    target.txtTitle = null;
    target.recyclerView = null;
    target.btnAction = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
