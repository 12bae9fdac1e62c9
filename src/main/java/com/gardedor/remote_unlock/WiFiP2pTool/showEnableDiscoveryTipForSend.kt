/*
 * Shows the same enable-discovery tip as showEnableDiscoveryTip for one second, then dismisses it.
 * The caller's coroutine is suspended until then.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay

suspend fun WiFiP2pActivity.showEnableDiscoveryTipForSend() {
    val dialog =
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("请先开启对等发现")
            .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
