/*
 * Covers the welcome screen's agreement gate and the main screen's first start: the notice dialog,
 * the permission request, the four tabs and the back-press warning. Robolectric gives each test
 * fresh app state, so every test starts as a first launch. The second half of each test shows what
 * persists between activities within one test. A welcome screen built after agreeing goes straight
 * to MainActivity, and a MainActivity built after the notice was acknowledged shows no new dialog.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.Manifest
import android.content.pm.PackageManager
import android.widget.CheckBox
import com.gardedor.remote_unlock.Application.WelcomeActivity
import com.gardedor.remote_unlock.MainActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Utils.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * setup() runs create, start and resume, so a redirect the welcome screen starts on its own is
     * already recorded when this returns.
     */
    private fun welcome() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    @Test
    fun firstStartAsksForTheAgreementOnce() {
        var activity = welcome()
        // Tapping 进入 before the box is ticked must only toast; the screen stays and nothing is
        // started.
        click(activity.window.decorView, "进入")
        assertEquals("未勾选同意用户协议与隐私协议", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Both links open WebViewActivity with the page address in the url extra.
        // nextStartedActivity pops each intent, so the loop sees only the start its own link
        // caused.
        for ((link, url) in listOf("《用户服务协议》" to R.string.user_agreement_url, "《隐私协议》" to R.string.privacy_url)) {
            click(activity.window.decorView, link)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals(app.getString(url), intent.getStringExtra("url"))
        }
        // The screen is expected to hold exactly one CheckBox; single() fails the test otherwise.
        views(activity.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        click(activity.window.decorView, "进入")
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // later starts go straight to the main screen
        activity = welcome()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainScreenSwitchesTabsAndAsksForPermissions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper is run so that work queued during setup, such as showing the notice, has
        // happened before dialog() is read.
        idle()
        // the notice shows until its button is pressed once
        assertTrue(texts(dialog()).contains("公告"))
        click(dialog(), "我已知晓，不再提示")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // lastRequestedPermission is the most recent requestPermissions call. Its code 0x02 is
        // passed back below when the denial is simulated.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(0x02, request.requestCode)
        // containsAll lets the request hold more permissions than these four.
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(Manifest.permission.USE_FINGERPRINT,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)))
        val tabs = tabs(activity)
        assertEquals(4, tabs.size)
        val fragments = listOf(UnlockFragment::class.java, ScanFragment::class.java, DataManagementFragment::class.java, AboutFragment::class.java)
        // Tabs are visited in the order 1, 2, 3, 0 so that every tap changes the fragment,
        // including the return to tab 0, which is shown at start.
        for (i in listOf(1, 2, 3, 0)) {
            tabs[i].performClick()
            idle()
            // fragmentShow is the container whose current fragment must be the one belonging to
            // the tapped tab.
            assertEquals(fragments[i], activity.supportFragmentManager.findFragmentById(R.id.fragmentShow)!!.javaClass)
        }
        // a denial shows the dialog whose button asks again
        activity.onRequestPermissionsResult(0x02, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(texts(dialog()).any { it.startsWith("权限获取失败") })
        click(dialog(), "好的")
        // A different request object shows that 好的 called requestPermissions again.
        assertNotSame(request, shadowOf(activity).lastRequestedPermission)
        // once acknowledged the notice stays away
        val shown = ShadowDialog.getShownDialogs().size
        // The acknowledgement made by the first activity is expected to carry over to this fresh
        // one.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backOnceOnlyWarns() {
        // a second press within 2 s ends the process (exitProcess), which a test cannot survive
        val activity = mainActivity()
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
