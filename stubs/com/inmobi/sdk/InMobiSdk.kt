// Stand-in for the InMobi SDK 10.0.3 entry point, which Maven Central does not serve.
package com.inmobi.sdk

import android.content.Context
import android.location.Location
import org.json.JSONObject

object InMobiSdk {
    enum class AgeGroup { BELOW_18 }
    enum class Education { HIGH_SCHOOL_OR_LESS }
    enum class Gender { MALE, FEMALE }
    enum class LogLevel { NONE, DEBUG }

    var consent: JSONObject? = null

    fun getVersion() = "10.0.3"
    fun setAge(age: Int) {}
    fun setAgeGroup(group: AgeGroup) {}
    fun setEducation(education: Education) {}
    fun setGender(gender: Gender) {}
    fun setLocation(location: Location) {}
    fun setApplicationMuted(muted: Boolean) {}
    fun setLogLevel(level: LogLevel) {}
    /**
     * Calls back at once with no error, whereas InMobi initializes asynchronously.
     */
    fun init(context: Context, accountId: String, consent: JSONObject?, listener: SdkInitializationListener) {
        this.consent = consent
        listener.onInitializationComplete(null)
    }
}

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
