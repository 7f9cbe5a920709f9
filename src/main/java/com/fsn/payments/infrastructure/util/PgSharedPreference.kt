/*
 * Builds the user session that the payment gateways read, from two private preference stores the
 * host filled earlier. It takes the first name, last name and email from the user store and the
 * app version code from the network store. Keys never saved come back as empty strings rather than
 * null.
 */
package com.fsn.payments.infrastructure.util

import android.content.Context
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.evleno.pg_facade.model.UserSession
import com.evleno.pg_facade.model.UserSharedPreferenceData

/** The stored user and app version, as the gateways read them. */
fun getSharedPreferenceDataForPg(context: Context?): UserSession {
    // The context must not be null: a null context throws NullPointerException here, before either
    // store is opened.
    val context = context!!
    val user = UserParametersSharedPreference(context)
    return UserSession(
        UserSharedPreferenceData(user.firstName, user.lastName, user.emailId),
        UserSession.AppInfo(NetworkParametersSharedPreference(context).appVersionCode)
    )
}
