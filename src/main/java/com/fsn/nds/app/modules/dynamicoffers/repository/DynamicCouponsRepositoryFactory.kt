package com.fsn.nds.app.modules.dynamicoffers.repository

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * Factory for creating a [DynamicCouponsRepository].
 */
interface DynamicCouponsRepositoryFactory {
    /**
     * Creates a new instance of [DynamicCouponsRepository].
     *
     * @param context The application context.
     * @param owner The lifecycle owner for managing the repository's lifecycle.
     */
    fun create(
        context: Context,
        owner: LifecycleOwner,
    ): com.fsn.nds.app.modules.dynamicoffers.repository.provider.DynamicCouponsRepository
}
