package in.pellalor.pgwrapper.presentation;

/** Injects CardOtpActivity; the activity component implements it. */
public interface PgWrapperActivityEntryPoint {
    void injectPgWrapperActivity();
}
