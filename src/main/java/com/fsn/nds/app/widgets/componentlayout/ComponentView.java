package com.fsn.nds.app.widgets.componentlayout;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.fsn.nds.app.utils.ItemEventListener;

import java.util.List;

/**
 * Contract for list-style components. Each item exposes its display text through TextItem.
 */
public interface ComponentView<T extends ComponentView.TextItem> {
    void setComponent(LiveData liveData);

    void setItemClickListener(ItemEventListener itemEventListener);

    void setItems(List<T> list);

    void setMaxLines(int i);

    void setPrimaryAction(View.OnClickListener onClickListener);

    void setVisibility(boolean z);

    void showMessage(int i, String str, String str2);

    public interface TextItem {
        String getText();
    }
}
