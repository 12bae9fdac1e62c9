/*
 * Swaps the dialog in the shared reference for a transfer-progress dialog that cannot be
 * cancelled. Its abort action cancels the activity's receive job and closes socket and ssocket if
 * they are open. Storing the new dialog back lets TransferDoneTip or TransferErrorTip dismiss it
 * later.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.jvm.internal.Ref

/**
 * 显示正在传输的对话框
 */
internal class TransferStartedDialog(
    private val dialog: Ref.ObjectRef<QMUIDialog>,
    private val activity: WiFiP2pActivity
) {
    suspend fun show() {
        // The reference must already hold a dialog here, or !! throws before anything is shown.
        dialog.element!!.dismiss()
        dialog.element = QMUIDialog.MessageDialogBuilder(activity)
            .setTitle("正在传输")
            .setMessage("请稍候，传输完成后将自动打开")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction("中断") { dialog, _ ->
                dialog.dismiss()
                // 停止接收并关闭套接字
                activity.receiveJob?.cancel()
                activity.socket?.apply {
                    if (!isClosed) {
                        close()
                    }
                }
                activity.ssocket?.apply {
                    if (!isClosed) {
                        close()
                    }
                }
            }
            .create()
        dialog.element!!.show()
    }
}
