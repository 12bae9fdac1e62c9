/*
 * Shows an info tip asking the user to retry, holds it for one second by suspending the calling
 * coroutine, then dismisses it.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay

/**
 * Invited状态解除后的重试提醒
 */
internal class InvitedTip(
    private val activity: WiFiP2pActivity
) {
    suspend fun show() {
        QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("Invited状态解除，请重试")
            .create().apply {
                show()
                delay(1000)
                dismiss()
            }
    }
}
