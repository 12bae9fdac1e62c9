/*
 * Shows an info tip asking the user to turn on peer discovery first, then suspends one second and
 * dismisses it.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay

suspend fun WiFiP2pActivity.showEnableDiscoveryTip() {
    val dialog =
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("请先开启对等发现")
            .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
