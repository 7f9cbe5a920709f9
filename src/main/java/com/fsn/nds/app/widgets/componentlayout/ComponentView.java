/*
 * Contract for a view component that lists items exposing display text and binds to LiveData. It
 * reports item clicks through ItemEventListener and can show an icon, title and action message or
 * change its visibility.
 */
package com.fsn.nds.app.widgets.componentlayout;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.fsn.nds.app.utils.ItemEventListener;

import java.util.List;

public interface ComponentView<T extends ComponentView.TextItem> {
    void setComponent(LiveData liveData);

    void setItemClickListener(ItemEventListener itemEventListener);

    void setItems(List<T> list);

    void setMaxLines(int maxLines);

    void setPrimaryAction(View.OnClickListener onClickListener);

    void setVisibility(boolean visible);

    void showMessage(int iconResId, String title, String actionTitle);

    public interface TextItem {
        String getText();
    }
}
