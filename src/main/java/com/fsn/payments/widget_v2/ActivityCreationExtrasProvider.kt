/*
 * Supplies view-model creation extras, using the optional producer when present and otherwise the
 * activity's defaults.
 */
package com.fsn.payments.widget_v2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    val activity: AppCompatActivity
): () -> CreationExtras {

    val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
