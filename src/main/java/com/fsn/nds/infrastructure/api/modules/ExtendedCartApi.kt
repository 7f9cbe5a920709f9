package com.fsn.nds.infrastructure.api.modules

/**
 * It adds no members, so implementers need only FreeSampleApi's three methods.
 */
interface ExtendedCartApi : FreeSampleApi {

}
