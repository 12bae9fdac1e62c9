/*
 * Writes the outcome of a WifiP2pManager request to the debug log, including the failure reason
 * code, and changes no state.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/**
 * 发送完成后移除组的回调，结果只记录日志
 */
class RemoveGroupActionListener : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        Log.d("removeGroup", "已断开连接")
    }

    override fun onFailure(reason: Int) {
        Log.d("removeGroup", "错误${reason}")
    }
}
