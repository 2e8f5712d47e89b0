// Stand-in for the mediation SDK's bidding unit.
package com.cleversolutions.ads.bidding

import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationInfo

abstract class BiddingUnit(val adType: Int, val info: MediationInfo) {
    var cpm = 0.0
    abstract fun bid()
    abstract fun initAgent(): MediationAgent
    fun onBidResponse(cpm: Double) {
        this.cpm = cpm
    }
}
