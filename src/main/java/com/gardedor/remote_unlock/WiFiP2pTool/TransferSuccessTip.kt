/*
 * Closes any open transfer dialog, then shows a success info tip for about one second before
 * dismissing it.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay

suspend fun transferSuccessTip(activity: WiFiP2pActivity) {
    activity.transferDialog?.dismiss()
    val successDialog = QMUITipDialog.Builder(activity)
        .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
        .setTipWord("传输完成！断开连接~")
        .create()
    successDialog.show()
    delay(1000)
    successDialog.dismiss()
}
