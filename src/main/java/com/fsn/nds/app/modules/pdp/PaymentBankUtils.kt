/*
 * filterBanksWithCards returns a new list, in input order, of only the banks whose noCostEmiList
 * is non-empty. CardType2 maps card kinds to readable text.
 */
package com.fsn.nds.app.modules.pdp

class PaymentBankUtils {

    object BankListFilter {
        fun filterBanksWithCards(banks: ArrayList<Banks>): ArrayList<Banks> {
            val validBanks = ArrayList<Banks>()
            banks.forEach { bank ->
                if (bank.noCostEmiList.isNotEmpty()) {
                    validBanks.add(bank)
                }
            }
            return validBanks
        }
    }

    enum class CardType2(val card: String) {

        CREDITCARD("credit card"), DEBITCARD("debit card")
    }
}
