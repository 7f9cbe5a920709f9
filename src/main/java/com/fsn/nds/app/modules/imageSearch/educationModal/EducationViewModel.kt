/*
 * On creation it launches the education sync on the IO dispatcher in viewModelScope, so collection
 * ends when the view model is cleared; educationState refers to the same MediatorLiveData object
 * as educationVisibility.
 */
package com.fsn.nds.app.modules.imageSearch.educationModal

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.objects.ViewModels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EducationViewModel(application: Application) : BaseViewModel(application) {
    val cache: EducationStore = EducationStore(getApplication())
    val educationVisibility: MediatorLiveData<Boolean?> = MediatorLiveData()
    val educationState: MediatorLiveData<Boolean?> = educationVisibility

    init {
        viewModelScope.launch(Dispatchers.IO) {
            EducationSyncLambda(this@EducationViewModel).run()
        }
    }
}
