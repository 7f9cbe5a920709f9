package com.evleno.pg_facade.model

/** The signed-in user's name and email as the app stored them. */
class UserSharedPreferenceData(
    @JvmField val firstName: String?,
    @JvmField val lastName: String?,
    @JvmField val emailId: String?
)
