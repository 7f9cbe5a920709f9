/*
 * A LoadingCallback built with an empty string whose onSuccess ignores the result.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.fragment.app.FragmentActivity
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback

class EmptyCallback(activity: FragmentActivity) : LoadingCallback<Any>(activity, "") {
	
	override fun onSuccess(t: Any?) {}
	
}
