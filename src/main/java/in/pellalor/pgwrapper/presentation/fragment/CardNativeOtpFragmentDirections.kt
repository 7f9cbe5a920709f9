/*
 * Has no navigation actions of its own and cannot be instantiated.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

class CardNativeOtpFragmentDirections private constructor() {
  companion object
}
