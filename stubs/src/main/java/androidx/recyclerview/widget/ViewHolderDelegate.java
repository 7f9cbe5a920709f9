/*
 * Stand-in for ViewHolderDelegate of RecyclerViewPager (com.lsjwzh:recyclerviewpager), which no
 * registry here serves: it sits in RecyclerView's package to reach a holder's position field.
 */
package androidx.recyclerview.widget;

public final class ViewHolderDelegate {
    private ViewHolderDelegate() {
    }

    public static void setPosition(RecyclerView.ViewHolder holder, int position) {
        holder.mPosition = position;
    }
}
