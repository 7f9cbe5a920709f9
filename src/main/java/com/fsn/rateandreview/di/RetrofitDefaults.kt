/*
 * Declares a Dagger module object holding one integer constant, zero.
 */
package com.fsn.rateandreview.di

import dagger.Module

@Module
object RetrofitDefaults {

    const val DEFAULT_VALUE = 0
}
