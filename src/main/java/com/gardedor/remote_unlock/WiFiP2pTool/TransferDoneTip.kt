/*
 * Ends a receive by closing any progress dialog held in the shared reference and showing a success
 * tip for one second. It then hands the file at savePath to the file browser to be opened.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.gardedor.remote_unlock.FileTransferTool.FileBrowserActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 显示传输完成
 */
internal class TransferDoneTip(
    private val dialog: Ref.ObjectRef<QMUIDialog>,
    private val activity: WiFiP2pActivity,
    private val savePath: String
) {
    suspend fun show() {
        // The ?. call skips the dismiss when no dialog is stored, instead of throwing.
        dialog.element?.dismiss()
        QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord("接收成功！")
            .create().apply {
                show()
                // 打开文件
                delay(1000)
                dismiss()
                FileBrowserActivity.processFile(
                    activity,
                    File(savePath)
                )
            }
    }
}
