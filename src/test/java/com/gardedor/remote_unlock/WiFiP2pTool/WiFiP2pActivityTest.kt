/*
 * Tests the Wi-Fi Direct file screen end to end over loopback: receiving into files/download,
 * sending to a group owner, pairing by QR code, and the tips for failures. P2pRadio answers the
 * discovery calls and records connect and removeGroup. Group formation is simulated with
 * WIFI_P2P_CONNECTION_CHANGED_ACTION broadcasts whose WifiP2pInfo puts the owner at 127.0.0.1.
 * Real sockets carry the data: peerSends plays a sending phone against the screen's listening
 * port, and a test ServerSocket plays a receiving owner. reset() clears the shadow's static fields
 * and picks a free transfer port before each test.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.PeerListListener
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.gardedor.remote_unlock.Common.QRCodeScannerP2PActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Security.SecurityTransform
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiP2pManager
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WiFiP2pActivityTest.P2pRadio::class])
class WiFiP2pActivityTest {
    /** Robolectric's WifiP2pManager shadow plus the discovery calls it leaves to the real radio. */
    @Implements(WifiP2pManager::class)
    class P2pRadio : ShadowWifiP2pManager() {
        companion object {
            /**
             * Static, so tests can set and read them without holding the shadow instance that
             * Robolectric creates. reset() restores them before each test.
             */
            var peers = WifiP2pDeviceList()
            var connected: WifiP2pConfig? = null
            var removed = 0
        }

        /**
         * Listener callbacks are posted to the main looper rather than called inline, so they run
         * on the next idle.
         */
        private fun post(r: () -> Unit) = Handler(Looper.getMainLooper()).post(r)

        @Implementation
        protected fun discoverPeers(c: Channel, l: ActionListener?) {
            // Discovery always reports success; peers reach the screen only through requestPeers.
            post { l?.onSuccess() }
        }

        @Implementation
        protected fun stopPeerDiscovery(c: Channel, l: ActionListener?) {
            post { l?.onSuccess() }
        }

        @Implementation
        protected fun requestPeers(c: Channel, l: PeerListListener) {
            // Hands over whatever peers holds at the moment of the call, so a test sets peers
            // before the screen asks.
            post { l.onPeersAvailable(peers) }
        }

        @Implementation
        override fun connect(c: Channel, config: WifiP2pConfig, l: ActionListener?) {
            // Remembers the config so tests can check which device address was dialled, then lets
            // the base shadow answer the listener.
            connected = config
            super.connect(c, config, l)
        }

        @Implementation
        override fun removeGroup(c: Channel, l: ActionListener?) {
            // Counts group removals; the send test waits until the count is exactly one.
            removed++
            super.removeGroup(c, l)
        }
    }

    private val localhost = InetAddress.getByName("127.0.0.1")

    @Before
    fun reset() {
        P2pRadio.peers = WifiP2pDeviceList()
        P2pRadio.connected = null
        P2pRadio.removed = 0
        // Binding port 0 gets a free port from the system. The socket is closed at once, and its
        // number becomes the transfer port, so a fixed port already in use cannot fail the test.
        WiFiP2pUtils.p2pTransferPort = ServerSocket(0).use { it.localPort }
        // FileProvider caches its roots statically, but each test has its own data dir
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * Unlike the shared idle(), this one runs ms of simulated time, 0 by default, which runs only
     * tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each round runs 50 ms of simulated time and sleeps 20 ms of real time, so socket threads
     * make progress. After 10 s it throws IllegalStateException naming what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(50)
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every TextView under v in tree order. Unlike the shared texts(), it
     * ignores visibility and keeps zero-width spaces.
     */
    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> listOf()
    }

    /**
     * The latest shown dialog with any text containing text as a substring, or null. Dismissed
     * dialogs stay in the shadow's list, so callers check isShowing when that matters.
     */
    private fun dialogWith(text: String) = ShadowDialog.getShownDialogs()
        .lastOrNull { d -> d.window?.decorView?.let { v -> texts(v).any { text in it } } == true }

    private fun shown(text: String) = dialogWith(text) != null

    /**
     * Looks for a TextView whose whole text equals text, searching the most recent dialog first,
     * and clicks it; firstNotNullOf fails if no dialog has one.
     */
    private fun clickDialogText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        ShadowDialog.getShownDialogs().reversed().firstNotNullOf { it.window?.decorView?.let(::find) }.performClick()
        idle()
    }

    /** Starts the screen and switches discovery on with P2P enabled and location on. */
    private fun start(discovery: Boolean = true): WiFiP2pActivity {
        val a = Robolectric.buildActivity(WiFiP2pActivity::class.java).setup().get()
        // Location and both providers are switched on through the activity's LocationManager
        // shadow before P2P is reported enabled.
        shadowOf(a.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
        a.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED))
        idle()
        if (discovery) {
            // With discovery false the switch is left off, which the discovery-off case of the
            // send tips test relies on.
            a.binding.shEnableDiscovery.performClick()
            idle()
            assertTrue(a.binding.shEnableDiscovery.isChecked)
        }
        return a
    }

    /**
     * The broadcast sent when a group forms: a connected NetworkInfo plus a formed-group
     * WifiP2pInfo, with this phone as owner or as member.
     */
    private fun connectionChanged(owner: Boolean) = Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, ownerInfo(owner))

    private fun ownerInfo(owner: Boolean) =
        WifiP2pInfo().apply { groupFormed = true; isGroupOwner = owner; groupOwnerAddress = localhost }

    /**
     * Plays the sending phone: connects to the transfer port once it listens and writes [parts], a pause
     * between them; with [reset] it then drops the connection instead of closing it.
     */
    private fun peerSends(vararg parts: ByteArray, reset: Boolean = false) = thread {
        // The screen may not be listening yet, so a failed connect is retried every 50 ms. After
        // 10 s the IOException is rethrown on this thread.
        val end = System.currentTimeMillis() + 10000
        while (true) try {
            Socket(localhost, WiFiP2pUtils.p2pTransferPort).use { s ->
                parts.forEachIndexed { i, part -> if (i > 0) Thread.sleep(300); s.getOutputStream().write(part) }
                // SO_LINGER with a zero timeout makes close send a TCP reset instead of a normal
                // end of stream, so the receiver fails with Connection reset.
                if (reset) { Thread.sleep(300); s.setSoLinger(true, 0) }
            }
            break
        } catch (e: IOException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(50)
        }
    }

    /**
     * The name's bytes padded with zeros to the fixed 1024-byte header that precedes the file
     * content; report.txt becomes 10 bytes followed by 1014 zeros.
     */
    private fun header(name: String) = name.toByteArray().copyOf(1024)

    /** 接收 up to the QR code dialog, the group formed with this phone as owner. */
    private fun startReceiving(a: WiFiP2pActivity) {
        // Receive is expected to show 正在创建 while the group is being created. The owner broadcast
        // then turns that into the QR code dialog 等待连接.
        a.binding.btnReceive.performClick()
        idle()
        assertTrue(shown("正在创建"))
        a.sendBroadcast(connectionChanged(owner = true))
        idle()
        assertTrue(shown("等待连接"))
    }

    /** 选择文件, the document picker answering with a content Uri of [name]. */
    private fun chooseFile(a: WiFiP2pActivity, name: String, content: String) {
        // The tap starts a picker for a result; the test answers it itself instead of running a
        // document picker.
        a.binding.cvSelectFile.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A$name")
        // The resolver shadow serves content for the Uri, and a cursor whose every string column
        // is name, so the display-name lookup yields name whichever column it reads.
        shadowOf(a.contentResolver).apply {
            registerInputStreamSupplier(uri) { content.byteInputStream() }
            setCursor(uri, object : BaseCursor() {
                override fun moveToFirst() = true
                override fun isNull(column: Int) = false
                override fun getString(column: Int) = name
                override fun close() {}
            })
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        assertEquals(name, a.binding.tvSelectedFiles.text.toString())
    }

    /** Discovery finds one peer in [status]; 选择设备 picks it from the dialog. */
    private fun peer(status: Int) {
        // requestPeers hands this list to the screen. The address is the one P2pRadio.connected is
        // checked against later.
        P2pRadio.peers = WifiP2pDeviceList(arrayListOf(WifiP2pDevice().apply {
            deviceName = "对方手机"; deviceAddress = "02:00:00:00:00:01"; this.status = status
        }))
    }

    private fun pickDevice(a: WiFiP2pActivity) {
        a.binding.cvSelectDevice.performClick()
        idle()
        // A RecyclerView creates no rows until it is measured and laid out, so it is given 800 by
        // 800 pixels to build the first row's view holder.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_p2p_device)
        val spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 800, 800)
        // llayout is the clickable part of a row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llayout).performClick()
        assertEquals("对方手机", a.binding.tvSelectedDevices.text.toString())
    }

    @Test
    fun receiveStoresFileInDownloadAndOpensIt() {
        val a = start()
        startReceiving(a)
        // A header plus 9 content bytes. Closing the connection after writing ends the file.
        peerSends(header("report.txt") + "hello p2p".toByteArray())
        waitFor("done tip") { shown("接收成功！") }
        // Received files are stored under filesDir/download, named from the header.
        assertEquals("hello p2p", File(a.filesDir, "download/report.txt").readText())
        // the transfer dialog that replaced the QR code dialog is the one the done tip closed
        assertFalse(dialogWith("正在传输")!!.isShowing)
        // The viewer may start after the tip, so the test polls instead of reading the start at
        // once.
        waitFor("file opened") { shadowOf(a).peekNextStartedActivity() != null }
        val open = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The Uri comes from the app's FileProvider, whose download path maps to
        // filesDir/download. The type text/plain is expected from the .txt name.
        assertEquals("content://com.gardedor.remote_unlock.fileprovider/download/report.txt", open.data.toString())
        assertEquals("text/plain", open.type)
    }

    @Test
    fun receiveKeepsBareNameAndEndsFailuresInTips() {
        val a = start()
        // a group that cannot be created closes 正在创建 and says so
        Shadow.extract<P2pRadio>(a.manager).setNextActionFailure(WifiP2pManager.BUSY)
        a.binding.btnReceive.performClick()
        idle()
        assertFalse(a.receiveDialog!!.isShowing)
        assertTrue(shown("创建群组失败"))
        // a name with folders in it is stored under download/ by its bare name
        startReceiving(a)
        // The header names a path that climbs out of download; only its last segment, x.txt, may
        // be used.
        peerSends(header("../../shared_prefs/x.txt") + "data".toByteArray())
        waitFor("done tip") { shown("接收成功！") }
        assertEquals("data", File(a.filesDir, "download/x.txt").readText())
        assertFalse(File(a.filesDir.parentFile, "shared_prefs/x.txt").exists())
        // Runs delayed work from this round, such as closing its tips, before the next round
        // starts.
        idle(1500)
        // 取消接收 closes the listening socket
        ShadowDialog.reset()
        startReceiving(a)
        // ssocket, the screen's server socket, is opened off the main thread, so the test waits
        // until it exists and is open.
        waitFor("listening") { a.ssocket?.let { !it.isClosed } == true }
        clickDialogText("取消接收")
        assertTrue(a.ssocket!!.isClosed)
        // a sender that disconnects before the header ends in the error tip
        ShadowDialog.reset()
        startReceiving(a)
        // Connecting and closing without writing gives the receiver end of stream before any
        // header byte.
        peerSends(ByteArray(0))
        // Success is ruled out because the latest dialog is a tip while the transfer dialog has
        // closed.
        waitFor("error tip") { ShadowDialog.getLatestDialog() is QMUITipDialog && !dialogWith("正在传输")!!.isShowing }
        assertFalse(shown("接收成功！"))
    }

    @Test
    fun receiveReadsWholeHeaderAndClosesSocketsOnFailures() {
        val a = start()
        // a header that arrives in two pieces gives the name, and the file only what follows it
        startReceiving(a)
        val head = header("split.txt")
        // The 1024-byte header arrives as 500 and then 524 bytes, 300 ms apart, with the content
        // after the second piece. A receiver that took the name from the first read alone would
        // get a cut name and a file with header bytes in it.
        peerSends(head.copyOf(500), head.copyOfRange(500, 1024) + "data".toByteArray())
        waitFor("done tip") { shown("接收成功！") }
        assertEquals("data", File(a.filesDir, "download/split.txt").readText())
        idle(1500)
        // a name that fills the whole header, with no zero byte after it, ends in the error tip
        ShadowDialog.reset()
        startReceiving(a)
        // 1024 n bytes leave no zero byte in the header to end the name.
        peerSends(header("n".repeat(1024)))
        waitFor("error tip") { shown("File name too long") }
        idle(1000)
        // a sender that drops the connection mid-file ends in the error tip, both sockets closed
        ShadowDialog.reset()
        startReceiving(a)
        // The header and four content bytes arrive, then a reset. The failure must close both the
        // connection socket and the server socket.
        peerSends(header("cut.txt"), "part".toByteArray(), reset = true)
        waitFor("error tip") { shown("Connection reset") }
        assertTrue(a.socket!!.isClosed)
        assertTrue(a.ssocket!!.isClosed)
    }

    @Test
    fun startsWhenAnotherAppDeclaresP2pReceiver() {
        // Registers another package's receiver for WIFI_P2P_STATE_CHANGED_ACTION. The test passes
        // when start() still brings the screen up with discovery on.
        val other = ComponentName("com.example.watcher", "com.example.watcher.P2pStateReceiver")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addReceiverIfNotPresent(other)
            addIntentFilterForReceiver(other, IntentFilter(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION))
        }
        start()
    }

    @Test
    fun sendPicksFileAndDeviceThenSendsToGroupOwner() {
        ServerSocket(WiFiP2pUtils.p2pTransferPort, 1, localhost).use { owner ->
            peer(WifiP2pDevice.AVAILABLE)
            val a = start()
            chooseFile(a, "photo.txt", "picture bytes")
            pickDevice(a)
            a.binding.btnTransfer.performClick()
            idle()
            assertEquals("02:00:00:00:00:01", P2pRadio.connected!!.deviceAddress)
            // the system reports the formed group: this phone is a member, the owner at 127.0.0.1
            Shadow.extract<P2pRadio>(a.manager).setConnectionInfo(a.channel, ownerInfo(owner = false))
            a.sendBroadcast(connectionChanged(owner = false))
            idle()
            owner.soTimeout = 10000
            // readBytes reads until the sender closes, so got holds the header and the content:
            // 1024 + 13 bytes for picture bytes.
            val got = owner.accept().use { it.getInputStream().readBytes() }
            assertArrayEquals(header("photo.txt"), got.copyOf(1024))
            assertEquals("picture bytes", String(got, 1024, got.size - 1024))
            // After sending, the screen is expected to show the done tip and remove the group
            // exactly once.
            waitFor("success tip and group removed") { shown("传输完成！断开连接~") && P2pRadio.removed == 1 }
        }
    }

    @Test
    fun sendTipsForDiscoveryOffNoFileAndRefusedConnection() {
        val off = start(discovery = false)
        off.binding.btnTransfer.performClick()
        idle()
        assertTrue(shown("请先开启对等发现"))
        ShadowDialog.reset()
        // an already connected device, but nothing listens on the owner's transfer port
        peer(WifiP2pDevice.CONNECTED)
        val a = start()
        // Without a chosen file, even the QR transfer button only shows a tip.
        a.binding.btnQrTransfer.performClick()
        idle()
        assertTrue(shown("请先选择要发送的文件"))
        chooseFile(a, "a.txt", "x")
        pickDevice(a)
        Shadow.extract<P2pRadio>(a.manager).setConnectionInfo(a.channel, ownerInfo(owner = false))
        a.binding.btnTransfer.performClick()
        waitFor("refused tip") { shown("对方未打开接收/传输失败") }
    }

    @Test
    fun qrTransferScansReceiverCodeAndConnectsToItsMac(): Unit = ServerSocket(WiFiP2pUtils.p2pTransferPort, 1, localhost).use { owner ->
        val a = start()
        chooseFile(a, "a.txt", "x")
        a.binding.btnQrTransfer.performClick()
        val scan = shadowOf(a).nextStartedActivityForResult
        assertEquals(QRCodeScannerP2PActivity::class.java.name, scan.intent.component!!.className)
        // the scanner covers the screen: paused, then resumed with the result
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The result is delivered between pause and resume, as it would be while the scanner
        // covers the screen.
        instrumentation.callActivityOnPause(a)
        val scanner = Robolectric.buildActivity(QRCodeScannerP2PActivity::class.java, scan.intent).setup().get()
        // The scanner gets an encrypted JSON with a mac field. On success it is expected to finish
        // with that address as its result.
        scanner.onScanQRCodeSuccess(SecurityTransform.encrypt("{\"mac\":\"02:00:00:00:00:02\"}"))
        assertTrue(scanner.isFinishing)
        // The scanner's result code and intent are handed back to the screen as the answer to its
        // scan request.
        shadowOf(a).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        instrumentation.callActivityOnResume(a)
        idle()
        assertEquals("02:00:00:00:00:02", P2pRadio.connected!!.deviceAddress)
        // the group forms with the receiver as owner: the file goes to it once
        Shadow.extract<P2pRadio>(a.manager).setConnectionInfo(a.channel, ownerInfo(owner = false))
        a.sendBroadcast(connectionChanged(owner = false))
        idle()
        owner.soTimeout = 10000
        // Only the arrival of the first connection counts, so it is accepted and closed at once.
        owner.accept().close()
        owner.soTimeout = 2000
        assertThrows(SocketTimeoutException::class.java) { owner.accept() }
    }

    @Test
    fun scannerRejectsForeignCodesAndCodesWithoutMac() {
        val scanner = Robolectric.buildActivity(QRCodeScannerP2PActivity::class.java).setup().get()
        // One code is not encrypted with SecurityTransform; the other is, but carries only an ip.
        // Both must be refused with the same dialog.
        for (code in listOf("WIFI:S:home;;", SecurityTransform.encrypt("{\"ip\":\"127.0.0.1\"}"))) {
            ShadowDialog.reset()
            scanner.onScanQRCodeSuccess(code)
            assertTrue(shown("不是有效的二维码"))
            // 重试 closes the dialog and keeps the scanner open with no result set, which Activity
            // reports as RESULT_CANCELED.
            clickDialogText("重试")
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertFalse(scanner.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        }
    }
}
