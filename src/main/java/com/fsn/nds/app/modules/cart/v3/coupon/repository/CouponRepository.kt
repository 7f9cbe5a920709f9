/*
 * Marks coupon repositories, which also observe Android lifecycle events.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.repository

import androidx.lifecycle.LifecycleObserver

interface CouponRepository : LifecycleObserver
