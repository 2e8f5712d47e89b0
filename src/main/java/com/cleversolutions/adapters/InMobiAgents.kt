/*
 * Wraps InMobi banner and full screen ads as mediation agents, and lets a bidding unit drive
 * either one. requestAd builds a new InMobi ad with the agent itself as listener and loads it. On
 * success the bid price goes to the bidding unit, when there is one, before the load is reported.
 */
package com.cleversolutions.adapters

import com.cleversolutions.ads.bidding.BiddingUnit
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.inmobi.ads.AdEventListener
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial

internal class InMobiBannerAgent(private val placementId: Long, private val bidding: BiddingUnit?) :
    MediationBannerAgent(), AdEventListener {
    /**
     * Replaced by a new banner on every requestAd.
     */
    override var view: InMobiBanner? = null

    override fun requestAd() {
        val banner = InMobiBanner(contextService.context, placementId, this)
        view = banner
        banner.load()
    }

    override fun onAdLoadSucceeded(bid: Double) {
        // The price is stored before onAdLoaded runs; with a null bidding unit only the load is
        // reported.
        bidding?.onBidResponse(bid)
        onAdLoaded()
    }

    override fun onAdLoadFailed(status: String) {
        onAdFailedToLoad(status)
    }
}

internal class InMobiFullscreenAgent(private val placementId: Long, private val bidding: BiddingUnit?) :
    MediationAgent(), AdEventListener {
    private var ad: InMobiInterstitial? = null

    override fun requestAd() {
        val interstitial = InMobiInterstitial(contextService.context, placementId, this)
        ad = interstitial
        interstitial.load()
    }

    override fun showAd() {
        // Does nothing until requestAd has created the interstitial.
        ad?.show()
    }

    override fun onAdLoadSucceeded(bid: Double) {
        bidding?.onBidResponse(bid)
        onAdLoaded()
    }

    override fun onAdLoadFailed(status: String) {
        onAdFailedToLoad(status)
    }

    override fun onAdDisplayed() {
        onAdShown()
    }

    /**
     * An unlocked reward is reported as a completed ad.
     */
    override fun onRewardsUnlocked() {
        onAdCompleted()
    }
}

internal class InMobiBiddingUnit(adType: Int, info: MediationInfo, placementId: Long) : BiddingUnit(adType, info) {
    /**
     * Type 1 gets a banner agent and any other type a full screen one. Passing this lets the agent
     * report its bid price back to this unit.
     */
    private val agent: MediationAgent =
        if (adType == 1) InMobiBannerAgent(placementId, this) else InMobiFullscreenAgent(placementId, this)

    override fun bid() = agent.requestAd()

    override fun initAgent() = agent
}
