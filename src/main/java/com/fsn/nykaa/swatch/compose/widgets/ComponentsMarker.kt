/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.fsn.nykaa.swatch.compose.widgets

class ComponentsMarker
