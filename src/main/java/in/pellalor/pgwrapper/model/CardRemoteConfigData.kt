/*
 * Card tokenization settings: confirm flag, auto-selected checkbox visibility, checkbox text and
 * its clickable part; all default to false or empty.
 */
package `in`.pellalor.pgwrapper.model

data class CardRemoteConfigData(
    val isConfirmCardTokenization: Boolean = false,
    val showAutoSelectedCheckBox: Boolean = false,
    val checkBoxText: String = "",
    val checkBoxTextClickablePart: String = ""
)
