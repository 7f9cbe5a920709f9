/*
 * Holds one static builder factory shared by every ApplicationComponent instance.
 */
package com.fsn.rateandreview.di;

public abstract class ReviewModule {
    public static final OkHttpBuilderProvider okHttpBuilderProvider = new OkHttpBuilderProvider();
}
