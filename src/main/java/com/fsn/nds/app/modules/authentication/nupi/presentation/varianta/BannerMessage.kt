/*
 * Closed set of banner kinds, each with a title and subtitle; ImportResultHandler chooses which
 * subclass to emit.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

sealed class BannerMessage(val title: String, val subtitle: String) {
    class PromoBanner(title: String, sub: String) : BannerMessage(title, sub)
    class InfoBanner(title: String, sub: String) : BannerMessage(title, sub)
    class ErrorBanner(title: String, sub: String) : BannerMessage(title, sub)
}
