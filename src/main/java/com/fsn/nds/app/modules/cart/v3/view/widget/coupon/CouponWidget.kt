package com.fsn.nds.app.modules.cart.v3.view.widget.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CouponItem

/**
 * The cart's coupon entry drawn with compose (coupon widget V3): "Apply coupon", or the applied
 * coupon's code. A tap hands the coupon item to action.
 */
@Composable
fun CouponWidget(couponItem: CouponItem, action: Function1<Any?, Any?>?) {
    val code = couponItem.getCouponCode()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { action?.invoke(couponItem) }
            .padding(16.dp)
    ) {
        if (code.isEmpty()) {
            Text(text = stringResource(R.string.apply_coupon))
        } else {
            Text(text = stringResource(R.string.coupon_applied_v3))
            Text(text = code)
        }
    }
}
