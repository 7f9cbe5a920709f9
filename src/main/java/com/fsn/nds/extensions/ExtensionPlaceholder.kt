/*
 * Declares an empty class with no members, state or behavior.
 */
package com.fsn.nds.extensions

class ExtensionPlaceholder
