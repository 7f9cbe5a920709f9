/*
 * Single callback through which card payment views report an OnErrorData.
 */
package in.pellalor.pgwrapper.model;

public interface ErrorCallbackInterface {
    void onError(OnErrorData onErrorData);
}
