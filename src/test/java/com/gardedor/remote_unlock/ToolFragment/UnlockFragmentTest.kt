/*
 * Checks the unlock tab: fingerprint and BiometricPrompt authentication against a default WLAN
 * record, the warning for each missing precondition, and auto unlock. A local UnlockService on
 * port 2084, with user u and password p, plays the PC that the office record points at. The tests
 * wait for the 解锁成功 toast. MainActivity.appUnlockFragmentInited is static and outlives a single
 * activity, so @Before sets it before each test.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.widget.TextView
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.MainActivity
import com.gardedor.remote_unlock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import unlockservice.UnlockService
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UnlockFragmentTest {
    private val office = RecordData("WLAN", "office", "u", "p", "127.0.0.1", "", true)

    @Before
    fun notFirstShow() {
        // With the flag set, the tab is treated as already shown and does not start auto unlock.
        MainActivity.appUnlockFragmentInited = true
    }

    private fun warning(activity: MainActivity) = activity.findViewById<TextView>(R.id.tvFingerWarn).text.toString()

    @Test
    fun fingerprintUnlocksTheDefaultPc() {
        save(office)
        // With close_after_unlock on, a successful unlock is expected to finish the activity.
        setting().edit().putBoolean("close_after_unlock", true).commit()
        val fingerprint = fingerprints(1)
        UnlockService(2084, "u", "p").also { thread { it.serve() } }.use {
            val activity = mainActivity()
            click(activity.window.decorView, "指纹解锁")
            fingerprint.authenticationSucceeds()
            // Right after success the toast says it is connecting. The unlock itself completes
            // later off the main thread, hence the waitFor.
            assertEquals("验证成功，连接中...", ShadowToast.getTextOfLatestToast())
            waitFor { ShadowToast.getTextOfLatestToast() == "解锁成功" }
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun warnsOfWhatStopsTheUnlock() {
        // Each following step removes one cause, so each warning names the only cause left: first
        // no default record, then no enrolled fingerprint, and last no hardware.
        val fingerprint = fingerprints(0)
        val activity = mainActivity()
        click(activity.window.decorView, "指纹解锁")
        assertEquals("还未配置默认连接，请在扫描时添加默认配置", warning(activity))
        save(office)
        click(activity.window.decorView, "指纹解锁")
        assertEquals("未录入指纹，请在系统设置中添加指纹", warning(activity))
        fingerprint.setDefaultFingerprints(1)
        // the animation starts it too
        activity.findViewById<android.view.View>(R.id.lavFingerPrint).performClick()
        // Starting authentication clears the earlier warning.
        assertEquals("", warning(activity))
        // The failure is reported through the shadow, and idle delivers it before the label is
        // read.
        fingerprint.authenticationFails()
        idle()
        assertEquals("指纹不匹配，请重试", warning(activity))
        fingerprint.setIsHardwareDetected(false)
        click(activity.window.decorView, "指纹解锁")
        assertEquals("设备不支持指纹识别", warning(activity))
    }

    @Test
    fun autoUnlockStartsOnlyOnTheFirstShow() {
        MainActivity.appUnlockFragmentInited = false
        setting().edit().putBoolean("auto_unlock", true).commit()
        // The first activity is the tab's first show, so auto unlock runs and warns that no record
        // exists. That show is expected to set the static flag, so the second activity starts
        // nothing and its label stays empty.
        assertEquals("还未配置默认连接，请在扫描时添加默认配置", warning(mainActivity()))
        assertEquals("", warning(mainActivity()))
    }

    @Test
    fun newAuthenticationUsesBiometricPrompt() {
        save(office)
        // bio_enable switches the tab to BiometricPrompt; no fingerprint shadow is set up in this
        // test.
        setting().edit().putBoolean("bio_enable", true).commit()
        val activity = mainActivity()
        click(activity.window.decorView, "指纹解锁")
        // Reports one failed attempt on the session that the tap opened; the same session is made
        // to succeed further down.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertEquals("指纹不匹配，请重试", warning(activity))
        // Success is reported only once the local service is serving, so the connection that
        // follows finds it.
        UnlockService(2084, "u", "p").also { thread { it.serve() } }.use {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            waitFor { ShadowToast.getTextOfLatestToast() == "解锁成功" }
        }
    }
}
