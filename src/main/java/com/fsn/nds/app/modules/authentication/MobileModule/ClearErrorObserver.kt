/*
 * Hides the mobile-number error on each emitted string; errors and completion from the source are
 * ignored.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import io.reactivex.observers.DisposableObserver

class ClearErrorObserver(private val fragment: EnterMobileNumberFragment) : DisposableObserver<String>() {

    override fun onNext(text: String) {
        // Passing null takes the hidden branch of showError: gray background, text gone.
        fragment.showError(null as String?)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
