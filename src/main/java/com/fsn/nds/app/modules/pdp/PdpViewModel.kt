package com.fsn.nds.app.modules.pdp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class PdpViewModel : ViewModel() {
    /**
     * JvmField exposes liveData to Java callers as a plain field, with no getter.
     */
    @kotlin.jvm.JvmField
    val liveData = MediatorLiveData<Any>()
}
