/*
 * Adds a fragment to the given container under the fragment's own tag, optionally pushing an
 * unnamed back-stack entry, then commits the transaction.
 */
package com.fsn.rateandreview.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction()
    val result = if(addToBackStack)
        transaction.add(frameId, fragment, fragment.tag).addToBackStack(null)
    else
        transaction.add(frameId, fragment, fragment.tag)
    result.commit()
}
