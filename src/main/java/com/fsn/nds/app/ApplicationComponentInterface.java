package com.fsn.nds.app;

/**
 * Injects the application; the singleton component implements it.
 */
public interface ApplicationComponentInterface {
    void injectNDSApplication(NDSApplication application);
}
