/*
 * Plain holder, with no Gson annotations, of an optional index and title plus a selected flag that
 * can change after creation.
 */
package com.evleno.ndn_sdk.server_response

class Selection(val index : Int?, val title : String?, var isSelected : Boolean)
