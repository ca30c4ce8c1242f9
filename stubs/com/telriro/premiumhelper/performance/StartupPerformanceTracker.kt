// Stand-in for PremiumHelper's performance.StartupPerformanceTracker (library not served): holds the start timestamps.
package com.telriro.premiumhelper.performance

class StartupPerformanceTracker {
    class StartupData { var phStartTimestamp = 0L }
    var startupData: StartupData? = StartupData()

    companion object {
        private val instance = StartupPerformanceTracker()
        @JvmStatic fun getInstance() = instance
    }
}
