/*
 * Declares an empty singleton object holding no state or behavior.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation

object InstrumentationSingleton
