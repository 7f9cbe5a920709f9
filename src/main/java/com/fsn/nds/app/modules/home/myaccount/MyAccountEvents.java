/*
 * Interface with no methods that holds only a nested annotation type with no elements.
 */
package com.fsn.nds.app.modules.home.myaccount;

public interface MyAccountEvents {

    @interface MyAccountEventMarker {
    }

}
