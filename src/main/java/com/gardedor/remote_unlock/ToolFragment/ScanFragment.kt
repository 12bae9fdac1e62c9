/*
 * Finds candidate PCs on the phone's subnet or over Bluetooth and saves a tapped one as a
 * connection record. The two list layouts are stacked in one FrameLayout. Each top bar button
 * hides one layout and shows the other, and switching to Bluetooth also starts a scan. Subnet
 * hosts arrive through SubnetDevices callbacks posted to the main thread. Bluetooth devices come
 * from the bonded set plus the discovery broadcasts that receiver handles. The save dialog passes
 * the entered fields to RecordSQLTool.addtoSQL.
 */
package com.gardedor.remote_unlock.ToolFragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardedor.remote_unlock.BluetoothConnectTool.BluetoothDeviceData
import com.gardedor.remote_unlock.DataStoreTool.DataQueryHelper
import com.gardedor.remote_unlock.DataStoreTool.RecordData
import com.gardedor.remote_unlock.DataStoreTool.RecordSQLTool
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.databinding.BluetoothDeviceItemBinding
import com.gardedor.remote_unlock.databinding.BluetoothListBinding
import com.gardedor.remote_unlock.databinding.WifiListBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.stealthcopter.networktools.SubnetDevices
import com.stealthcopter.networktools.subnet.Device

/**
 * 扫描：WLAN 网段内的主机和蓝牙设备，点击后填写信息保存为连接记录
 */
class ScanFragment : Fragment() {
    private lateinit var wifi: WifiListBinding
    private lateinit var bluetooth: BluetoothListBinding
    private val hosts = ArrayList<Device>()
    private val devices = ArrayList<BluetoothDeviceData>()
    /**
     * Guards scanWLAN so that a second pull-to-refresh while a subnet scan runs is ignored; only
     * onFinished sets it back to false.
     */
    private var scanning = false

    private class Holder(val item: BluetoothDeviceItemBinding) : RecyclerView.ViewHolder(item.root)

    // 蓝牙发现到设备、发现结束
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action can only be the discovery-finished broadcast, the one other action
            // registered, and it stops the refresh spinner.
            if (intent.action == BluetoothDevice.ACTION_FOUND) {
                // addDevice skips addresses already listed, so a device reported again during
                // discovery shows once.
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.let { addDevice(it) }
                bluetooth.lstBLUETOOTH.adapter?.notifyDataSetChanged()
            } else {
                bluetooth.lstBLUETOOTHSwipe.isRefreshing = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        // Both bindings attach to root. The Bluetooth layout is added second and would lie on top
        // of the WLAN list, so it starts hidden.
        wifi = WifiListBinding.inflate(inflater, root, true)
        bluetooth = BluetoothListBinding.inflate(inflater, root, true)
        bluetooth.root.visibility = View.GONE
        initTopbar(wifi.topbar.topbar, "WLAN设备", "蓝牙") {
            wifi.root.visibility = View.GONE
            bluetooth.root.visibility = View.VISIBLE
            scanBluetooth()
        }
        initTopbar(bluetooth.topbar.topbar, "蓝牙设备", "WLAN") {
            bluetooth.root.visibility = View.GONE
            wifi.root.visibility = View.VISIBLE
        }
        wifi.lstWLAN.layoutManager = LinearLayoutManager(context)
        wifi.lstWLAN.adapter = rows({ hosts.size }) { item, i ->
            val host = hosts[i]
            item.nameBluetoothDeviceName.text = host.ip
            item.nameBluetoothDeviceMac.text = host.mac ?: "MAC未知"
            // WLAN records use the IP as both name and ip, and store the MAC in upper case, or
            // empty when the scan did not resolve it.
            item.cardBLUETOOTH.setOnClickListener { askRecord("WLAN", host.ip, host.ip, host.mac?.uppercase() ?: "") }
        }
        bluetooth.lstBLUETOOTH.layoutManager = LinearLayoutManager(context)
        bluetooth.lstBLUETOOTH.adapter = rows({ devices.size }) { item, i ->
            val device = devices[i]
            item.nameBluetoothDeviceName.text = device.name
            item.nameBluetoothDeviceMac.text = device.mac
            // Bluetooth records have no ip; Connect opens its RFCOMM socket using the mac.
            item.cardBLUETOOTH.setOnClickListener { askRecord("Bluetooth", device.name, null, device.mac) }
        }
        wifi.lstWLANSwipe.setOnRefreshListener { scanWLAN() }
        bluetooth.lstBLUETOOTHSwipe.setOnRefreshListener { scanBluetooth() }
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // Registered here and unregistered in onDestroyView, so each registration is paired with
        // one view.
        requireContext().registerReceiver(receiver, filter)
        scanWLAN()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(receiver)
    }

    private fun initTopbar(topbar: QMUITopBarLayout, title: String, other: String, switch: () -> Unit) {
        topbar.setBackgroundColor(resources.getColor(R.color.deepskyblue))
        topbar.setTitle(title).setTextColor(resources.getColor(R.color.white))
        topbar.addRightTextButton(other, View.generateViewId()).let {
            it.setTextColor(resources.getColor(R.color.white))
            it.setOnClickListener { switch() }
        }
    }

    /**
     * Builds an adapter whose item count and row binding come from lambdas, so both lists share
     * one row layout and holder; count is read again each time the RecyclerView asks.
     */
    private fun rows(count: () -> Int, bind: (BluetoothDeviceItemBinding, Int) -> Unit) =
        object : RecyclerView.Adapter<Holder>() {
            override fun getItemCount() = count()
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(BluetoothDeviceItemBinding.inflate(layoutInflater, parent, false))

            override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.item, position)
        }

    /**
     * 扫描手机 WLAN 地址所在的 /24 网段；结果回到主线程显示
     */
    private fun scanWLAN() {
        if (scanning) {
            return
        }
        // ipAddress is 0 when the phone is not associated with a network, and that case stops the
        // scan below.
        val info = (requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        val ip = info?.ipAddress ?: 0
        if (ip == 0) {
            wifi.titleWLANStatus.text = "未连接WLAN，请连接电脑所在的网络"
            wifi.lstWLANSwipe.isRefreshing = false
            return
        }
        // ipAddress 为小端序
        val address = "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip ushr 24}"
        scanning = true
        hosts.clear()
        // Clears the list before scanning so rows from the previous run do not mix with new ones.
        wifi.lstWLAN.adapter?.notifyDataSetChanged()
        wifi.lstWLANSwipe.isRefreshing = true
        wifi.titleWLANStatus.text = "正在扫描 $address 所在网段..."
        // Callbacks are posted to the main looper before they touch hosts or views, so list
        // changes happen only on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        SubnetDevices.fromIPAddress(address).findDevices(object : SubnetDevices.OnSubnetDeviceFound {
            override fun onDeviceFound(device: Device) {
                handler.post {
                    hosts.add(device)
                    wifi.lstWLAN.adapter?.notifyDataSetChanged()
                }
            }

            override fun onFinished(devicesFound: ArrayList<Device>) {
                handler.post {
                    scanning = false
                    // Replaces the rows added one by one with the final list, so the shown rows
                    // match the count in the status text.
                    hosts.clear()
                    hosts.addAll(devicesFound)
                    wifi.lstWLAN.adapter?.notifyDataSetChanged()
                    wifi.lstWLANSwipe.isRefreshing = false
                    wifi.titleWLANStatus.text = "扫描完成，找到${devicesFound.size}台设备，点击添加"
                }
            }
        })
    }

    /**
     * 已配对的设备，加上蓝牙发现找到的设备
     */
    private fun scanBluetooth() {
        val adapter = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        // The spinner is stopped first and turned on again only if startDiscovery reports that
        // discovery started.
        bluetooth.lstBLUETOOTHSwipe.isRefreshing = false
        if (adapter == null || !adapter.isEnabled) {
            Toast.makeText(requireContext(), "请先打开蓝牙", Toast.LENGTH_SHORT).show()
            return
        }
        devices.clear()
        try {
            // Bonded devices are listed before discovery starts, so paired PCs appear even when
            // they are not discoverable.
            adapter.bondedDevices.forEach { addDevice(it) }
            adapter.cancelDiscovery()
            bluetooth.lstBLUETOOTHSwipe.isRefreshing = adapter.startDiscovery()
        } catch (e: SecurityException) {
            Toast.makeText(requireContext(), "缺少蓝牙权限", Toast.LENGTH_SHORT).show()
        }
        bluetooth.lstBLUETOOTH.adapter?.notifyDataSetChanged()
    }

    private fun addDevice(device: BluetoothDevice) {
        // Deduplicates by hardware address and keeps the first name seen.
        if (devices.none { it.mac == device.address }) {
            devices.add(BluetoothDeviceData(device.name, device.address))
        }
    }

    /**
     * 填写名称（缺省为列表中的名称）、用户名、密码和是否默认，保存为连接记录
     */
    private fun askRecord(type: String, shownName: String, ip: String?, mac: String) {
        QMUIDialog.CustomDialogBuilder(requireContext())
            .setLayout(R.layout.dialog_add_record)
            .setTitle("添加设备")
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("保存") { dialog, _ ->
                fun text(id: Int) = dialog.findViewById<EditText>(id)!!.text.toString()
                val name = text(R.id.et_name)
                val user = text(R.id.et_user)
                val passwd = text(R.id.et_passwd)
                // Only the user name is required: an empty name falls back to shownName, and an
                // empty password is saved as it is.
                if (user.isEmpty()) {
                    Toast.makeText(requireContext(), "请输入用户名", Toast.LENGTH_SHORT).show()
                    return@addAction
                }
                val record = RecordData(type, name.ifEmpty { shownName }, user, passwd, ip, mac,
                    dialog.findViewById<CheckBox>(R.id.cb_default)!!.isChecked)
                // A helper is opened just for this insert and closed right after it.
                val helper = DataQueryHelper(requireContext(), getString(R.string.sqlDBName), null, 1)
                val ok = RecordSQLTool.addtoSQL(helper.writableDatabase, record)
                helper.close()
                Toast.makeText(requireContext(), if (ok) "已保存" else "保存失败", Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            .show()
    }
}
