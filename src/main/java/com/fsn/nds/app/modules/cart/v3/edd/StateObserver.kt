/*
 * Turns view-model state events into updates on the owning sheet, in a mode fixed at construction.
 * In pincode mode, errors are tracked and shown, and a result closes the sheet. In address mode,
 * states update the address adapter, and a result reloads the cart and then closes the sheet.
 */
package com.fsn.nds.app.modules.cart.v3.edd

import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.pdp.edd.model.CancellationException
import com.fsn.nds.app.modules.pdp.edd.model.GenericException
import com.fsn.nds.app.modules.pdp.edd.model.PincodeException
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.ApiException

class StateObserver(private val owner: CartDeliveryCheckSheet, private val mode: Int) : Observer<Any> {
  override fun onChanged(value: Any) {
    when (mode) {
      MODE_PINCODE -> {
        value as Event<State<Any>>
        // A null content matches no branch, so nothing is updated.
        when (val state = value.contentIfNotHandled) {
          is State.Loading -> {
            owner.binding.eddView.setLoading(true)
          }
          is State.Error -> {
            owner.binding.eddView.setLoading(false)
            // Every pincode error is tracked with check set to true and the generic message,
            // whatever the exception type.
            owner.trackPincodeCheck(
              owner.pincode,
                owner.getString(R.string.sorry_unable_to_delivery), true
            )
            // Cancellation only hides the keyboard and clears focus; every other type shows the
            // generic message, with a code taken from the exception, a fixed value, or 0.
            when (val ex = state.exception) {
              is CancellationException -> {
                AppUtils.hideSoftInputForFragment(owner.activity, owner.binding.eddView)
                owner.binding.eddView.binding.pincodeInput.clearFocus()
              }
              is ApiException -> {
                owner.showMessage( ex.statusCode, owner.getString(R.string.sorry_unable_to_delivery))
              }
              is PincodeException -> {
                owner.showMessage(
                  28,
                  owner.getString(R.string.sorry_unable_to_delivery)
                )
              }
              is GenericException -> {
                owner.showMessage(
                  ApiError(ex.cause).code,
                  owner.getString(R.string.sorry_unable_to_delivery)
                )
              }
              else -> {
                owner.showMessage(0, (owner.getString(R.string.sorry_unable_to_delivery)))
              }
            }
          }
          is State.Result -> {
            // The default empty pincode makes trackPincodeCheck use the saved one.
            owner.reportDeliveryError(check = true)
            owner.dismissAllowingStateLoss()
          }
        }
      }
      else -> {
        value as Event<State<Any>>
        when (val state = value.contentIfNotHandled) {
          is State.Loading<*> -> {
            owner.addressAdapter?.run {
              // A null id targets the empty section name.
              val section = if (state.id == null) "" else state.id as String
              updateAddressState(section, state)
            }
          }
          is State.Error -> {
            when (val ex = state.exception) {
              is PincodeException -> {
                // This is the adapter index of the failing pincode's row, or -1 when there is no
                // adapter, and it is then used for scrolling.
                val index = owner.addressAdapter?.updateAddressState(ex.pincode!!, state) ?: -1
                // The change is tracked here directly, and then reportDeliveryError tracks it
                // again through the sheet's chosen path.
                EventTracker.trackPincodeChange(owner.pincode, ex.errorMessage, false)
                owner.reportDeliveryError(owner.pincode, errorMessage = ex.errorMessage)
                owner.scrollToOffset(index)
              }
              is CancellationException -> {
                // A cancelled request resets that address row to a plain result.
                owner.addressAdapter?.updateAddressState(ex.id, State.Result(Any()))
              }
              is ApiException -> {
                val error = ApiError(ex)
                // The error code, or "0" when it is null, names the row to reset.
                owner.addressAdapter?.updateAddressState(
                  ex.errorCode ?: "0",
                  State.Result(Any())
                )
                owner.reportDeliveryError(owner.pincode, errorMessage = error.getMessage())
                owner.showErrorSnackbar(error)
              }
              else -> {
                val error = ApiError(state.exception)
                owner.reportDeliveryError(owner.pincode, errorMessage = error.getMessage())
                owner.showErrorSnackbar(error)
              }
            }
          }
          is State.Result -> {
            // Reports with defaults and reloads the cart on the view model before the
            // sheet closes.
            owner.reportDeliveryError()
            owner.viewModel.reloadCart()
            owner.dismissAllowingStateLoss()
          }
        }
      }
    }
  }

  companion object {
    /**
     * Any mode value other than MODE_PINCODE behaves as address mode.
     */
    const val MODE_ADDRESS = 1
    const val MODE_PINCODE = 0
  }
}
