/*
 * Empty interface; it declares no methods for implementers to supply.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model;

public interface ProfileSelectable {

}
