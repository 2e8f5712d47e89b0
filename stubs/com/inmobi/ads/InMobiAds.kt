// Stand-in for the InMobi SDK's banner and full screen ads: placement ID 0 has no fill.
package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout

interface AdEventListener {
    fun onAdLoadSucceeded(bid: Double)
    fun onAdLoadFailed(status: String)
    fun onAdDisplayed() {}
    fun onRewardsUnlocked() {}
}

/**
 * Answers at once with no network, unlike InMobi: placement 0 fails, others bid 1.0.
 */
private fun load(placementId: Long, listener: AdEventListener) =
    if (placementId == 0L) listener.onAdLoadFailed("No fill") else listener.onAdLoadSucceeded(1.0)

class InMobiBanner(context: Context, private val placementId: Long, private val listener: AdEventListener) :
    FrameLayout(context) {
    fun load() = load(placementId, listener)
}

class InMobiInterstitial(context: Context, private val placementId: Long, private val listener: AdEventListener) {
    fun load() = load(placementId, listener)
    fun show() {
        listener.onAdDisplayed()
        listener.onRewardsUnlocked()
    }
}
