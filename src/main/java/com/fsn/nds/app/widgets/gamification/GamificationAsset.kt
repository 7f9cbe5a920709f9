/*
 * A closed set of asset kinds that each carry a resource URL; only the Lottie kind adds a lottie
 * string.
 */
package com.fsn.nds.app.widgets.gamification

sealed class GamificationAsset(val resUrl: String) {

    class StaticAsset(resUrl: String) : GamificationAsset(resUrl)

    class LottieAsset(val lottie: String, resUrl: String) : GamificationAsset(resUrl)

    class ImageAsset(resUrl: String) : GamificationAsset(resUrl)
}
