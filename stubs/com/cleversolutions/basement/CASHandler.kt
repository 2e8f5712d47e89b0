// Stand-in for the mediation SDK's handler; the host calls adapters on the main thread.
package com.cleversolutions.basement

object CASHandler {
    fun main(action: Runnable) = action.run()
}
