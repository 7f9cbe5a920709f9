/*
 * Holds small helpers for hiding views and observing LiveData.
 */
package `in`.pellalor.pgwrapper.utils

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The activity found from the context is the lifecycle owner, so observation lasts until that
 * activity is destroyed.
 */
fun <T : Any> MutableLiveData<T>.observeWithContext(context: Context, observer: (T) -> Unit) {
    observe(FragmentComponentManager.findActivity(context) as LifecycleOwner, Observer { observer(it) })
}

fun hideView(view: View?) {
    view?.visibility = View.GONE
}
