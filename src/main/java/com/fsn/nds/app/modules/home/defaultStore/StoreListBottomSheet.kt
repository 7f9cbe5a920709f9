/*
 * Bottom sheet listing the stores named in the remote default-store config, plus a final
 * always-ask entry. The adapter's click handler saves the choice and sets the shared selectionMade
 * flag. It then calls DismissBottomSheetReference, which dismisses this sheet 500 ms later.
 * onDismiss calls the onDismiss callback only when that flag is set.
 */
package com.fsn.nds.app.modules.home.defaultStore

import android.content.DialogInterface
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.defaultStore.adapters.StoreListAdapter
import com.fsn.nds.app.modules.home.defaultStore.model.DefaultStoreModel
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.activities.dialogs.BindingBottomSheetDialog
import com.fsn.nds.databinding.StoreListBaseBinding
import com.fsn.nds.infrastructure.ApiPrioritisationManager

class StoreListBottomSheet : BindingBottomSheetDialog<StoreListBaseBinding>() {

    /**
     * Must be assigned before a selection dismisses the sheet, because onDismiss invokes it in
     * that case.
     */
    lateinit var onDismiss: () -> Unit

    override fun getLayoutId(): Int = R.layout.fragment_store_list_bottom_sheet

    override fun onViewBound() {
        val adapter = StoreListAdapter()
        viewBinder.storeList.adapter = adapter

        val stores = arrayListOf<DefaultStoreModel>()

        val currentDefaultStore = AppPreferences.getDefaultStore(context)
        val stringArray = RemoteConfigs.getDefaultStoreConfig()!!.defaultStoreList
        stringArray.forEach {
            val store = ApiPrioritisationManager.findPageByTitle(it)
            // The title is the capitalized name, and a page with no "url" entry gets an empty icon
            // url. The entry starts checked when the name equals the saved default, ignoring case:
            // a saved "mumbai" checks "Mumbai".
            val storeModel = DefaultStoreModel(
                AppUtils.capitalizeWords(it)!!,
                it.equals(currentDefaultStore, ignoreCase = true),
                store["url"] as String? ?: ""
            )
            stores.add(storeModel)
        }

        val alwaysAsk = context?.getString(R.string.always_ask_when_open_app) ?: ""
        // This entry must stay last, because CheckChangedReference saves "DEFAULT_STORE_NONE" for
        // the final position. It starts checked when that value is the saved default.
        stores.add(
            DefaultStoreModel(
                alwaysAsk,
                currentDefaultStore == "DEFAULT_STORE_NONE",
                RemoteConfigs.getDefaultStoreConfig()!!.defaultItemUrl
            )
        )

        val callback = DismissBottomSheetReference(this)
        adapter.items = stores
        adapter.dismissBottomSheet = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (StoreListAdapter.selectionMade) {
            onDismiss.invoke()
        }
        super.onDismiss(dialog)
    }
}
