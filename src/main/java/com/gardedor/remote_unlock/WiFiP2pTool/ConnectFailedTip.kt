/*
 * Closes the activity's transfer dialog if one is open, then shows a QMUI info tip for about one
 * second before dismissing it. The top-level function adds the exception message to its text,
 * while the class shows a fixed text.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.net.ConnectException
import kotlinx.coroutines.delay

suspend fun connectFailedTip(activity: WiFiP2pActivity, e: ConnectException) {
    activity.transferDialog?.dismiss()
    val dialog =
        QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("对方未打开接收/传输失败\n ${e.message}")
            .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}

/**
 * 当连接失败时的弹窗
 */
internal class ConnectFailedTip(
    private val activity: WiFiP2pActivity
) {
    suspend fun show() {
        activity.transferDialog?.dismiss()
        QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("连接失败")
            .create().apply {
                // The apply block runs show, delay and dismiss in order on the one created dialog.
                show()
                delay(1000)
                dismiss()
            }
    }
}
