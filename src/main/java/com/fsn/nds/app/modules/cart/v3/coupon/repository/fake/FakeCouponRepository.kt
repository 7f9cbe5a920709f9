/*
 * A fake coupon repository that fetches nothing. It only registers itself with the owner's
 * lifecycle when it is constructed.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.repository.fake

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlin.random.Random

class FakeCouponRepository(
    applicationContext: Context,
    private val owner: LifecycleOwner
) : com.fsn.nds.app.modules.cart.v3.coupon.repository.CouponRepository {
    init {
        Random(System.currentTimeMillis() / 1000)
        owner.lifecycle.addObserver(this)
    }
}
