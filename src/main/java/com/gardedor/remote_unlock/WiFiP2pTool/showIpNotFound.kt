/*
 * Shows a one-second info tip saying the other device's IP was not found and asking the user to
 * retry.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay

suspend fun WiFiP2pActivity.showIpNotFound() {
    val dialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
        .setTipWord("未查找到对方IP，请重试")
        .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
