/*
 * Enumerates the navigation drawer entries. Each entry carries three Android resource ids: an icon
 * drawable, a title string and a web-URL string.
 */
package com.fsn.nds.app.modules.home;

import com.fsn.nds.R;

public enum DrawerMenuItem {
    /**
     * An icon or URL id of 0 means the entry has no such resource. 0 is Android's null resource
     * id, Resources.ID_NULL.
     */
    Notifications(R.drawable.ic_notification, R.string.notifications, 0),
    Orders(R.drawable.ic_my_orders, R.string.my_orders, 0),
    Wishlist(R.drawable.ic_heart, R.string.my_wishlist, 0),
    StyleFiles(R.drawable.ic_style_file, R.string.style_files, R.string.style_files_url),
    CountryCurrency(0, R.string.country_currency, 0),
    ContactUs(0, R.string.title_contact_us, R.string.contact_us_url),
    HelpCenter(0, R.string.title_help_center, R.string.get_help_url),
    ShippingPolicy(0, R.string.shipping_policy, R.string.shipping_url),
    TermsConditions(0, R.string.title_terms_n_conditions, R.string.terms_url),
    PrivacyPolicy(0, R.string.privacy_policy, R.string.privacy_policy_url),
    RateApp(0, R.string.rate_app, 0),
    /**
     * SignIn and LogOut share the same logout icon and differ only in title.
     */
    SignIn(R.drawable.ic_logout, R.string.sign_in, 0),
    LogOut(R.drawable.ic_logout, R.string.logout, 0),
    ResponsibleDisclosure(0, R.string.title_responsible_disclosure, R.string.responsible_disclosure),
    Chat(R.drawable.ic_chat, R.string.chat_with_us, R.string.chat_url),
    AboutUs(0, R.string.title_about_us, R.string.about_us_url);

    /**
     * These are set only by the constructor and read through the getters below.
     */
    private int iconId;
    private int titleId;
    private int webUrlId;

    private DrawerMenuItem(int iconId, int titleId, int webUrlId) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.webUrlId = webUrlId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final int getTitleId() {
        return this.titleId;
    }

    public final int getWebUrlId() {
        return this.webUrlId;
    }
}
