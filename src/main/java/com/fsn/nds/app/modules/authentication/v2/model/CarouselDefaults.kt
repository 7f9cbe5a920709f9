/*
 * Declares an empty singleton object that has no members of its own.
 */
package com.fsn.nds.app.modules.authentication.v2.model

object CarouselDefaults
