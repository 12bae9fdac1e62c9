// Stand-in for QMUI's arch artifact (not served by Maven Central): swipe-back needs no set-up here.
package com.qmuiteam.qmui.arch

import android.app.Application

object QMUISwipeBackActivityManager {
    @JvmStatic
    fun init(application: Application) {
    }
}
