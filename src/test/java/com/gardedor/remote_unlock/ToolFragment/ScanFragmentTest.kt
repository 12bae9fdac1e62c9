/*
 * Exercises the scan tab: a WLAN scan of the local network, the record dialog that saves a found
 * host, and Bluetooth listing of bonded and discovered devices. Wi-Fi state is faked through
 * Robolectric's WifiManager shadow. Bluetooth is faked through the adapter shadow and through
 * broadcasts sent to the activity. The first test ends by unlocking against a local UnlockService
 * on port 2084, which ties a record saved here to the unlock tab.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.gardedor.remote_unlock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import unlockservice.UnlockService
import java.net.InetAddress
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ScanFragmentTest {
    /**
     * Reports a Wi-Fi connection with the given address; with null, the connection info keeps no
     * set address, which the tab is expected to treat as not connected. The permission grant lets
     * the app read the connection info.
     */
    private fun wifi(ip: String?) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE)
        val info = ShadowWifiInfo.newInstance()
        ip?.let { shadowOf(info).setInetAddress(InetAddress.getByName(it)) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    private fun status(root: View) = root.findViewById<TextView>(R.id.title_WLAN_status).text.toString()

    /** Fills the record dialog and presses 保存. */
    private fun fill(user: String, password: String, isDefault: Boolean) {
        // The dialog's text fields are addressed by position: index 1 is the user and index 2 the
        // password. Index 0 is left as the app filled it.
        val fields = views(dialog()).filterIsInstance<EditText>()
        fields[1].setText(user)
        fields[2].setText(password)
        // The dialog is expected to have exactly one CheckBox, the default flag.
        views(dialog()).filterIsInstance<CheckBox>().single().isChecked = isDefault
        click(dialog(), "保存")
    }

    @Test
    fun wlanScanListsHostsAndSavesTheDefault() {
        // A loopback address keeps both the scan and the later unlock on this machine.
        wifi("127.0.0.1")
        val activity = mainActivity(1)
        val root = activity.window.decorView
        // The scan finishes asynchronously, so waitFor polls the status label, running the main
        // looper between checks.
        waitFor { status(root).startsWith("扫描完成") }
        assertTrue(texts(root).contains("127.0.0.1"))
        click(root, "127.0.0.1")
        fill("u", "p", true)
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        val record = records().single()
        // A record saved from a WLAN host is expected to use the address as both its name and its
        // ip.
        assertEquals(listOf("WLAN", "127.0.0.1", "127.0.0.1", "u", "p", true),
            listOf(record.type, record.name, record.ip, record.user, record.passwd, record.isDefault))
        // the unlock tab then unlocks that PC
        val fingerprint = fingerprints(1)
        // serve() runs on its own thread, and use closes the service when the block ends, after
        // the success toast or a timeout.
        UnlockService(2084, "u", "p").also { thread { it.serve() } }.use {
            tabs(activity)[0].performClick()
            idle()
            click(root, "指纹解锁")
            // Success is reported through the fingerprint shadow, which leads the tab to connect
            // to the local service with the saved user and password.
            fingerprint.authenticationSucceeds()
            waitFor { ShadowToast.getTextOfLatestToast() == "解锁成功" }
        }
    }

    @Test
    fun wlanScanNeedsWifiAndRecordsNeedAUser() {
        // With Wi-Fi present but no address, the status label asks for a WLAN connection instead
        // of starting a scan.
        wifi(null)
        val activity = mainActivity(1)
        val root = activity.window.decorView
        assertEquals("未连接WLAN，请连接电脑所在的网络", status(root))
        wifi("127.0.0.1")
        // opening the tab again scans again
        tabs(activity)[0].performClick()
        idle()
        tabs(activity)[1].performClick()
        idle()
        waitFor { status(root).startsWith("扫描完成") }
        click(root, "127.0.0.1")
        // An empty user name is refused with a toast and nothing is saved, even with the default
        // box ticked.
        fill("", "p", true)
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        assertTrue(records().isEmpty())
    }

    @Test
    fun bluetoothListsBondedAndFoundDevices() {
        // Both Bluetooth permissions are granted first, so only the adapter's enabled state
        // decides the outcome.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val bonded = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(bonded).setName("Desk PC")
        shadowOf(adapter).setBondedDevices(setOf(bonded))
        val activity = mainActivity(1)
        val root = activity.window.decorView
        click(root, "蓝牙")
        // The adapter starts disabled, so the first tap on 蓝牙 only toasts.
        assertEquals("请先打开蓝牙", ShadowToast.getTextOfLatestToast())
        shadowOf(adapter).setEnabled(true)
        // Switching to WLAN and back repeats the Bluetooth path, now with the adapter enabled, and
        // discovery is expected to start.
        click(root, "WLAN")
        click(root, "蓝牙")
        assertTrue(adapter.isDiscovering)
        // A found device arrives as an ACTION_FOUND broadcast; DISCOVERY_FINISHED follows. The
        // found device has no name, so it is expected to be listed by its address, while the
        // bonded one shows both its name and its address.
        activity.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("66:77:88:99:AA:BB")))
        activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        idle()
        assertTrue(texts(root).containsAll(listOf("Desk PC", "00:11:22:33:44:55", "66:77:88:99:AA:BB")))
        click(root, "Desk PC")
        fill("u", "p", false)
        val record = records().single()
        // A Bluetooth record stores the device name, a null ip and the device address as mac.
        assertEquals(listOf("Bluetooth", "Desk PC", null, "00:11:22:33:44:55", false),
            listOf(record.type, record.name, record.ip, record.mac, record.isDefault))
    }
}
