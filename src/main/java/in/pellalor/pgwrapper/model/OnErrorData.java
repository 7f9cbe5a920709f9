package in.pellalor.pgwrapper.model;

/** An error reported by the card payment views: code, message, title and the request that failed. */
public interface OnErrorData {
    String errorCode();

    String errorMsg();

    String errorTitle();

    String stringRequest();
}
