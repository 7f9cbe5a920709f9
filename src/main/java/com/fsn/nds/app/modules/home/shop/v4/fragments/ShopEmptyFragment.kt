/*
 * Subclass that adds nothing to NdnWrapperFragment's behaviour.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment

class ShopEmptyFragment : NdnWrapperFragment()
