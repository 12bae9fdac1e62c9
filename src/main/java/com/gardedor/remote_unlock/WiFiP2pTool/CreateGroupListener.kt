/*
 * Callback for a group removal: success immediately requests a new group through the activity's
 * manager and channel, and failure only logs the reason.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

/**
 * 移除组回调，成功后重新创建组
 */
class CreateGroupListener(private val activity: WiFiP2pActivity) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        activity.apply {
            manager.createGroup(channel, GroupCreatedListener())
        }
    }

    override fun onFailure(reason: Int) {
        Log.d("removeGroup", "错误${reason}")
    }
}
