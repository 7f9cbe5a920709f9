/*
 * Builds a new provider repository on every getRepo call; nothing is cached.
 */
package com.fsn.nds.app.modules.plp.bulk.repository

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.fsn.nds.app.modules.plp.bulk.repository.provider.CustomProductListRepository

object RepositoryHolder {
    inline fun <reified T> getRepo(
        context: Context,
        owner: LifecycleOwner
    ): T {
        // With reified T this cast is checked at runtime and throws for an incompatible type.
        return CustomProductListRepository(
            context,
            owner
        ) as T
    }
}
