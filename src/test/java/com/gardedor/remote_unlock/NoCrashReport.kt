package com.gardedor.remote_unlock

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps Bugly's crash reporter from reaching for its servers while tests run (robolectric.properties). */
@Implements(CrashReport::class)
class NoCrashReport {
    companion object {
        /**
         * Static, like the method it replaces; the empty body means crash reporting is never set
         * up.
         */
        @JvmStatic
        @Implementation
        fun initCrashReport(context: Context, appId: String, isDebug: Boolean) {
        }
    }
}
