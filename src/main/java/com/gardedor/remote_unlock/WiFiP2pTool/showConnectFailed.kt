/*
 * Closes any open transfer dialog, then shows a "connection failed" info tip for one second inside
 * the calling coroutine.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay

suspend fun WiFiP2pActivity.showConnectFailed() {
    transferDialog?.dismiss()
    val dialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
        .setTipWord("连接失败")
        .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
