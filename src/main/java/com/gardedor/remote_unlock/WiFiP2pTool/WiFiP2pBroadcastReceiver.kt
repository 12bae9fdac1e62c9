/*
 * Passes Wi-Fi P2P system broadcasts to the activity. The enabled state sets a flag, and peer
 * changes trigger a peer request that the activity's listener answers. A connected group owner
 * calls onGroupCreated, while a connected member requests connection info for the activity's
 * file-sending listener. Other actions are ignored apart from logging.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/**
 * 基本广播消息 继承自BroadCastReceiver
 */
class WiFiP2pBroadcastReceiver(
    // wifiManager
    private val manager: WifiP2pManager,
    // channel
    private val channel: WifiP2pManager.Channel,
    // 当前活动的Activity
    private val activity: WiFiP2pActivity
) : BroadcastReceiver() {

    /**
     * 处理WiFi P2P广播
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            // P2P状态(开启or关闭)
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                // -1 is the default when the extra is missing; any value other than
                // WIFI_P2P_STATE_ENABLED, including -1, sets the flag to false.
                val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                activity.isWifiP2pEnabled = state == WifiP2pManager.WIFI_P2P_STATE_ENABLED
            }
            // 设备列表变化
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                Log.d("P2P列表", "Changed!")
                // The list read from the intent is only logged; the peers the app actually uses
                // come from requestPeers below.
                val deviceList = intent.getParcelableExtra<WifiP2pDeviceList>("wifiP2pDeviceList")
                Log.d("P2P列表", "使用EXTRA_P2P_DEVICE_LIST搜索到${deviceList?.deviceList?.size}个设备")

                manager.requestPeers(channel, activity.peerListListener)
            }
            // 连接状态变化
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                val p2pInfo =
                    intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                val wifiP2pInfo =
                    intent.getParcelableExtra<WifiP2pInfo>(WifiP2pManager.EXTRA_WIFI_P2P_INFO)

                // Both extras must be present; if either is null the event is dropped without
                // notifying the activity.
                if (p2pInfo != null && wifiP2pInfo != null) {

                    // The two checks differ only on isGroupOwner, so a connected event reaches
                    // exactly one branch and a disconnected event reaches neither.
                    if (p2pInfo.isConnected && wifiP2pInfo.isGroupOwner) {
                        Log.d("是否连接：", p2pInfo.isConnected.toString())
                        Log.d("组形成：", wifiP2pInfo.groupFormed.toString())
                        Log.d("是组长：", wifiP2pInfo.isGroupOwner.toString())
                        wifiP2pInfo.groupOwnerAddress?.apply {
                            Log.d("有地址", hostAddress)
                        }
                        activity.onGroupCreated()
                    }
                    if (p2pInfo.isConnected && !wifiP2pInfo.isGroupOwner) {
                        // 组员请求连接信息
                        manager.requestConnectionInfo(channel, activity.sendFilesConnectInfoListener)
                    }
                }

            }
            // 自身状态
            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                val wifiP2pDevice =
                    intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                Log.d("自身设备", wifiP2pDevice?.deviceName.toString())
            }
            else -> {
            }
        }
    }
}
