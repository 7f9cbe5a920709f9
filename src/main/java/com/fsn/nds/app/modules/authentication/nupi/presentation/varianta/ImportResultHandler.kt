/*
 * Turns an import Result into a BannerMessage and passes it to onResult. Failures become error
 * banners, successes become promo or info banners, and the loading state emits nothing.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.model.ImportFailedException
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result

class ImportResultHandler(
    private val state: Result<*>,
    private val onResult: (BannerMessage) -> Unit,
    private val viewModel: NupiSignupViewModel,
) {
    operator fun invoke() {
        when (state) {
            is Result.Failure<*> -> {
                // An ImportFailedException supplies both the title and the subtitle. Any other
                // exception uses its localizedMessage, or the fixed fallback text, as the title
                // and leaves the subtitle empty.
                when (val exception = state.exception) {
                    is ImportFailedException -> onResult(
                        BannerMessage.ErrorBanner(
                            exception.title,
                            exception.message,
                        )
                    )

                    else -> onResult(
                        BannerMessage.ErrorBanner(
                            exception.localizedMessage ?: "Something went wrong",
                            ""
                        )
                    )
                }
            }

            is Result.Loading<*> -> {}
            is Result.Success<*> -> {
                // The cast throws ClassCastException if the success payload is any other type.
                val importResponse = state.result as SaveUserImportDataResponse

                // The view model's completeness check picks the banner: a complete import gives
                // PromoBanner and an incomplete one gives InfoBanner. In either case, a null title
                // or description becomes an empty string.
                when (NupiSignupViewModel.isImportComplete(importResponse)) {
                    true -> onResult(
                        BannerMessage.PromoBanner(
                            importResponse.title ?: "",
                            importResponse.description ?: ""
                        )
                    )

                    false -> onResult(
                        BannerMessage.InfoBanner(
                            importResponse.title ?: "",
                            importResponse.description ?: ""
                        )
                    )
                }
            }
        }
    }
}
