/*
 * Adapts specification sections to an ExpandableListView but reports no groups, so the list shows
 * no rows. Each group would report one child, with empty strings as group and child data. The
 * views returned are the recycled ones passed in: groups get a header and a plus or minus
 * indicator, and children get an HTML-rendered text item.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.fsn.nds.R;

import java.util.Objects;

public final class SpecsExpandableAdapter extends BaseExpandableListAdapter {
  @Override
  public final Object getGroup(int groupPosition) {
    return "";
  }

  @Override
  public final boolean hasStableIds() {
    // Ids are plain positions, which shift when the data changes, so they are not reported as
    // stable.
    return false;
  }

  @Override
  public final boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  @Override
  public final int getGroupCount() {
    return 0;
  }

  @Override
  public final long getGroupId(int groupPosition) {
    return (long) groupPosition;
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition) {
    return "";
  }

  @Override
  public final long getChildId(int groupPosition, int childPosition) {
    return (long) childPosition;
  }

  @Override
  public final int getChildrenCount(int groupPosition) {
    return 1;
  }

  @Override
  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    // No view is ever inflated here, so a null convertView throws NullPointerException. Callers
    // must pass views that hold the expected ids.
    Objects.requireNonNull(convertView);
    if (!TextUtils.isEmpty((CharSequence) ""))
      ((TextView) convertView.findViewById(R.id.txt_item))
          .setText(HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_COMPACT));
    return convertView;
  }

  @Override
  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    Objects.requireNonNull(convertView);
    ((TextView) convertView.findViewById(R.id.txt_header)).setText((CharSequence) "");
    ImageView indicator = convertView.findViewById(R.id.img_indicator);
    // The indicator shows a minus while the group is open and a plus while it is closed.
    if (isExpanded) {
      indicator.setImageResource(R.drawable.ic_minus);
    } else {
      indicator.setImageResource(R.drawable.ic_plus);
    }

    return convertView;
  }
}
