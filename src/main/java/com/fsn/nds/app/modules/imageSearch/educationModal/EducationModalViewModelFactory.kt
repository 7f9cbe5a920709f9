/*
 * Builds the education modal's view model with the stored Application for ViewModelProvider, and
 * throws for a class EducationViewModel can't be assigned to.
 */
package com.fsn.nds.app.modules.imageSearch.educationModal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class EducationModalViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which still gets an
        // EducationViewModel.
        if (modelClass.isAssignableFrom(EducationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EducationViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
