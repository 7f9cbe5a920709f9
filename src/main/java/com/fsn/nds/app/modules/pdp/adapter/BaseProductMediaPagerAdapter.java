/*
 * Pages product media as one ProductMediaFragment for each entry in items. Each fragment is built
 * from that entry's Media, the adapter's zoom and the page's own index. getItem hands construction
 * to createMediaFragment, which subclasses can override, and then wires the shared page listener
 * and presenter into whatever fragment comes back.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher;
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment;
import com.fsn.nds.app.objects.Media;

import java.util.ArrayList;

public class BaseProductMediaPagerAdapter extends FragmentStatePagerAdapter {

  public final ProductMediaFragment.MediaPageListener listener;
  public final ProductImpressionPublisher presenter;
  public ArrayList items = new ArrayList();
  public double zoom = 1.0D;

  public BaseProductMediaPagerAdapter(FragmentManager fm,
      ProductMediaFragment.MediaPageListener listener, ProductImpressionPublisher presenter) {
    // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
    super(fm, 1);
    this.listener = listener;
    this.presenter = presenter;
  }

  @Override
  public Fragment getItem(int i) {
    ProductMediaFragment fragment = createMediaFragment(i);
    fragment.listener = this.listener;
    fragment.pdpContext = this.presenter;
    return fragment;
  }

  @Override
  public final int getCount() {
    return items != null ? items.size() : 0;
  }

  public ProductMediaFragment createMediaFragment(int i) {
    // Every element of items must be a Media, or this cast throws; an index past the end of the
    // list throws too.
    Media media = (Media) this.items.get(i);
    ProductMediaFragment fragment = new ProductMediaFragment();
    fragment.setArguments(
        ProductMediaFragment.createArguments(media, false, 0, 0, zoom, false, i));
    return fragment;
  }
}
