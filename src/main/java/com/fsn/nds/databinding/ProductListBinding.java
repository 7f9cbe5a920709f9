/*
 * Declares a clear button and a product RecyclerView, plus a bindable KidsFilterAdapter. The views
 * are fixed at construction, while the adapter is supplied through the abstract setAdapter, which
 * a subclass implements.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.adapter.KidsFilterAdapter;

abstract public class ProductListBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public KidsFilterAdapter mAdapter;

  public final Button clearBtn;

  public final RecyclerView productList;

  public ProductListBinding(Object _bindingComponent, View _root,
      Button clearBtn, RecyclerView productList) {
    super(_bindingComponent, _root, 0);
    this.clearBtn = clearBtn;
    this.productList = productList;
  }
  public abstract void setAdapter(KidsFilterAdapter adapter);
}
