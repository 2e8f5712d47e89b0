/*
 * Connects the InMobi SDK to the mediation framework. prepareSettings fills appID, and
 * getVerifyError rejects it when empty. initMain applies the debug and mute settings, then passes
 * this object as a Runnable to CASHandler.main. Its run applies targeting and starts
 * InMobiSdk.init, which reports back through onInitializationComplete. Ad agents and bidding units
 * are built from placement IDs read from MediationInfo.
 */
package com.cleversolutions.adapters

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BiddingUnit
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.cleversolutions.basement.CASHandler
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

class InMobiAdapter : MediationAdapter("InMobi"), SdkInitializationListener, Runnable {

    /**
     * The IM_gdpr metadata overrides settings.userConsent. Without it, a userConsent of 0 returns
     * null so no GDPR object is sent, 1 means consent and any other value means no consent. For
     * example, no metadata and userConsent 2 gives gdpr "1" with gdpr_consent_available false.
     */
    private fun gdprData(): JSONObject? {
        val consent: Boolean
        val gdprMeta = getMetaData("IM_gdpr")
        if (gdprMeta == null) {
            val userConsent = settings.userConsent
            if (userConsent == 0) return null
            consent = userConsent == 1
        } else consent = gdprMeta == "1"

        val json = JSONObject()
        try {
            json.put("gdpr_consent_available", consent)
            json.put("gdpr", "1")
            // The consent string is added only when IM_iab metadata exists.
            getMetaData("IM_iab")?.let { json.put("gdpr_consent", it) }
        } catch (e: Throwable) {
            // Even after an error, the partly filled object is still returned.
            warning(e.toString())
        }
        return json
    }

    override fun getVersionAndVerify(): String = InMobiSdk.getVersion()
    override fun getRequiredVersion() = "10.0.3"
    override fun getAdapterVersion() = "10.0.3.0"

    override fun prepareSettings(info: MediationInfo) {
        // An appID that is already set is kept.
        if (appID.isEmpty())
            appID = info.value("AccountID", "YOUR_INMOBI_ACCOUNT_ID", "")
    }

    override fun getVerifyError() =
        if (appID.isEmpty()) "Empty account ID"
        else ""

    override fun initMain() {
        contextService.context
        onDebugModeChanged(settings.debugMode)
        onMuteAdSoundsChanged(settings.mutedAdSounds)
        CASHandler.main(this)
    }

    override fun run() {
        try {
            val options = CAS.targetingOptions
            // A nonzero age takes priority, so the under-18 group and education are set only when
            // age is 0.
            if (options.age != 0) InMobiSdk.setAge(options.age)
            else if (settings.taggedAudience == 1) {
                InMobiSdk.setAgeGroup(InMobiSdk.AgeGroup.BELOW_18)
                InMobiSdk.setEducation(InMobiSdk.Education.HIGH_SCHOOL_OR_LESS)
            }
            // Gender codes other than 1 and 2 leave gender unset.
            when (options.gender) {
                1 -> InMobiSdk.setGender(InMobiSdk.Gender.MALE)
                2 -> InMobiSdk.setGender(InMobiSdk.Gender.FEMALE)
            }
            options.location?.let { InMobiSdk.setLocation(it) }
        } catch (e: Throwable) {
            // Targeting failures only log a warning, so SDK init still runs.
            warning(e.toString())
        }
        try {
            // Passing this as the listener routes the result to onInitializationComplete, and a
            // synchronous throw is reported as failed init.
            InMobiSdk.init(contextService.context, appID, gdprData(), this)
        } catch (e: Throwable) {
            onInitialized(false, e.toString())
        }
    }

    override fun onInitializationComplete(error: Error?) {
        // A null error means success, and a missing message becomes an empty string.
        onInitialized(error == null, error?.localizedMessage ?: "")
    }

    override fun initBanner(info: MediationInfo): MediationBannerAgent =
        InMobiBannerAgent(info.value("banner_PlacementID", 1476700515284L), null)

    override fun initInterstitial(info: MediationInfo): MediationAgent =
        InMobiFullscreenAgent(info.value("inter_PlacementID", 1474764471193L), null)

    override fun initRewarded(info: MediationInfo): MediationAgent =
        InMobiFullscreenAgent(info.value("reward_PlacementID", 1604172258933L), null)

    override fun initBidding(
        adType: Int,
        info: MediationInfo,
        adSize: AdSize?
    ): BiddingUnit? {
        val placementId: Long
        if (info.isDemo) {
            // Demo IDs match the default placements for types 1, 2 and 4, and other types get no
            // bidding unit.
            placementId = when (adType) {
                1 -> 1476700515284L
                2 -> 1474764471193L
                4 -> 1604172258933L
                else -> return null
            }
        } else {
            val key = getRemoteField(adType, adSize, false, false)
                ?: return null
            val settings = info.readSettings()
            val value = settings.optLong(key)
            // optLong yields 0 for a missing or non-numeric key, so no unit is built.
            if (value == 0L) return null
            // A cross-mediation unit takes precedence over our ID
            getCrossMediation(key, settings, adType, info)?.let { return it }
            placementId = value
        }
        return InMobiBiddingUnit(adType, info, placementId)
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        InMobiSdk.setApplicationMuted(muted)
    }

    override fun onDebugModeChanged(debug: Boolean) {
        InMobiSdk.setLogLevel(
            if (debug) InMobiSdk.LogLevel.DEBUG
            else InMobiSdk.LogLevel.NONE
        )
    }

}
