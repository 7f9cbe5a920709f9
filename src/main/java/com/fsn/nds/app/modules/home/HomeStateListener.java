package com.fsn.nds.app.modules.home;

/**
 * Declares an empty interface with no members.
 */
public interface HomeStateListener {
}
