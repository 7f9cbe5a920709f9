/*
 * Holds a list of account items, which is empty unless one is given.
 */
package com.fsn.nds.app.modules.home.model

data class AccountItemData(
    val accountItemList: List<AccountListItem> = emptyList()
)
