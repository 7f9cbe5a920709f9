/*
 * Receives the base URL and domain used for the payment network calls.
 */
package in.pellalor.pgwrapper.model;

public interface NetworkParameterInterface {
    void setBaseUrl(String baseUrl);

    void setDomain(String domain);
}
