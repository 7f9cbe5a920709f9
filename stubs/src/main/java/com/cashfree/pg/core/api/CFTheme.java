/*
 * Stand-in for the Cashfree PG SDK's CFTheme (com.cashfree.pg:core, served by no registry here):
 * the checkout colours, as "#RRGGBB" strings.
 */
package com.cashfree.pg.core.api;

public class CFTheme {
    private final String navigationBarBackgroundColor;
    private final String navigationBarTextColor;
    private final String buttonBackgroundColor;
    private final String buttonTextColor;
    private final String primaryTextColor;
    private final String secondaryTextColor;

    public CFTheme() {
        this("#6A3FD3", "#FFFFFF", "#6A3FD3", "#FFFFFF", "#11385B", "#808080");
    }

    public CFTheme(String navigationBarBackgroundColor, String navigationBarTextColor,
                   String buttonBackgroundColor, String buttonTextColor,
                   String primaryTextColor, String secondaryTextColor) {
        this.navigationBarBackgroundColor = navigationBarBackgroundColor;
        this.navigationBarTextColor = navigationBarTextColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonTextColor = buttonTextColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }

    public String getNavigationBarBackgroundColor() { return navigationBarBackgroundColor; }
    public String getNavigationBarTextColor() { return navigationBarTextColor; }
    public String getButtonBackgroundColor() { return buttonBackgroundColor; }
    public String getButtonTextColor() { return buttonTextColor; }
    public String getPrimaryTextColor() { return primaryTextColor; }
    public String getSecondaryTextColor() { return secondaryTextColor; }
}
