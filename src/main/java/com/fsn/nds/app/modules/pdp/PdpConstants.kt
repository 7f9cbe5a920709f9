/*
 * Declares an empty singleton object in the pdp package.
 */
package com.fsn.nds.app.modules.pdp

object PdpConstants
