/*
 * Empty class declaration with no state, constructor parameters or methods.
 */
package com.fsn.nds.app.modules.address.importaddress.data.mapper

class AddressMapper
