/*
 * Implements the OTP calls as cold flows: each collection calls the client once on the IO
 * dispatcher, converts the untyped data map into the requested class through Gson, and emits one
 * response.
 */
package com.fsn.payments.otp_section

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

 internal class OtpRepoImpl<Client: OtpClient>(val client: Client,val gson:Gson):OtpRepo {

    override fun <Request,ResponseType> sentOtpApi(url: String,request:Request,classType: Class<out ResponseType>): Flow<OtpResponse<ResponseType?>> = flow{
        val response = client.sendOtp(url,request)
        // The map becomes a JSON tree and is then read as classType, so a null payload yields null
        // data.
        emit(response.asWithOtpData((response.otpData as Map<String,Any>?).mapToObject(gson,classType)))
    }.flowOn(Dispatchers.IO)

    override fun <Request,ResponseType> verifyOtpApi(url: String,request:Request,classType: Class<out ResponseType>):Flow<OtpResponse<ResponseType?>> = flow{
        val response = client.verifyOtp(url,request)
        emit(response.asWithOtpData((response.otpData as Map<String,Any>?).mapToObject(gson,classType)))
    }.flowOn(Dispatchers.IO)

 }
