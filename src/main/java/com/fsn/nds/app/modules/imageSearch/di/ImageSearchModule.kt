/*
 * Declares an empty object, annotated from the dagger packages, with no members.
 */
package com.fsn.nds.app.modules.imageSearch.di

import dagger.h
import dagger.hilt.e

@h
@e
object ImageSearchModule
