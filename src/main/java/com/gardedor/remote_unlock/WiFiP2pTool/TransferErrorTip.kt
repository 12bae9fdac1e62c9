/*
 * Reports a failed transfer: it dismisses any dialog in the shared reference, then shows the
 * exception's message as an info tip for one second.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * 传输发生错误
 */
internal class TransferErrorTip(
    private val dialog: Ref.ObjectRef<QMUIDialog>,
    private val activity: WiFiP2pActivity,
    private val e: IOException
) {
    suspend fun show() {
        dialog.element?.dismiss()
        // The tip text is the exception's own message, so that message decides what the user
        // reads.
        QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord(e.message)
            .create().apply {
                show()
                delay(1000)
                dismiss()
            }
    }
}
