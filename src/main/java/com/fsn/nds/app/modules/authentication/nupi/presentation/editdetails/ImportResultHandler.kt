/*
 * Maps the result of saving imported user data to one banner message passed to onResult. Failures
 * become error banners. Successes become promo or info banners, depending on whether the view
 * model judges the import complete.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.model.ImportFailedException
import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result

internal class ImportResultHandler(
        private val result: Result<*>,
    private val onResult: (BannerMessage) -> Unit,
    private val viewModel: NupiSignupViewModel,
) {
    internal fun run() {
        // Result subtypes other than Failure and Success produce no banner at all.
        when (val importResult = result) {
            is Result.Failure<*> -> {
                // An ImportFailedException supplies both title and message. Any other exception
                // uses its localized message, or "Something went wrong" when that is null, with an
                // empty subtitle.
                when (val error = importResult.exception) {
                    is ImportFailedException -> {
                        onResult.invoke(BannerMessage.ErrorBanner(error.title, error.message))

                    }
                    else ->
                    onResult(
                        BannerMessage.ErrorBanner(
                            error.localizedMessage ?: "Something went wrong",
                            sub = ""
                        )
                    )
                }
            }

            is Result.Success<*> -> {
                // The success payload is cast to SaveUserImportDataResponse; a null title or
                // description becomes an empty string.
                val saved = (importResult.result as SaveUserImportDataResponse)
                val title = saved.title ?: ""
                val description = saved.description ?: ""
                // A complete import yields a PromoBanner and an incomplete one an InfoBanner, both
                // with the same title and description.
                return if (NupiSignupViewModel.isImportComplete(saved)) {
                    onResult(
                        BannerMessage.PromoBanner(title, description)
                    )
                } else {
                    onResult(
                        BannerMessage.InfoBanner(title, description)
                    )
                }
            }

            else -> {
            }
        }
    }
}
