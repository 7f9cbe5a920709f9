/*
 * Card type lookup result: BIN, type, network and icon URLs, all optional.
 */
package `in`.pellalor.pgwrapper.model

data class CardTypeInfo(
    val bin: String? = null,
    val type: String? = null,
    val networkType: String? = null,
    val issuerBankIconUrl: String? = null,
    val networkTypeIconUrl: String? = null
)
