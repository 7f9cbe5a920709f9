/*
 * DiffUtil callback over two lists in which a null list counts as empty. Items are the same when
 * Objects.equals holds for them, and content equality is left to subclasses through contentsEqual.
 */
package com.fsn.nds.app.utils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public abstract class ListDiffCallback<T> extends DiffUtil.Callback {
    public List<T> oldList;
    public List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    final public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    final public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks only for positions below the reported sizes, so a null list is never
        // indexed here.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        return contentsEqual(oldItem, newItem);
    }

    public abstract boolean contentsEqual(T oldList, T newT);

}
