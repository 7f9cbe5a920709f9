/*
 * ViewModel holding one MediatorLiveData of nullable values for observers.
 */
package com.fsn.nds.app.modules.pdp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class ProductViewModel2 : ViewModel() {

    val mergedLiveData: MediatorLiveData<Any?> = MediatorLiveData()
}
