package com.fsn.nds.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.api.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores wishlisted product ids per user id on this device. It lives in memory and the whole
 * instance is mirrored to shared preferences as JSON.
 */
public final class WishlistManager {

    /** the shared instance */
    private static WishlistManager mInstance;

    /**
     * The shared preference key to store list of wishlist items
     */
    private static final String COM_WISH_PREF = "COM.FSN.NDSWISH_LIST";

    /**
     * Key for GSON object in shared preference for context instance.
     */
    private static final String KEY_WISH_PREF = "COM.FSN.NDSWISH_LIST_KEY";

    /** The map contains key as the user id, and the set of product ids as value */
    private Map<String, Set<String>> map;

    /**
     * The store is loaded only on the first call, and later calls ignore cx. The check is not
     * synchronized.
     */
    public static WishlistManager getInstance(final Context cx) {

        if (mInstance == null) {   // Check for the first time

            final SharedPreferences sharedPreferences = cx.getSharedPreferences(COM_WISH_PREF, Context.MODE_PRIVATE);

            final String json = sharedPreferences.getString(KEY_WISH_PREF, "");

            // if there is no preference for wish list items
            if (TextUtils.isEmpty(json)) {
                mInstance = new WishlistManager();

            } else { // if there are wish list items

                // The whole instance, including the map, is restored from the saved JSON.
                mInstance = (WishlistManager) GsonHelper.getInstance().fromJson(WishlistManager.class, json);
            }
        }


        return mInstance;
    }


    /**
     * Merges into the current user's set, so duplicate ids collapse. wishList must not be null.
     */
    public void addItems(final Context cx, final List<String> wishList) {

        final User user = User.getInstance(cx);

        if (containsUser(user.getUserId())) {
            // If user is already present then update the existing items.
            getMap().get(user.getUserId()).addAll(wishList);

        } else {
            // otherwise add a new entry for the user.
            getMap().put(user.getUserId(), new HashSet<>(wishList));
        }

        updatePreference(cx);
    }

    /***
     * Gets the map of [userId, Set of pids...]
     */
    public Map<String, Set<String>> getMap() {

        // map can be null after construction or after restoring JSON without it, so all access
        // goes through here.
        if (map == null) {

            map = new HashMap<>();
        }

        return map;
    }

    /**
     * Add or remove to the wish list
     *
     * @param cx  the context to add the wishlist
     * @param pid the product id to add remove from wishlist
     */
    public void push(final Context cx, String pid) {

        // Toggles the id: removes pid if it is present, otherwise adds it. A user without an entry
        // gets a new set containing only pid.
        final User user = User.getInstance(cx);

        if (containsUser(user.getUserId())) {

            if (containsWishList(cx, pid)) {
                getMap().get(user.getUserId()).remove(pid);

            } else getMap().get(user.getUserId()).add(pid);

        } else {

            Set<String> setString = new HashSet<>();
            setString.add(pid);
            getMap().put(user.getUserId(), setString);
        }

        updatePreference(cx);
    }

    /**
     * Remove from the wish list
     *
     * @param cx  the context to remove the wishlist
     * @param pid the product id to remove from wishlist
     */
    public void remove(final Context cx, String pid) {

        // A null pid returns without saving. An unknown user still causes a save.
        if (pid == null) return;

        final User user = User.getInstance(cx);

        final Set<String> strings = getMap().get(user.getUserId());
        if (strings != null) {
            strings.remove(pid);
        }

        updatePreference(cx);
    }

    /**
     * Sync the local store with the server (With full replacement)
     *
     * @param cx       the context
     * @param wishList the product ids to store
     */
    public void sync(final Context cx, final List<String> wishList) {

        final User user = User.getInstance(cx);

        // The user's existing ids are discarded rather than merged.
        if (containsUser(user.getUserId()))
            getMap().remove(user.getUserId());

        getMap().put(user.getUserId(), new HashSet<>(wishList));

        updatePreference(cx);
    }

    public void updateLocalInstance(Context context, List<Product> products) {
        List<String> productIds = new ArrayList<>();
        for (Product category : products) {
            // Stores the parent id, not the product's own id, so later contains checks must use
            // parent ids.
            productIds.add(category.getParentId());
        }
        sync(context, productIds);
    }

    /**
     * Saves the current instance to the shared preferences.
     *
     * @param cx context to update preference.
     */
    public void updatePreference(final Context cx) {

        // Saves the shared instance, which is the same object as this only when obtained through
        // getInstance.
        final WishlistManager instance = mInstance;

        final SharedPreferences prefs = cx.getSharedPreferences(COM_WISH_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(KEY_WISH_PREF, GsonHelper.getInstance().toJson(instance));
        // apply() writes in the background, and the in-memory map is already up to date.
        editor.apply();

        AppPreferences.getUser(cx);
    }

    /**
     * Whether its available on this device
     *
     * @param customerId the customer id to check
     * @return true if available in the device
     */
    public boolean containsUser(final String customerId) {
        return getMap().size() > 0 && getMap().containsKey(customerId);
    }

    /**
     * Whether the product is in the current user's wish list
     *
     * @param cx  the context
     * @param pid the pid to check
     * @return true if exists
     */
    public boolean containsWishList(final Context cx, String pid) {
        // False when the current user has no entry.
        return getMap().size() > 0 && containsUser(User.getInstance(cx).getUserId()) && getMap().get(User.getInstance(cx).getUserId()).contains(pid);
    }

    /**
     * The list of items to use in product list
     * @return list of ids
     */
    public Set<String> getList(final Context context) {
        // Returns the live stored set, so changing it alters the wishlist without saving. An
        // unknown user gets a new empty set that is not stored.
        return getMap().containsKey(User.getInstance(context).getUserId()) ? getMap().get(User.getInstance(context).getUserId()) : new HashSet<>();
    }
}
