package com.fsn.payments.otp_section

/** The channel the user logged in with; decides where a resent OTP can go. */
enum class SourceOfLogin {
    EMAIL, GOOGLE, FACEBOOK, PHONENUMBER, NUMBER, WHATSAPP
}
