/*
 * Drives the data-management and about tabs of the main screen, and the settings screen, by
 * tapping views by their shown text with the shared helpers. After each tap the test checks the
 * saved records, the settings preferences or the intent the tap started. Records are seeded before
 * the main screen is built so that its list shows them. Each test builds its own activity.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.content.Intent
import android.widget.TextView
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.FileTransferTool.FileBrowserActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Utils.SettingsActivity
import com.gardedor.remote_unlock.Utils.WebViewActivity
import com.gardedor.remote_unlock.WiFiP2pTool.WiFiP2pActivity
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataAndAboutTest {
    @Test
    fun dataManagementSetsDefaultDeletesAndOpensScreens() {
        // office is saved first and marked default. The later assertions expect records() to
        // return the two rows in this order, so setting home as default reads as (false, true).
        save(RecordData("WLAN", "office", "u", "p", "127.0.0.1", "", true),
            RecordData("Bluetooth", "home", "u", "p", null, "00:11:22:33:44:55", false))
        val activity = mainActivity(2)
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("[默认] office", "home")))
        click(root, "home")
        // 设为默认 must move the flag rather than add a second default, and the open list must relabel
        // without rebuilding the activity.
        click(dialog(), "设为默认")
        assertEquals(listOf(false, true), records().map { it.isDefault })
        assertTrue(texts(root).contains("[默认] home"))
        click(root, "office")
        // Tapping a row opens the same action dialog as above. 删除 removes the row from both the
        // database and the shown list.
        click(dialog(), "删除")
        assertEquals(listOf("home"), records().map { it.name })
        assertFalse(texts(root).contains("office"))
        // nextStartedActivity pops the intent it returns, so each pass of the loop sees only the
        // start caused by its own button.
        for ((button, screen) in listOf("已接收的文件" to FileBrowserActivity::class.java, "WiFi P2P 文件传输" to WiFiP2pActivity::class.java)) {
            click(root, button)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aboutShowsVersionAndOpensSettingsAndDownload() {
        val activity = mainActivity(3)
        val root = activity.window.decorView
        assertEquals("版本：1.0", activity.findViewById<TextView>(R.id.text_version).text.toString())
        click(root, "下载电脑端")
        // 下载电脑端 starts a plain ACTION_VIEW on AboutFragment.address rather than an in-app page.
        // The pair checks the action and the data in one assertion.
        assertEquals(Intent.ACTION_VIEW to AboutFragment.address, shadowOf(activity).nextStartedActivity.let { it.action to it.dataString })
        click(root, "应用设置")
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsPersistSwitchesAndOpenPages() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Looks a row up by its title among all QMUICommonListItemView instances; the first one
        // with that exact text is used.
        fun row(text: String) = views(root).filterIsInstance<QMUICommonListItemView>().first { it.text == text }
        for ((text, key) in listOf("打开应用后自动解锁" to "auto_unlock", "解锁成功后关闭应用" to "close_after_unlock",
                "开启新版身份验证功能" to "bio_enable")) {
            // Tapping the row is expected to turn its switch on and store true, and tapping the
            // switch to turn it off again. Each getBoolean default is the opposite of the expected
            // value, so a key that was never written fails the check.
            row(text).performClick()
            assertTrue(key, setting().getBoolean(key, false))
            row(text).switch.performClick()
            assertFalse(key, setting().getBoolean(key, true))
        }
        row("端口列表").performClick()
        // The port-list dialog is read only after the main looper has run the work queued by the
        // tap.
        idle()
        assertTrue(texts(dialog()).contains("远程设备端口一览"))
        row("检查更新").performClick()
        // 检查更新 is expected to open the same address as the about tab's download button.
        assertEquals(AboutFragment.address, shadowOf(activity).nextStartedActivity.dataString)
        for ((text, url) in listOf("隐私协议" to R.string.privacy_url, "用户协议" to R.string.user_agreement_url)) {
            row(text).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            // Both agreement rows open WebViewActivity with the page address in the url extra, the
            // same as the welcome screen's links.
            assertEquals(WebViewActivity::class.java.name to app.getString(url), intent.component!!.className to intent.getStringExtra("url"))
        }
    }
}
