/*
 * Declares FragmentConstants as an empty class with no members.
 */
package com.fsn.nds.app.modules.home.myaccount.fragment

class FragmentConstants
