/*
 * Declares a class with no members or state.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.models

class AddressUiEmpty
