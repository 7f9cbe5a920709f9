/*
 * Declares an empty class with no members or behavior.
 */
package com.fsn.nds.app.modules.home.widgets

class NdnEmptyHolder
