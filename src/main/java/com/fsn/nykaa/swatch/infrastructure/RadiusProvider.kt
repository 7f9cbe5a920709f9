/*
 * Declares an empty interface with no members or default behavior.
 */
package com.fsn.nykaa.swatch.infrastructure

interface RadiusProvider
