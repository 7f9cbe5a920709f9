/*
 * BIN hash check result: whether the hash is valid, plus a message.
 */
package `in`.pellalor.pgwrapper.model

data class BinHashResponseDTO(
    val isValidBinHash: Boolean,
    val message: String
)
