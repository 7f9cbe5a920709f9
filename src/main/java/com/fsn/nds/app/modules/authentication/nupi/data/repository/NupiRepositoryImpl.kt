/*
 * Implements the repository with Retrofit calls wrapped in RxJava, passed through a shared retry
 * helper, run on the IO scheduler and observed on the main thread. Each result is exposed as a
 * Flow built by the base class's asFlow. bindLifecycle hands the owner to the base repository's
 * observe. Both calls share one RetrofitApiProvider, whose context feeds the service lookup and
 * the subscription.
 */
package com.fsn.nds.app.modules.authentication.nupi.data.repository

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.fsn.nds.infrastructure.api.response.BaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow

class NupiRepositoryImpl( applicationContext: Context) : BaseRepository(),NupiRepository{

    private val apiProvider = RetrofitApiProvider(applicationContext)

    override fun bindLifecycle(owner: LifecycleOwner) {
        observe(owner)
    }

    override fun saveImportedData(payload: HashMap<String, Any>): Flow<Any> {
        return asFlow {
            val callback = this

            // The caller's map is changed in place: domain, device type and app version are added,
            // replacing any values already stored under those keys.
            payload["domain"] = "NYKAA_FASHION"
            payload["deviceType"] = "ANDROID"
            payload["appVersion"] = "2.8.9"
            // The endpoint URL is built from the current environment by the address utility,
            // whereas getProfileDetails picks its host itself.
            val uri = AddressAdapterUtils.buildUrl(
                ApiConfig.environment,
                StringBuilder(),
                "://",
                "/fashion/customer/saveUserImportedData"
            )

            val context = apiProvider.context
            // The callback is the asFlow receiver, so the subscription's outcome is delivered into
            // the returned Flow. getService is asserted non-null and throws if it returns null.
            AddressAdapterUtils.subscribeWithCallback(
                context,
                "saveImportedData",
                callback,
                AddressAdapterUtils.mapWithRetry(
                    apiProvider,
                    5,
                    RetrofitClient.getService(context)!!.saveUserImportData(uri, payload)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            )
        }
    }

    override fun getProfileDetails(): Flow<Any> {
        return asFlow {
            val callback = this
            var headerHashMap = HashMap<String, String>()
            RetrofitApiProvider.addTokenHeader("token", headerHashMap)
            val context = apiProvider.context
            var uri: String
            // The Release environment uses the production host, and any other environment uses the
            // preprod host. The path is appended to the chosen host when the request is built
            // below.
            if (ApiConfig.environment == Environment2.Release) {
                uri = "https://api.shop.example/"
            } else {
                uri = "https://preprod-api.shop.example/"
            }

            AddressAdapterUtils.subscribeWithCallback(
                context,
                "importProfileDetails",
                callback,
                AddressAdapterUtils.mapWithRetry(
                    apiProvider,
                    14,
                    RetrofitClient.getService(context)!!.getProfileDetail(uri + "fashion/customer/getProfileDetailsForImport")
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            )
        }
    }
}
