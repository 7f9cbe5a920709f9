/*
 * Entry point the host app uses to configure the payment SDK and open its screens, kept as a
 * lazily created singleton. The setters pass values on to other shared holders and to preference
 * stores, and later code reads them from there rather than from this object. Screens are opened
 * either as activities built by Navigator or as a SavedPaymentsFragment placed in a container of
 * the caller's activity. Call initialise before getInstance, and call setPaymentParameters before
 * openAllPaymentsScreen.
 */
package com.fsn.payments

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fsn.payments.builder.NetworkParameters
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.builder.UserParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.enums.PaymentType
import com.fsn.payments.infrastructure.imageprovider.ImageLoader
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.navigation.Navigator
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSingleton
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.main.fragment.SavedPaymentsFragment
import com.fsn.payments.model.FirebaseMetaData
import com.fsn.payments.payment.CreateOrderAndProcessPayment

class PaymentIntegrationManager {
    /**
     * Held only in memory on the singleton; it is never written to preferences, and clearSdkData
     * leaves it unchanged.
     */
    private var isQuickCommerce = false

    /**
     * Replaces any fragment already in containerId. The context must be an AppCompatActivity, or
     * the cast throws ClassCastException.
     */
    private fun attachFragment(context: Context, fragment: Fragment, containerId: Int) {
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerId, fragment)
        // Commits even after the activity has saved its state, which avoids IllegalStateException,
        // but the change can be lost if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Tears down four in-memory singletons, then clears the stored payment-creation info only when
     * a context is given. The stores written by setNetworkParameters and setUserParameters are not
     * touched here.
     */
    fun clearSdkData(context: Context?) {
        PaymentCreationDataSingleton.getInstance().destroyPaymentCreationDataSingleton()
        CreateOrderAndProcessPayment.getInstance().destroyCreateOrderAndProcessPaymentSingleton()
        PaymentEventsExecutor.getInstance().destroyPaymentEventsExecutorSingleton()
        NetworkParametersSingleton.getInstance().destroyNetworkParametersSingleton()
        context?.let {
            val getInfoSharedPreference = GetInfoForPaymentCreationSharedPreference(it)
            getInfoSharedPreference.clearGetInfoForPaymentCreationDao()
        }
    }

    fun openAllPaymentsScreen(context: Context?) {
        // If setPaymentParameters has not supplied parameters, or the context is null, no screen
        // opens.
        val paymentParameters = CreateOrderAndProcessPayment.getInstance().paymentParameters
        if (context != null && paymentParameters != null) {
            val paymentType = paymentParameters.paymentType
            // Gift card purchase and wallet load each get their own screen, and every other type
            // goes to the general list. Wallet load is started for a result with request code 155,
            // so the context must be an AppCompatActivity and the outcome reaches its
            // onActivityResult.
            if (PaymentType.PurchaseGiftCard == paymentType) {
                context.startActivity(Navigator.getInstance()
                        .getPurchaseGiftCardPaymentMethodsIntent(context))
            } else if (PaymentType.LoadNykaaWallet == paymentType) {
                (context as AppCompatActivity).startActivityForResult(Navigator.getInstance()
                        .getLoadWalletPaymentMethodsIntent(context), 155)
            } else {
                context.startActivity(Navigator.getInstance().getAllPaymentMethodsIntent(context))
            }
        }
    }

    fun openSavedPaymentOptionScreen(context: Context, paymentOptionId: String?) {
        context.startActivity(Navigator.getInstance().getSavedPaymentOptionsIntent(context, paymentOptionId))
    }

    fun openSavedPaymentsScreen(context: Context, containerId: Int, callback: PaymentMethodsFragment.IProceedButtonCallback?) {
        attachFragment(context, SavedPaymentsFragment(callback), containerId)
    }

    fun openSavedPaymentsScreen(context: Context, containerId: Int,
                                callback: PaymentMethodsFragment.IProceedButtonCallback?, data: FirebaseMetaData?) {
        val fragment = SavedPaymentsFragment(callback)
        // Without metadata the fragment gets no arguments Bundle, as in the overload above.
        if (data != null)
            fragment.arguments = data.createBundle()
        attachFragment(context, fragment, containerId)
    }

    fun setPaymentParameters(paymentParameters: PaymentParameters?) {
        // Read later by openAllPaymentsScreen and by PaymentLanguageHelper; a null value is
        // forwarded as is.
        CreateOrderAndProcessPayment.getInstance().setPaymentParameters(paymentParameters)
    }

    fun setNetworkParameters(context: Context?, networkParameters: NetworkParameters?) {
        // If either argument is null, nothing is saved and values stored earlier stay in place.
        if (context != null && networkParameters != null) {
            val networkParametersSharedPreference = NetworkParametersSharedPreference(context)
            networkParametersSharedPreference.saveBaseUrl(networkParameters.baseUrl)
            networkParametersSharedPreference.saveCardPCIBaseUrl(networkParameters.cardBaseUrl)
            networkParametersSharedPreference.saveTimeOut(networkParameters.timeOut)
            networkParametersSharedPreference.saveUserAuthToken(networkParameters.userToken)
            networkParametersSharedPreference.saveGuestUserAuthToken(networkParameters.guestUserToken)
            networkParametersSharedPreference.saveIsGzipEnabled(networkParameters.isGZipEnabled)
            networkParametersSharedPreference.saveAppVersionCode(networkParameters.appVersionCode)
            networkParametersSharedPreference.saveAppDomain(networkParameters.appDomain)
            networkParametersSharedPreference.saveIsProUser(networkParameters.isProUser)
            networkParametersSharedPreference.saveCustomerGroupId(networkParameters.customerGroupId)
            networkParametersSharedPreference.saveIsLogsEnabled(networkParameters.isLogsEnabled)
            // Interceptors go to NetworkParametersSingleton rather than to the preference store
            // that holds the values above.
            NetworkParametersSingleton.getInstance()
                    .setClientInterceptorsList(networkParameters.clientInterceptorsList)
        }
    }

    fun setPaymentImageLoader(paymentImageLoader: ImageLoader<ImageView>) {
        // Replaces any loader set earlier, so the last call wins.
        ImageProviderHolder.imageLoader = paymentImageLoader
    }

    fun setUserParameters(context: Context?, userParameters: UserParameters?) {
        // Same null rule as setNetworkParameters: nothing is saved unless both arguments are
        // non-null.
        if (context != null && userParameters != null) {
            val userParametersSharedPreference = UserParametersSharedPreference(context)
            userParametersSharedPreference.saveFirstName(userParameters.firstName)
            userParametersSharedPreference.saveLastName(userParameters.lastName)
            userParametersSharedPreference.saveProfilePic(userParameters.profilePic)
            userParametersSharedPreference.saveGender(userParameters.gender)
            userParametersSharedPreference.saveEmailId(userParameters.emailId)
            userParametersSharedPreference.saveMobileNumber(userParameters.mobileNumber)
            userParametersSharedPreference.saveUserPhoneNumber(userParameters.userPhoneNumber)
            userParametersSharedPreference.saveAddress(userParameters.address)
            userParametersSharedPreference.saveShippingAddressDetails(userParameters.shippingAddressDetails)
            userParametersSharedPreference.saveCustomerID(userParameters.customerID)
        }
    }

    fun getQuickCommerce(): Boolean {
        return isQuickCommerce
    }

    fun setQuickCommerce(quickCommerce: Boolean) {
        isQuickCommerce = quickCommerce
    }

    companion object {
        private var sInstance: PaymentIntegrationManager? = null

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from each creating one.
         */
        @JvmStatic
        fun initialise(): PaymentIntegrationManager? {
            if (sInstance == null) {
                synchronized(PaymentIntegrationManager::class.java) {
                    if (sInstance == null) {
                        sInstance = PaymentIntegrationManager()
                    }
                }
            }
            return sInstance
        }

        @JvmStatic
        fun getInstance(): PaymentIntegrationManager? {
            return sInstance
        }
    }
}
