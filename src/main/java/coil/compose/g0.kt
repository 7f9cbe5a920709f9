/*
 * Declares an empty class g0 with no members, state or behaviour.
 */
package coil.compose

class g0
