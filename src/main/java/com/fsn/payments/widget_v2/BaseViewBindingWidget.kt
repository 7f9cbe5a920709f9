/*
 * A LinearLayout base that inflates its view binding straight into itself. It also lazily resolves
 * a PaymentSheetViewModel scoped to the hosting activity, so all widgets in that activity share
 * one instance. Each instance registers itself with the EventBus in its constructor.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel

abstract class BaseViewBindingWidget<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val paymentSharedViewModelLazy: ViewModelLazy<PaymentSheetViewModel>

    val inflatedBinding: VB?

    val binding: VB
        get() = inflatedBinding!!

    val paymentSharedViewModel: PaymentSheetViewModel
        get() = paymentSharedViewModelLazy.value

    init {
        // Throws ClassCastException when the context does not resolve to an AppCompatActivity.
        val activity = context.findContext() as AppCompatActivity
        // Shared view model scoped to the hosting activity
        paymentSharedViewModelLazy = ViewModelLazy(
            PaymentSheetViewModel::class,
            ActivityViewModelStoreLambda(activity),
            ActivityViewModelFactoryLambda(activity),
            ActivityCreationExtrasProvider(activity),
        )
        val inflater = context.getSystemService("layout_inflater") as LayoutInflater
        // Passing true attaches the binding's root to this layout during inflation.
        inflatedBinding = inflate(inflater, this, true)
        EventBus.getInstance().registerUnManagedObject(this)
    }

    abstract fun initViews()
}
