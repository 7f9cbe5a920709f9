/*
 * Carries only a status code and a message; errorCode and cause are always null.
 */
package com.fsn.nds.infrastructure.api

class EmptyResponseException(statusCode: Int, message: String) : ApiException(null, statusCode, message, null)
