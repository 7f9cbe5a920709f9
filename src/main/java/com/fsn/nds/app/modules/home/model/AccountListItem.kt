/*
 * Models one account entry as a HomeModelItem, so it can sit in home item lists and can also nest
 * its own itemList of them. Most text fields default to an empty string, but their nullable types
 * still accept null.
 */
package com.fsn.nds.app.modules.home.model

/**
 * itemType defaults to -1 and orderWidgetHeight to 0. subTitle is the only var, so it can change
 * after construction.
 */
data class AccountListItem(val iconUrl : String? = "",
                           val title: String? = "",
                           var subTitle: String? = "",
                           val type: String? = "",
                           val action: String? = "",
                           val loginRequired: Boolean = false,
                           val loginText: String? = "",
                           val itemType:Int?=-1,
                           val trackingId: String? = null,
                           val itemList: List<HomeModelItem> = ArrayList(),
                           val identifier: String? = null,
                           val showWebView: Boolean = false,
                           val orderWidgetUrl: String? = "",
                           val orderWidgetHeight: Int? =0) : HomeModelItem
