/*
 * Declares AddressImportModule as an empty Kotlin object, with one instance and no members.
 */
package com.fsn.nds.app.modules.address.importaddress.di

import dagger.h
import dagger.hilt.e

@h
@e
object AddressImportModule
