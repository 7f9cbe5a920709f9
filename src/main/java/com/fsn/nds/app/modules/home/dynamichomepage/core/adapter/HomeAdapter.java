/*
 * An abstract base for the home-page widget adapter. It gives each item its view type from the
 * layout type of its HomeComponent and declares the holder classes for those layouts.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;
import in.pellalor.dynamicwidgets.adapter.DynamicWidgetAdapter;

public abstract class HomeAdapter extends DynamicWidgetAdapter<HomeItem, HomeComponent, RecyclerView.ViewHolder> {
    protected HomeAdapter() {
    super(null, null, null);
  }

    @Override
    public final int getItemViewType(int position) {
    // The view type is the enum ordinal, so the type numbers follow the declaration order of the
    // layout type enum. Each entry in items must be a HomeComponent.
    return ((HomeComponent) items.get(position)).getLayoutType().ordinal();
  }

  public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder() {
      super(null);
    }
  }

  public class SlidingBannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled by HomeAdapter$SlidingBannerViewHolder_ViewBinding, which requires this id to be
     * present.
     */
    @BindView(R.id.banner_view)
    MyBannerView bannerView;

    protected SlidingBannerViewHolder() {
      super(null);
    }
  }

  public final class ContentViewHolder extends RecyclerView.ViewHolder {
    protected ContentViewHolder() {
      super(null);
    }
  }

  public final class DerivedViewHolder extends BaseViewHolder {

  }
}
