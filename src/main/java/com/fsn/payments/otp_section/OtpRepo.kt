/*
 * Contract for OTP send and verify calls, each emitting a response whose data becomes the
 * caller-given class.
 */
package com.fsn.payments.otp_section

import kotlinx.coroutines.flow.Flow

interface OtpRepo {
    fun <Request,ResponseType>sentOtpApi(url:String,request: Request, classType:Class<out ResponseType> ):Flow<OtpResponse<ResponseType?>>
    fun <Request,ResponseType>verifyOtpApi(url:String,request: Request,classType:Class<out ResponseType>):Flow<OtpResponse<ResponseType?>>
}
