/*
 * Combines the response-update and network-parameter callbacks into one interface type.
 */
package `in`.pellalor.pgwrapper

import `in`.pellalor.pgwrapper.model.CommonApiResponseUpdate
import `in`.pellalor.pgwrapper.model.NetworkParameterInterface

interface PaymentResponseCallback : CommonApiResponseUpdate, NetworkParameterInterface
