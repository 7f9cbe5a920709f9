/*
 * Subclass of the older address EditAddressFragment that adds only an empty public no-argument
 * constructor.
 */
package com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment;

import com.fsn.nds.app.modules.address.fragments.EditAddressFragment;

public class MyAddressFragment2 extends EditAddressFragment {

    public MyAddressFragment2() {

    }

}
