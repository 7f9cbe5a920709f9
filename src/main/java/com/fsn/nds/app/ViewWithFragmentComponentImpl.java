/*
 * Empty component for views inside fragments that keeps no state.
 */
package com.fsn.nds.app;

public final class ViewWithFragmentComponentImpl extends HiltComponents.ViewWithFragmentC {
    public ViewWithFragmentComponentImpl() {
    }
}
