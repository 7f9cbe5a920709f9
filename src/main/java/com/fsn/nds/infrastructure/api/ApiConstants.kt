/*
 * Holds only Marker, a nested class whose constructor is private.
 */
package com.fsn.nds.infrastructure.api

class ApiConstants {

    class Marker private constructor()
}
