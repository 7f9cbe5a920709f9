package com.fsn.nds.app

import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.app.objects.RemoteConfig.LoginPopupData
import org.json.JSONObject

object LoginPopupHelper {

    /**
     * Retrieves the aspect ratio for the popup image based on the login path.
     */
    @JvmStatic
    fun getImageAspectRatio2(loginPath: String) : Double {
        // Returns -1.0 when there is no image URL, or when a URL exists but no ratio is
        // configured.
        return if (getLoginPopupData(loginPath).communicationImageURL.isNullOrEmpty()) {
            -1.0
        } else {
            getLoginPopupData(loginPath).imageAspectRatio ?: -1.0
        }
    }

    /**
     * Retrieves the complete LoginPopupData object for a given login path.
     *
     * This function:
     * - Reads remote config value `loginPopupDataConfig`.
     * - Parses the JSON string and selects the configuration for `loginPath`.
     * - Falls back to `default_config` if the specific path is not found.
     * - Converts the selected JSON block into a LoginPopupData object.
     *
     *  If `enableCommunication` is not true,
     *  the returned object will only contain `isPopupLogin` and a fallback login message
     */
    @JvmStatic
    fun getLoginPopupData(loginPath: String): LoginPopupData {
        return try {
            val popupDataString = RemoteConfigManager.getStringValue("loginPopupDataConfig")
            val popupDataObject = JSONObject(popupDataString)
            // An unknown path uses "default_config"; if that is missing too, getJSONObject throws
            // and the catch below handles it.
            val dataObject = if (popupDataObject.has(loginPath))
                popupDataObject.getJSONObject(loginPath)
            else
                popupDataObject.getJSONObject("default_config")

            val loginPopupData = GsonHelper.getInstance().fromJson(LoginPopupData::class.java, dataObject.toString()) as LoginPopupData
            // A null or false flag keeps only isPopupLogin and swaps in the static message.
            if (loginPopupData.enableCommunication != true) {
                LoginPopupData(isPopupLogin = loginPopupData.isPopupLogin, loginMessage = getLoginMessage(loginPath))
            } else
                loginPopupData
        } catch (e: Exception) {
            // Missing or malformed config lands here and gives only the static message, with every
            // other field left at its default.
            LoginPopupData(loginMessage = getLoginMessage((loginPath)))
        }
    }

    /**
     * Returns a static fallback login message based on the module.
     */
    @JvmStatic
    fun getLoginMessage(loginPath: String): String {
        // Matching is exact and case-sensitive, so any other path gets the generic message.
        return when(loginPath) {
            "my orders" -> "Kindly verify your 10-digit mobile number, to track your old/ existing orders."
            "wishlist" -> "To access your exisiting wishlist, kindly login using your 10-digit registered mobile number."
            "cart" -> "Kindly verify your mobile number and continue shopping from Example Apparel."
            else -> "Kindly enter your 10-digit mobile number. For verification purpose, we will send an OTP to your mobile number."
        }
    }

    @JvmStatic
    fun isPopupLoginEnabled(loginPath: String): Boolean {
        // A missing flag counts as disabled.
        return getLoginPopupData(loginPath).isPopupLogin ?: false
    }

}
