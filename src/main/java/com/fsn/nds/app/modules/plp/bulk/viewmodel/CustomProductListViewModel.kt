/*
 * Creates one repository per ViewModel through RepositoryHolder, passing the ViewModel as
 * lifecycle owner so the repository's onCreate and onDestroy track the lifecycle it exposes.
 */
package com.fsn.nds.app.modules.plp.bulk.viewmodel

import android.app.Application

import com.fsn.nds.app.modules.plp.bulk.repository.RepositoryHolder
import com.fsn.nds.app.modules.plp.bulk.repository.provider.CustomProductListRepository
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel

class CustomProductListViewModel(application: Application): LifeCycleOwnerViewModel(application){

    val productListRepository: CustomProductListRepository = RepositoryHolder.getRepo(
        application,
        this
    )

}
