package com.fsn.nds.app.utils

 /**
  * A callback interface to notify the listener with an integer value.
  */
 interface IntCallback {
     /**
      * Called when an integer value is available.
      *
      * @param value The integer value passed to the callback.
      */
     fun onValue(value: Int)
 }
