/*
 * Handles the result of a peer discovery request. On success, it closes the waiting dialog and
 * asks for the current peer list. After a 30-second suspend, it calls discoverPeers again with the
 * activity's actionListener, so discovery keeps repeating while that listener is this object. On
 * failure, it closes the dialog, turns the discovery switch off and shows a fail tip for 2
 * seconds.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.net.wifi.p2p.WifiP2pManager
import android.util.Log

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoveryActionListener(
    private val dialog: QMUITipDialog?,
    private val activity: WiFiP2pActivity
) :
    WifiP2pManager.ActionListener {
    override fun onSuccess() {
        dialog?.dismiss()
        CoroutineScope(Dispatchers.Main).launch {
            activity.manager.requestPeers(
                activity.channel,
                activity.peerListListener
            )
            // The delay suspends instead of blocking, so the main thread stays free. The new scope
            // is not tied to the activity's lifecycle.
            delay(30000)
            activity.manager.discoverPeers(
                activity.channel,
                activity.actionListener
            )
            Log.d("dicover", "restart")
        }
    }

    override fun onFailure(reason: Int) {
        dialog?.dismiss()
        activity.binding.shEnableDiscovery.isChecked = false
        CoroutineScope(Dispatchers.Main).launch {
            val tipDialog = QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("错误:" + reason + "(繁忙)，请重启WiFi后，重启对等设备发现，再重试")
                .create()
            // The tip is skipped while the activity is finishing, since its window may no longer
            // take a dialog. The switch above is reset either way.
            if (!activity.isFinishing) {
                tipDialog.show()
                delay(2000)
                tipDialog.dismiss()
            }
        }
    }
}
