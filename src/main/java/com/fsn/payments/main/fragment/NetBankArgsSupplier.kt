/*
 * Reads one of NetBankBottomSheet's arguments on demand. Index 0 returns the net_bank_list array,
 * and any other index returns pay_button_text.
 */
package com.fsn.payments.main.fragment

import com.evleno.pg_facade.NetBank
import kotlin.collections.emptyList

class NetBankArgsSupplier(
    val owner: NetBankBottomSheet,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {

            // Missing arguments yield an empty list or an empty string.
            0 ->owner.arguments?.getParcelableArrayList<NetBank>("net_bank_list") ?: emptyList<Any>()

            else ->owner.arguments?.getString("pay_button_text") ?: ""

        }
    }

}
