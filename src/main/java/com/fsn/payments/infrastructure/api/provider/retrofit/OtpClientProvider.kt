/*
 * Exposes an OtpClient, which may be null, to code that needs one.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit

import com.fsn.payments.otp_section.OtpClient

interface OtpClientProvider {
    val otpClient: OtpClient?
}
