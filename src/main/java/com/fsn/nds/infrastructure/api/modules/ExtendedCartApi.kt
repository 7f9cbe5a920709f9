package com.fsn.nds.infrastructure.api.modules

/**
 * It adds no members, so implementers need only CartApi2's three methods.
 */
interface ExtendedCartApi : CartApi2 {

}
