/*
 * Lets the user send a picked file to a nearby Wi-Fi Direct peer, or receive one into the app's
 * private download folder. The discovery switch starts peer discovery, and peerListListener keeps
 * the shared peers list and the selected device current. Sending connects to the selected device,
 * or to a MAC read from a scanned QR code; once connected, connection info launches sendFilesTask
 * on the IO dispatcher. Receiving makes this device group owner, shows its encrypted MAC as a QR
 * code, then accepts one socket on a fixed port and writes the stream to disk. manager and channel
 * are set in onResume, so every P2P call depends on initWiFiP2p having run first.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.WifiP2pManager.ActionListener
import android.net.wifi.p2p.WifiP2pManager.Channel
import android.net.wifi.p2p.WifiP2pManager.ConnectionInfoListener
import android.net.wifi.p2p.WifiP2pManager.PeerListListener
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gardedor.remote_unlock.Common.QRCodeScannerP2PActivity
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.Security.SecurityTransform
import com.gardedor.remote_unlock.Utils.QrCodeUtil
import com.gardedor.remote_unlock.databinding.ActivityWifip2pBinding
import com.qmuiteam.qmui.kotlin.sp
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.BindException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WiFiP2pActivity : AppCompatActivity() {
    // 内部变量
    lateinit var binding: ActivityWifip2pBinding
    /**
     * Assigned in initWiFiP2p, which runs from onResume; any P2P call made before the first
     * onResume would hit an uninitialized lateinit.
     */
    lateinit var manager: WifiP2pManager
    lateinit var channel: Channel
    private lateinit var locationManager: LocationManager
    private var isConnecting = false
    private var devicesDialog: QMUIDialog? = null;
    /**
     * Replaced by the matching object from each fresh peer list so its status stays current; reset
     * to null when that address drops out of the list.
     */
    private var deviceSelect: WifiP2pDevice? = null;
    private var adapter: WiFiP2pDeviceListAdapter? = null
    private var receiver: WiFiP2pBroadcastReceiver? = null
    /**
     * Both request codes are matched in onActivityResult to tell a file pick apart from a QR scan
     * result.
     */
    private val REQUEST_CHOOSEFILE = 2000
    private val REQUEST_SCAN = 2001
    /**
     * Becomes non-null the first time discovery starts; it gates showing the device dialog and
     * stopping discovery on back.
     */
    var actionListener: WifiP2pManager.ActionListener? = null
    var receiveDialog: QMUITipDialog? = null
    var transferDialog: QMUITipDialog? = null
    /**
     * Set only after the chosen URI is opened successfully, so a non-null value means it was
     * readable at pick time.
     */
    var fileUri: Uri? = null
    /**
     * Only its null check is used, to block QR transfer until a file has been chosen.
     */
    var fileNameSelected: String? = null
    /**
     * Checked before discovery starts; while false the switch is turned back off and Wi-Fi
     * settings open.
     */
    var isWifiP2pEnabled = false
    /**
     * The receive coroutine started by startListen; the cancel action of the waiting dialog
     * cancels it.
     */
    var receiveJob: Job? = null
    private lateinit var intentFilter: IntentFilter
    /**
     * Shared between the receive coroutine and the dialog's cancel action, so the cancel action
     * can close them while the coroutine is blocked on them.
     */
    var socket: Socket? = null
    var ssocket: ServerSocket? = null
    /**
     * Holds the raw MAC at first, then the encrypted JSON that replaces it; this string is what
     * the QR code encodes.
     */
    var recieverMac: String? = null

    // listener
    // 更新设备列表
    private val peers:MutableList<WifiP2pDevice> = mutableListOf()
    /**
     * Runs on each peer list update: it replaces the list contents, re-resolves the selected
     * device and refreshes the count label and adapter.
     */
    val peerListListener = PeerListListener { peerList ->
        val refreshedPeers = peerList.deviceList
        // The replacement happens only when the new collection differs from the current list
        // contents.
        if (refreshedPeers != peers) {
            peers.clear()
            peers.addAll(refreshedPeers)
        }
        // Matches by MAC address because a new list holds new objects. For example, if selected
        // device A was AVAILABLE and the new list has A as CONNECTED, deviceSelect becomes the new
        // object and startTransfer then takes the CONNECTED branch.
        deviceSelect?.let { d ->
            var exist = false
            refreshedPeers.forEach {
                if (it.deviceAddress == d.deviceAddress) {
                    deviceSelect = it
                    exist = true
                    // This only ends the current lambda call; forEach still visits the remaining
                    // devices.
                    return@forEach
                }
            }
            if (!exist) {
                deviceSelect = null
                binding.tvSelectedDevices.text = "未选择设备"
                binding.tvSelectedDevices.setTextColor(getColor(R.color.red))
            }
        }
        // The count reflects peers, so it stays unchanged when the new list equals the old one.
        binding.labelSelectedDevices.text =
            "${getString(R.string.selected_devices)}(${peers.size}设备)"
        adapter?.notifyDataSetChanged()
        Log.d("PeerListListener", "update")
        return@PeerListListener
    }

    /**
     * Used only when the selected device is already CONNECTED; it hands the group owner address to
     * sendFilesTask.
     */
    val sendFilesConnectInfoListener = ConnectionInfoListener { info ->
        if (info.groupOwnerAddress.hostAddress == null) {
            CoroutineScope(Dispatchers.Main).launch {
                showIpNotFound()
            }

        } else {
            Log.d("Group Owner:", info.groupOwnerAddress.hostAddress)
            // Socket sending blocks, so it runs on the IO dispatcher with the activity passed in
            // for UI callbacks.
            CoroutineScope(Dispatchers.IO).launch {
                sendFilesTask(this@WiFiP2pActivity, info)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        binding = ActivityWifip2pBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 顶部状态栏什么的
        binding.topbar.topbar.let { topbar ->
            topbar.setBackgroundColor(resources.getColor(R.color.deepskyblue))
            topbar.setTitle("WiFi P2P").setTextColor(getColor(R.color.white))
            topbar.setTitleGravity(Gravity.CENTER)
            topbar.addLeftBackImageButton()?.setOnClickListener {
                finish()
            }
            topbar.addRightTextButton("遇到问题？", 1005).let {
                it.setTextSize(sp(4).toFloat())
                it.setTextColor(getColor(R.color.white))
                it.setOnClickListener {
                    val uri = Uri.parse("http://docs.example/p2p.html")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        }
        // statusBarColor only takes effect when the window draws system bar backgrounds, so this
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = resources.getColor(R.color.deepskyblue)
        // 初始化按钮
        initBtn()
        // initLayout builds the device dialog and adapter; the click handlers set up earlier only
        // use them when clicked.
        initLayout()
    }

    /**
     * Builds the device picker once; its action hides rather than dismisses it, so the same dialog
     * and list can be shown again.
     */
    private fun initLayout() {
        // 弹窗，显示周围设备列表
        devicesDialog = QMUIDialog.CustomDialogBuilder(this)
            .setLayout(R.layout.p2p_device_list)
            .setTitle("已发现的设备(实时更新)")
            .addAction("隐藏") { dialog, _ -> dialog.hide() }.create()
        // The RecyclerView exists only after create() has inflated the custom layout.
        val view = devicesDialog?.findViewById<RecyclerView>(R.id.rv_p2p_device);
        view?.layoutManager = LinearLayoutManager(this)
        adapter = WiFiP2pDeviceListAdapter(peers)
        adapter?.setOnSelectListener(object : WiFiP2pDeviceListAdapter.OnSelectListener {
            // Picking a device closes the picker and marks the choice in black; peerListListener
            // turns it back red if the device vanishes.
            override fun onDeviceSelect(device: WifiP2pDevice) {
                devicesDialog?.dismiss()
                deviceSelect = device
                binding.tvSelectedDevices.text = device.deviceName
                binding.tvSelectedDevices.setTextColor(getColor(R.color.black))
            }

        })
        view?.adapter = adapter
    }

    private fun initBtn() {
        // 选择文件按钮
        binding.cvSelectFile.setOnClickListener {
            // Any openable content type is allowed; the result comes back under
            // REQUEST_CHOOSEFILE.
            var intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*" //无类型限制
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_CHOOSEFILE)
        }
        // 选择接收设备按钮
        binding.cvSelectDevice.setOnClickListener {
            // The tip does not stop the code below; the dialog still opens if discovery was
            // started earlier.
            if (!binding.shEnableDiscovery.isChecked) {
                CoroutineScope(Dispatchers.Main).launch {
                    showEnableDiscoveryTip()
                }
            }
            if (actionListener != null)
                devicesDialog?.show()
        }
        // 搜索开关
        binding.shEnableDiscovery.setOnCheckedChangeListener { compoundButton, b ->
            if (b) { // 检查位置信息
                // Both GPS and network location must be enabled; if either is off, the switch is
                // turned back off and location settings open.
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (!isGpsEnabled || !isNetEnabled) {
                    // Turning the switch off here calls this listener again with false, which
                    // stops discovery only if an actionListener already exists.
                    compoundButton.isChecked = false
                    Toast.makeText(this.applicationContext, "请前往GPS与网络定位权限", Toast.LENGTH_LONG)
                        .show()
                    val intent = Intent();
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    startActivity(intent);
                    return@setOnCheckedChangeListener
                }
                // 检查wifi状态
                if (!isWifiP2pEnabled) {
                    compoundButton.isChecked = false
                    Toast.makeText(
                        this.applicationContext,
                        "请前往高级设置打开WiFi Direct(WiFi直连)开关",
                        Toast.LENGTH_LONG
                    ).show()
                    val intent = Intent();
                    intent.action = Settings.ACTION_WIFI_SETTINGS;
                    startActivity(intent);
                    return@setOnCheckedChangeListener
                }
                // The loading dialog is passed to DiscoveryActionListener, which receives the
                // outcome of discoverPeers.
                val loading =
                    QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("启动对等发现")
                        .create()
                loading.show()
                // 启动对等点搜索
                actionListener = DiscoveryActionListener(loading,this)
                // The value is unchanged here, so CompoundButton does not notify the listener
                // again.
                compoundButton.isChecked = b
                manager.discoverPeers(channel, actionListener)
            } else {
                // 停止搜索
                actionListener?.let { it1 -> manager.stopPeerDiscovery(channel, it1) }
            }
        }
        // 发送文件
        binding.btnTransfer.setOnClickListener {
            startTransfer()
        }
        // 接收文件
        binding.btnReceive.setOnClickListener {
            startRecieve()
        }
        // 查看文件
        binding.btnLook.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle("信息")
                .setMessage("文件受密码保护，请到主页面管理设备右下角查看")
                .addAction("我知道啦"
                ) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
        // 二维码传输
        binding.btnQrTransfer.setOnClickListener {
            // QR sending needs discovery on and a file chosen; the scanner result returns under
            // REQUEST_SCAN.
            if (!binding.shEnableDiscovery.isChecked) {
                CoroutineScope(Dispatchers.Main).launch {
                    showEnableDiscoveryTipForSend()
                }
            } else if (fileNameSelected == null) {
                CoroutineScope(Dispatchers.Main).launch {
                    showSelectFileTip()
                }
            } else {
                val intent = Intent(this, QRCodeScannerP2PActivity::class.java)
                startActivityForResult(intent, REQUEST_SCAN)
            }
        }
    }

    /**
     * Shows a waiting dialog with the QR code, then waits on a server socket for one sender and
     * saves what it sends under filesDir/download.
     */
    private fun startListen() {
        val b = QMUIDialog.CustomDialogBuilder(this)
            .setLayout(R.layout.item_image)
            .setTitle("等待连接")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(
                "取消接收"
            ) { dialog, _ ->
                dialog.dismiss()
                // Cancelling the coroutine does not interrupt blocking socket calls, so both
                // sockets are closed too to release a thread stuck in accept or read.
                receiveJob?.cancel()
                socket?.let { sc ->
                    if (!sc.isClosed) {
                        sc.close()
                    }
                }
                ssocket?.let { ssc ->
                    if (!ssc.isClosed) {
                        ssc.close()
                    }
                }
            }
        // The dialog is wrapped so the helper dialogs can all work on the same dialog instance.
        val dialog = Ref.ObjectRef<QMUIDialog>().apply { element = b.create() }
        dialog.element.show()
        // 加载二维码
        CoroutineScope(Dispatchers.IO).launch {
            recieverMac?.let {
                val bitap = QrCodeUtil.createQRImage(recieverMac, 500, 500)
                withContext(Dispatchers.Main) {
                    showQrCodeTask(dialog, bitap)
                }
            }
        }
        receiveJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.Main) {
                    ShowDialog(dialog).show()
                }
                // accept blocks until a single sender connects; only that one connection is served
                // before both sockets close.
                val port = WiFiP2pUtils.p2pTransferPort
                ssocket = ServerSocket(port)
                socket = ssocket!!.accept()
                withContext(Dispatchers.Main) {
                    TransferStartedDialog(dialog,this@WiFiP2pActivity).show()
                }
                val bis = BufferedInputStream(socket!!.getInputStream())
                // 读取
                val headBuf = ByteArray(1024)
                DataInputStream(bis).readFully(headBuf)
                // Keeps bytes up to the first zero, so "a.txt" followed by 1019 zeros becomes
                // "a.txt".
                val headBuf2 = headBuf.takeWhile { it != 0.toByte() }.toByteArray()
                // 只保留文件名，防止写出下载目录
                val s = File(String(headBuf2)).name
                val os: OutputStream
                val fi =
                    this@WiFiP2pActivity.filesDir.path + File.separator + "download" + File.separator + s
                val downloadDir = File(this@WiFiP2pActivity.filesDir, "download")
                if (!downloadDir.exists()) {
                    downloadDir.mkdir()
                }
                // Opened with append false, so a file of the same name is overwritten.
                os = FileOutputStream(fi, false)
                //添加一个字节数组，用于读取数据
                val buffer = ByteArray(1024)
                //添加一个变量，表示读取到的字节数
                try {
                    // Everything after the header is the file body; the loop ends when read
                    // returns -1, which happens once the sender closes its side.
                    var len = bis.read(buffer, 0, buffer.size)
                    while (len != -1) {
                        os.write(buffer, 0, len)
                        len = bis.read(buffer, 0, buffer.size)
                    }
                } finally {
                    os.close()
                }
                socket?.let { s ->
                    if (!s.isClosed) {
                        s.close()
                    }
                }
                ssocket?.let { ss ->
                    if (!ss.isClosed) {
                        ss.close()
                    }
                }
                withContext(Dispatchers.Main) {
                    TransferDoneTip(dialog,this@WiFiP2pActivity, fi).show()
                }

            } catch (e: BindException) {
                Log.d("Bind", "Failed！")
                withContext(Dispatchers.Main) {
                    TransferErrorTip(dialog,this@WiFiP2pActivity, e).show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                socket?.close()
                ssocket?.close()
                withContext(Dispatchers.Main) {
                    TransferErrorTip(dialog,this@WiFiP2pActivity, e).show()
                }
            } catch (e: CancellationException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Reuses the current group when this device already owns it, removes and rebuilds it when it
     * does not, and creates one when there is no group.
     */
    private fun startRecieve() {
        if (!binding.shEnableDiscovery.isChecked) {
            CoroutineScope(Dispatchers.Main).launch {
                val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord("请先开启对等发现").create()
                tip.show()
                delay(1000)
                tip.dismiss()
            }
        } else {
            receiveDialog = QMUITipDialog.Builder(this).setTipWord("正在创建")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create()
            receiveDialog?.show()
            manager.requestGroupInfo(channel) { group ->
                group?.let {
                    if (it.isGroupOwner) {
                        // 到这里就ok了
                        onGroupCreated()
                    } else {
                        // 需要删除组重建
                        manager.removeGroup(channel, CreateGroupListener(this))
                    }
                } ?: run {
                    // 创建组
                    manager.createGroup(channel, GroupCreatedListener())
                }
            }
        }
    }

    /**
     * Packs the Wi-Fi Direct MAC as {"mac": ...}, encrypts it for the QR code, then starts
     * listening. The send side reads the mac field from the scanner result as JSON.
     */
    fun onGroupCreated() {
        receiveDialog?.dismiss()
        recieverMac = WiFiP2pUtils.getWFDMacAddress()
        recieverMac?.let {
            val jo = JSONObject()
            jo.put("mac", it)
            // When no MAC is found this step is skipped and recieverMac stays null.
            recieverMac = SecurityTransform.encrypt(jo.toString())
        }
        startListen()
    }

    /**
     * createGroup的回调：成功后由连接广播进入onGroupCreated，失败则关闭等待框并提示
     */
    inner class GroupCreatedListener : ActionListener {
        /**
         * Nothing is done here apart from logging.
         */
        override fun onSuccess() {
            Log.d("createGroup", "成功")
        }

        /**
         * The reason code is shown to the user as is, and the creating dialog is closed so the
         * screen does not stay blocked.
         */
        override fun onFailure(reason: Int) {
            receiveDialog?.dismiss()
            CoroutineScope(Dispatchers.Main).launch {
                val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord("创建群组失败:${reason}，请重启WiFi后重试").create()
                tip.show()
                delay(1000)
                tip.dismiss()
            }
        }
    }

    /**
     * Does nothing when no file or no device is chosen; otherwise the device status decides
     * between connecting, sending, cancelling an invite or showing a tip.
     */
    private fun startTransfer() {
        // 选择验证
        if (!binding.shEnableDiscovery.isChecked) {
            CoroutineScope(Dispatchers.Main).launch {
                val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord("请先开启对等发现").create()
                tip.show()
                delay(1000)
                tip.dismiss()
            }
            return
        }
        // 选择了文件
        fileUri?.let { _ ->
            deviceSelect?.let {
                if (it.status == WifiP2pDevice.AVAILABLE) {
                    // 可以连接
                    transferDialog = QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(getString(R.string.connecting))
                        .create()
                    transferDialog?.show()
                    // 配置连接
                    val config = WifiP2pConfig()
                    config.apply {
                        deviceAddress = it.deviceAddress
                        wps.setup = WpsInfo.PBC
                    }
                    manager.connect(channel, config, object : WifiP2pManager.ActionListener {
                        // Success only means the request was accepted; no file is sent from here.
                        override fun onSuccess() {
                        }

                        override fun onFailure(reason: Int) { // 通过节点请求连接的状态，用于UI显示用户是否已经成功发送连接请求
                            CoroutineScope(Dispatchers.Main).launch {
                                ConnectFailedTip(
                                    this@WiFiP2pActivity
                                ).show()
                            }
                        }
                    })
                } else if (it.status == WifiP2pDevice.CONNECTED) { // 已经连接，直接进行发送即可
                    // 3.发送文件
                    manager.requestConnectionInfo(channel, sendFilesConnectInfoListener)
                } else if (it.status == WifiP2pDevice.INVITED) {
                    // 已经邀请，但可能没连上，cancel
                    Toast.makeText(
                        this,
                        "目标状态为Invited（对方系统原因未应答），正在解除。若一直显示这样，请重启本设备WiFi后重试",
                        Toast.LENGTH_LONG
                    ).show()
                    // Cancelling the pending invitation lets a later tap try connect again.
                    manager.cancelConnect(channel, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            CoroutineScope(Dispatchers.Main).launch {
                                InvitedTip(this@WiFiP2pActivity).show()
                            }
                        }

                        override fun onFailure(reason: Int) {
                            Log.d("取消", "失败")
                        }

                    })
                } else { // 不可用
                    CoroutineScope(Dispatchers.Main).launch {
                        val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                            .setTipWord("目标设备目前无法访问").create()
                        tip.show()
                        delay(1000)
                        tip.dismiss()
                    }
                }
            }

        }
    }

    private fun getFileNameFromUri(uri: Uri): String {
        val doc = DocumentFile.fromSingleUri(this, uri)
        // Used when DocumentFile gives no name for the URI.
        return doc?.name ?: "unknown.unknown"
    }

    /**
     * Adds to the existing entries instead of replacing them, unlike peerListListener.
     */
    fun findDevice(device: WifiP2pDeviceList) {
        peers.addAll(device.deviceList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets up the filter, manager, channel and receiver, then registers the receiver; it is
     * skipped when isRegistered reports true.
     */
    private fun initWiFiP2p() {
        if (!isRegistered()) {
            // context.便是activity了，不需要mContext
            intentFilter = IntentFilter()
            // 广播的事件，这里简单的填加一下就好了
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            manager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
            // The channel uses the main looper, so P2P callbacks run on the main thread.
            channel = manager.initialize(this, mainLooper, null);
            receiver = WiFiP2pBroadcastReceiver(
                manager,
                channel,
                this@WiFiP2pActivity
            );
            // Paired with unregisterReceiver in onPause, so the receiver is live only while the
            // activity is resumed.
            registerReceiver(receiver, intentFilter);
        }
    }

    override fun onResume() {
        super.onResume()
        initWiFiP2p()
    }

    /**
     * Asks PackageManager for receivers in this package that match the state-changed action, which
     * covers receivers declared in the manifest.
     */
    fun isRegistered(): Boolean {
        val intent = Intent()
        intent.action = WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION
        intent.setPackage(packageName)
        val pm = packageManager
        val result = pm.queryBroadcastReceivers(intent, 0)
        if (result.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * receiver is not cleared here, so the next onResume may build and register a new one.
     */
    override fun onPause() {
        receiver?.let { unregisterReceiver(it) }
        super.onPause()
    }

    /**
     * Closes the connecting dialog before showing a short failure tip.
     */
    fun onConnectFailed() {
        transferDialog?.dismiss()
        CoroutineScope(Dispatchers.Main).launch {
            val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord("连接失败").create()
            tip.show()
            delay(1000)
            tip.dismiss()
        }
    }


    /**
     * Only runs after discovery has been started; it stops discovery and cancels any pending
     * connection before leaving.
     */
    override fun onBackPressed() {
        actionListener?.let {
            manager.stopPeerDiscovery(channel, object: ActionListener{
                override fun onSuccess() {
                    Log.d("Discovery","停止发现服务")
                }

                override fun onFailure(reason: Int) {
                    Log.e("Discovery","停止发现服务失败")
                }
            })
            manager.cancelConnect(channel, object : ActionListener{
                override fun onSuccess() {
                    Log.d("Cancel","停止Peer连接")

                }

                override fun onFailure(reason: Int) {
                    Log.d("Cancel","停止Peer连接失败")
                }
            })
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A file pick result is checked for readability before it is accepted.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSEFILE) {
            data?.let { d ->
                d.data?.let { uri ->
                    try {
                        // The stream is opened only to prove the file can be read, then closed at
                        // once; the URI is opened again when sending.
                        val stream: InputStream? = contentResolver.openInputStream(uri)
                        if (stream == null) {
                            throw FileNotFoundException()
                        } else {
                            stream.close()
                            fileUri = uri
                            binding.tvSelectedFiles.text = getFileNameFromUri(uri)
                            // The name is taken back from the text view and trimmed, so it matches
                            // what is shown.
                            fileNameSelected = binding.tvSelectedFiles.text.toString().trim()
                            binding.tvSelectedFiles.setTextColor(getColor(R.color.black))
                        }
                    } catch (e: FileNotFoundException) {
                        CoroutineScope(Dispatchers.Main).launch {
                            val tip = QMUITipDialog.Builder(this@WiFiP2pActivity)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                                .setTipWord("该文件不可读").create()
                            tip.show()
                            delay(1000)
                            tip.dismiss()
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN) {
            // A scan result connects straight to the scanned MAC without using the selected
            // device.
            data?.getStringExtra("result")?.let {
                val json = Gson().fromJson(it, JsonObject::class.java)
                transferDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.connecting))
                    .create()
                transferDialog?.show()
                val config = WifiP2pConfig().apply {
                    wps.setup = WpsInfo.PBC
                    // The scanned JSON must contain a mac field; that string becomes the
                    // connection target.
                    deviceAddress = json.get("mac").asString
                }
                manager.connect(channel, config, object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {

                    }

                    override fun onFailure(reason: Int) {
                        CoroutineScope(Dispatchers.Main).launch {
                            ConnectFailedTip(this@WiFiP2pActivity).show()
                        }
                    }

                })
            }
        }
    }
}
