/*
 * Runs the adapter under Robolectric with the in-repository InMobi classes, whose loads and shows
 * call back synchronously, so each assertion can follow its call directly.
 */
package com.cleversolutions.adapters

import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.cleversolutions.ads.mediation.MediationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InMobiAdapterTest {
    /**
     * Placement IDs 1 and 3 are nonzero, so loads succeed and bid 1.0.
     */
    private val info = MediationInfo("""{"AccountID":"acc","banner_PlacementID":1,"reward_PlacementID":3}""")
    private val adapter = InMobiAdapter().apply { prepareSettings(info) }

    init {
        // Must run before any agent builds an InMobi view, since ContextService.context is
        // lateinit.
        ContextService.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun initializes() {
        adapter.initMain()
        assertEquals("initialized", adapter.initResult)
    }

    @Test
    fun rewardedLoadsShowsAndRewards() {
        val agent = adapter.initRewarded(info)
        agent.requestAd()
        agent.showAd()
        // show fires the displayed and reward callbacks in that order.
        assertEquals(listOf("loaded", "shown", "completed"), agent.events)
    }

    @Test
    fun bannerBidGivesPriceAndLoadedView() {
        val unit = adapter.initBidding(1, info, null)!!
        unit.bid()
        // 1.0 reaches cpm through onAdLoadSucceeded and then onBidResponse.
        assertEquals(1.0, unit.cpm, 0.0)
        assertNotNull((unit.initAgent() as MediationBannerAgent).view)
    }
}
