/*
 * Declares a stateless singleton object that has no members.
 */
package com.fsn.nykaa.swatch.compose.util.text

object TextStyleFactory
