/*
 * Shows whatever dialog the shared reference currently holds; an empty reference throws.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.jvm.internal.Ref

/**
 * 显示成员变量的对话框
 */
internal class ShowDialog(
    private val dialog: Ref.ObjectRef<QMUIDialog>
) {
    suspend fun show() {
        dialog.element!!.show()
    }
}
