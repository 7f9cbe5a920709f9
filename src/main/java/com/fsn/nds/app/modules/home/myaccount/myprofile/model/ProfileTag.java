/*
 * Annotation type with no elements, default retention and no declared target.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model;

public @interface ProfileTag {
}
