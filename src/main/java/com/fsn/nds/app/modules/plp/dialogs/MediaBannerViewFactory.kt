package com.fsn.nds.app.modules.plp.dialogs

import android.content.Context

import com.fsn.nds.app.widgets.bannerview.view.MediaBannerView

/**
 * Factory for creating a [MediaBannerView] instance.
 */
private val MediaBannerViewFactory: (Context) -> MediaBannerView = { context ->
    MediaBannerView(context)
}
