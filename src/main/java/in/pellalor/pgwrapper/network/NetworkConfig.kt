package `in`.pellalor.pgwrapper.network

/**
 * Process-wide network values of the card payment flow: the base URL and the current payment
 * token, session and order references. Every writer replaces the value for all readers.
 */
object NetworkConfig {
    var baseUrl: String = ""
    var token: String = ""
    var sessionRefId: String = ""
    var orderRef: String = ""
}
