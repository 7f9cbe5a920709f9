package com.fsn.imageloader

/**
 * How a loaded image is fitted into its view: FitCenter scales it to fit whole and centres it;
 * None leaves the view's own scaling.
 */
enum class ScaleType {
    FitCenter,
    None
}
