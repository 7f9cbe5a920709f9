/*
 * Declares no members, so implementing it requires no methods.
 */
package com.fsn.nds.infrastructure.api.modules

interface ApiListener {
}
