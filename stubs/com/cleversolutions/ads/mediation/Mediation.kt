// Stand-in for the mediation SDK's adapter, agent and settings classes.
package com.cleversolutions.ads.mediation

import android.content.Context
import android.view.View
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BiddingUnit
import org.json.JSONObject

object ContextService {
    lateinit var context: Context
}

class MediationInfo(private val settings: String, val isDemo: Boolean = false) {
    fun readSettings() = JSONObject(settings)
    fun value(key: String, demo: String, default: String): String =
        if (isDemo) demo else readSettings().optString(key, default)
    fun value(key: String, demo: Long) = if (isDemo) demo else readSettings().optLong(key)
}

abstract class MediationAdapter(val net: String) {
    val contextService = ContextService
    val settings = CAS.settings
    var appID = ""
    var initResult = ""

    fun getMetaData(key: String) = settings.metaData[key]
    fun warning(message: String) = println(message)
    fun onInitialized(success: Boolean, error: String) {
        initResult = if (success) "initialized" else error
    }
    fun getRemoteField(adType: Int, size: AdSize?, native: Boolean, bid: Boolean) = when (adType) {
        1 -> "banner_PlacementID"
        2 -> "inter_PlacementID"
        4 -> "reward_PlacementID"
        else -> null
    }
    fun getCrossMediation(key: String, settings: JSONObject, adType: Int, info: MediationInfo): BiddingUnit? = null

    abstract fun getVersionAndVerify(): String
    abstract fun getRequiredVersion(): String
    abstract fun getAdapterVersion(): String
    abstract fun prepareSettings(info: MediationInfo)
    abstract fun getVerifyError(): String
    abstract fun initMain()
    abstract fun initBanner(info: MediationInfo): MediationBannerAgent
    abstract fun initInterstitial(info: MediationInfo): MediationAgent
    abstract fun initRewarded(info: MediationInfo): MediationAgent
    abstract fun initBidding(adType: Int, info: MediationInfo, adSize: AdSize?): BiddingUnit?
    abstract fun onMuteAdSoundsChanged(muted: Boolean)
    abstract fun onDebugModeChanged(debug: Boolean)
}

abstract class MediationAgent {
    val contextService = ContextService
    val events = ArrayList<String>()

    abstract fun requestAd()
    open fun showAd() {}
    fun onAdLoaded() = events.add("loaded")
    fun onAdFailedToLoad(error: String) = events.add("failed: $error")
    fun onAdShown() = events.add("shown")
    fun onAdCompleted() = events.add("completed")
}

abstract class MediationBannerAgent : MediationAgent() {
    abstract val view: View?
}
