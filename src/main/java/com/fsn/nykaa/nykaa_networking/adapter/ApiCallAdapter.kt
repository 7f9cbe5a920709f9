package com.fsn.nykaa.nykaa_networking.adapter

/** Marks a Retrofit service method whose response is wrapped into an ApiResult. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiCallAdapter
