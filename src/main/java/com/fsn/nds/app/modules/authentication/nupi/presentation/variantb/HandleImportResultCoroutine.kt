/*
 * Turns a profile import result into a banner message for the caller. A failure gives an error
 * banner, using the import-specific title and message when present. A success gives a promo banner
 * when the import counts as complete, otherwise an info banner.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.model.ImportFailedException
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result

internal suspend fun HandleImportResultCoroutine(
    importState: Result<SaveUserImportDataResponse>,
    onResult: (BannerMessage) -> Unit,
    viewModel: NupiSignupViewModel,
) {
    // Other exceptions use their localized message as the title, falling back to a fixed text,
    // with an empty subtitle; Loading emits no banner, so onResult is not called.
    when (importState) {
        is Result.Failure ->
            when (val e = importState.exception) {
                is ImportFailedException ->
                    onResult(
                        BannerMessage.ErrorBanner(
                            title = e.title,
                            sub = e.message,
                        ),
                    )
                else ->
                    onResult(
                        BannerMessage.ErrorBanner(
                            title = e.localizedMessage ?: "Something went wrong",
                            sub = "",
                        ),
                    )
            }
        is Result.Loading -> {
        }
        is Result.Success -> {
            // A missing title or description becomes an empty string in both success banners.
            val resp = importState.result
            // Called on the class, so the choice rests on the response alone.
            if (NupiSignupViewModel.isImportComplete(resp)) {
                onResult(
                    BannerMessage.PromoBanner(
                        title = resp.title ?: "",
                        sub = resp.description ?: "",
                    ),
                )
            } else {
                onResult(
                    BannerMessage.InfoBanner(
                        title = resp.title ?: "",
                        sub = resp.description ?: "",
                    ),
                )
            }
        }
    }
}
