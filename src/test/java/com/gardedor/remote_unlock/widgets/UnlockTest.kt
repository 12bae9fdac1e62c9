package com.gardedor.remote_unlock.widgets

import android.Manifest
import android.bluetooth.BluetoothManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.gardedor.remote_unlock.Common.Connect
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowToast
import unlockservice.UnlockService
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Closes and nulls the static helper so the next test does not reuse this test's instance.
        UnlockWidget.helper?.close()
        UnlockWidget.helper = null
    }

    private fun save(record: RecordData) {
        val helper = DataQueryHelper(app, app.getString(R.string.sqlDBName), null, 1)
        RecordSQLTool.addtoSQL(helper.writableDatabase, record)
        helper.close()
    }

    /**
     * Polls every 20 ms for up to 10 s. Each round idles the main looper so that posted toasts and
     * label updates run. Past the deadline, assertTrue fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * serve blocks, so it runs on its own thread. Closing the service makes accept throw, which
     * ends serve.
     */
    private fun service(password: String = "p") = UnlockService(2084, "u", password).also { thread { it.serve() } }

    private fun shortcut() = Robolectric.buildActivity(ShortcutUnlockActivity::class.java).setup().get()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun shortcutUnlocksDefaultRecordAndCloses() {
        app.getSharedPreferences(app.getString(R.string.setting), 0).edit().putBoolean("close_after_unlock", true).commit()
        // Both records are flagged default. Against password "p", the "old" record's "x" would get
        // status -3, so a success toast proves the later-saved record's credentials were sent.
        save(RecordData("WLAN", "old", "u", "x", "127.0.0.1", null, true))
        save(RecordData("WLAN", "office", "u", "p", "127.0.0.1", null, true))
        service().use {
            val activity = shortcut()
            // This toast is checked without waiting, so it must be shown during setup, before any
            // reply arrives.
            assertTrue(ShadowToast.showedToast("验证成功，连接中..."))
            waitFor { toast() == "解锁成功" }
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun shortcutShowsFailures() {
        app.getSharedPreferences(app.getString(R.string.setting), 0).edit().putBoolean("close_after_unlock", true).commit()
        save(RecordData("WLAN", "office", "u", "p", "127.0.0.1", null, true))
        service("other").use {
            val activity = shortcut()
            // A password mismatch gives status -3. The activity stays open even with
            // close_after_unlock set.
            waitFor { toast() == app.getString(R.string.passwd_incorrect) }
            assertFalse(activity.isFinishing)
        }
        // the service is stopped: the connection is refused
        shortcut()
        // The service was closed by use, so nothing listens on 2084.
        waitFor { toast() == app.getString(R.string.msg_device_offline) }
        // any other status, or a reply that is not JSON
        for ((reply, message) in listOf("{\"status\":\"-5\"}" to R.string.msg_unknown_error, "busy" to R.string.msg_invalid_data)) {
            // The responder reads the request to its end before replying, so the app must end its
            // output for this to finish. A status of "-5" and a non-JSON "busy" reply each map to
            // their own message.
            ServerSocket(2084, 50, InetAddress.getByName("127.0.0.1")).use { server ->
                thread { server.accept().use { it.getInputStream().readBytes(); it.getOutputStream().write(reply.toByteArray()) } }
                shortcut()
                waitFor { toast() == app.getString(message) }
            }
        }
    }

    @Test
    fun shortcutWithoutDefaultRecordFinishes() {
        save(RecordData("WLAN", "office", "u", "p", "127.0.0.1", null, false))
        val activity = shortcut()
        // Read directly rather than through waitFor, because the toast appears during setup.
        assertEquals("还未配置默认连接，请到设置中配置或在扫描时添加默认配置", toast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tileUnlocksAndResetsLabel() {
        save(RecordData("WLAN", "office", "u", "p", "127.0.0.1", null, true))
        val tile = Robolectric.setupService(UnlockTileService::class.java)
        service().use {
            tile.onClick()
            // The label first shows the connecting state, then returns to the plain label once the
            // reply is handled.
            waitFor { tile.qsTile.label == "远程解锁：连接中..." }
            waitFor { toast() == "解锁成功" }
            waitFor { tile.qsTile.label == "远程解锁" }
        }
    }

    @Test
    fun tileWithoutDefaultRecordSaysSo() {
        val tile = Robolectric.setupService(UnlockTileService::class.java)
        tile.onClick()
        waitFor { tile.qsTile.label == "远程解锁:未配置默认连接" }
    }

    @Test
    fun tileUnlocksBluetoothRecordOverRfcomm() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val socket = Shadow.extract<ShadowBluetoothSocket>(
            adapter.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(Connect.BLUETOOTH_UUID))
        // Closing the feeder after the reply lets a read-to-end on the input stream finish.
        socket.inputStreamFeeder.apply { write("{\"status\":\"0\"}".toByteArray()); close() }
        save(RecordData("Bluetooth", "home", "u", "p", null, "00:11:22:33:44:55", true))
        Robolectric.setupService(UnlockTileService::class.java).onClick()
        waitFor { toast() == "解锁成功" }
        // Collects every byte currently available in the sink as the request text.
        val sent = socket.outputStreamSink.let { String(ByteArray(it.available()).also { b -> it.read(b) }) }
        // Compared as a string, so both field order and spacing must match exactly.
        assertEquals("{\"action\":\"unlock\",\"mac\":\"00:11:22:33:44:55\",\"user\":\"u\",\"password\":\"p\"}", sent)
    }
}
