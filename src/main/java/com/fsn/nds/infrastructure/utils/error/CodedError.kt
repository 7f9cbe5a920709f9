/*
 * Describes an error that carries a string identifier and integer code.
 */
package com.fsn.nds.infrastructure.utils.error

interface CodedError {
    val identifier: String
    val code: Int
}
