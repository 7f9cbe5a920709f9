/*
 * Base row contract: getComponentType supplies the view type that the adapter switches on.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model;

public interface ProfileItem {

    int getComponentType();
}
