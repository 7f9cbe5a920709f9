/*
 * Opens an overflow menu popup when its action-bar badge button is clicked. It inflates the popup
 * layout, sizes the window to 60% of the display width, and fills a RecyclerView with every
 * DrawerMenuItem minus the entries that don't suit the user's login status. A CallbackDispatcher
 * holding the activity and the popup is attached so item taps can act on both. The popup is shown
 * at the top right, pushed down by the action bar height, the status bar height and the activity's
 * getDefaultTabIndex value.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.DrawerMenuItem;
import com.fsn.nds.app.modules.home.adapters.MenuAdapter;
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.widgets.ActionBarBadgeButton;

import java.util.ArrayList;
import java.util.Arrays;

public final class OverflowMenuListener extends MenuHelperActivity.TooltipBadgeListener {

    public final MenuHelperActivity activity;

    public OverflowMenuListener(MenuHelperActivity activity, ActionBarBadgeButton view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_overflow_menu_pop_up, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme has no actionBarSize, actionBarHeight stays 0 and the popup sits higher.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        // Example: a 1080 px display gives 648 px; multiplying before dividing keeps integer
        // division from losing precision.
        int popupWidth = (width * 60 / 100);
        // Height starts at 0 and is replaced by WRAP_CONTENT next, so the popup takes its
        // content's height.
        final PopupWindow popupWindow = new PopupWindow(popupWidth, 0);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With a background set and the window outside-touchable and focusable, a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ArrayList<DrawerMenuItem> items = new ArrayList<>();
        items.addAll(Arrays.asList(DrawerMenuItem.values()));
        // Guests lose LogOut, Wishlist and Notifications; any other status loses SignIn. Removing
        // a value that is absent leaves the list unchanged.
        if (User.getInstance(activity).getUserStatus() == User.UserLoginStatus.LoggedInAsGuest) {
            items.remove(DrawerMenuItem.LogOut);
            items.remove(DrawerMenuItem.Wishlist);
            items.remove(DrawerMenuItem.Notifications);
        } else {
            items.remove(DrawerMenuItem.SignIn);
        }
        MenuAdapter listAdapter = new MenuAdapter(activity, items);
        RecyclerView menuItems = popupView.findViewById(R.id.r_menu_items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        menuItems.setLayoutManager(layoutManager);
        menuItems.setAdapter(listAdapter);
        listAdapter.listener = new CallbackDispatcher(6, activity, popupWindow);
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimen by name; when it is missing the id is 0
        // and the status bar adds nothing to the offset.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, actionBarHeight + statusBarHeight + activity.getDefaultTabIndex());
    }
}
