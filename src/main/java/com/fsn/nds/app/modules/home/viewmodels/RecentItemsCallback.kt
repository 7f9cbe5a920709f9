package com.fsn.nds.app.modules.home.viewmodels

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.RecentItemsResponse

/**
 * Callback type of MiscApi.getRecentItems (the account page's order widget check);
 * OrderWidgetCallback is the implementation.
 */
abstract class RecentItemsCallback : ApiCallback<RecentItemsResponse>()
