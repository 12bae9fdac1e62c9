/*
 * Builds a QMUI dialog whose body is one plain TextView holding fixed privacy-agreement consent
 * text.
 */
package com.gardedor.remote_unlock.common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView

class PrivacyDialogBuilder(context: Context): QMUIDialog.CustomDialogBuilder(context) {
    /**
     * QMUI calls this while building each dialog, and the returned view becomes its body.
     */
    override fun onCreateContent(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View {
        val textView = TextView(context)
        textView.text = "请您仔细阅读并充分理解相关条款，点击同意即代表您已阅读并同意《用户服务协议》与《隐私协议》";
        return textView
    }
}
