/*
 * Drains eventChannel, handling each request and UI state pair in a separate child coroutine;
 * returns once the channel closes and every child finishes.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun PlpFollowViewModel.FollowEventCollector() =
    coroutineScope {
        eventChannel.consumeEach { (request, uiState) ->
            launch {
                PlpRequestCollector(uiState, request)
            }
        }
    }
