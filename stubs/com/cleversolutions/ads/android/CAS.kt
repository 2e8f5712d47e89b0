// Stand-in for the mediation SDK's global settings and targeting options.
package com.cleversolutions.ads.android

import android.location.Location

object CAS {
    val settings = Settings()
    val targetingOptions = TargetingOptions()
}

class Settings {
    var userConsent = 0
    var debugMode = false
    var mutedAdSounds = false
    var taggedAudience = 0
    val metaData = HashMap<String, String>()
}

class TargetingOptions {
    var age = 0
    var gender = 0
    var location: Location? = null
}
