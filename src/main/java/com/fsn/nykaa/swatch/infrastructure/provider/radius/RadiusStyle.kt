/*
 * Declares RadiusStyle as an interface with no members, so implementers define nothing.
 */
package com.fsn.nykaa.swatch.infrastructure.provider.radius

interface RadiusStyle {
}
