/*
 * Declares an empty class with no members or behavior.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

class AddressFragmentHolder
