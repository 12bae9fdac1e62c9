/*
 * Shows a one-second info tip asking the user to choose a file to send first, then dismisses it.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.coroutines.delay

suspend fun WiFiP2pActivity.showSelectFileTip() {
    val dialog =
        QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("请先选择要发送的文件")
            .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
