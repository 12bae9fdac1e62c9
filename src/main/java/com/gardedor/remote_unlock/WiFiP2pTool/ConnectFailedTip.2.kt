package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay

/**
 * 当连接失败时的弹窗
 */
internal class ConnectFailedTip(
    private val activity: WiFiP2pActivity
) {
    /**
     * Closes the activity's transfer dialog if present, then shows a one second failure tip.
     */
    suspend fun show() {
        activity.transferDialog?.dismiss()
        QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("连接失败")
            .create().apply {
                show()
                delay(1000)
                dismiss()
            }
    }
}
