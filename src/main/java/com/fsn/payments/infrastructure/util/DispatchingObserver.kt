package com.fsn.payments.infrastructure.util

import androidx.lifecycle.Observer

/**
 * Observer that passes each changed value to [callback] according to [mode]
 * @param callback function to execute when the LiveData state changes to value
 * @param mode denotes the processing mode
 */
class DispatchingObserver<T>(
  private val callback: (T?) -> Unit,
  private val mode: Int
) : Observer<T> {
  /**
   * These modes are private, so callers must pass the raw ints 0 or 1 to the constructor.
   */
  companion object {
    private const val RUN_ON_ALL_VALUES = 0
    private const val RUN_ON_ALL_NON_NULL_VALUES = 1
  }

  /**
   * This method is called whenever the value is changed.
   * Executes [callback] function on the value after processing with the respective [mode]
   */
  override fun onChanged(value: T) {
    // Any other mode skips processing and hands the value, null included, straight to callback.
    when (mode) {
      RUN_ON_ALL_VALUES         -> value.observeValue(callback)
      RUN_ON_ALL_NON_NULL_VALUES-> value.observeNonNull(callback)
      else                      -> callback(value)
    }
  }
}

private fun <T> T?.observeValue(callback: (T?) -> Unit) = callback(this)

private fun <T> T?.observeNonNull(callback: (T?) -> Unit) {
  if (this != null) callback(this)
}
