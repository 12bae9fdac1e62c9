/*
 * Reports a failed transfer by closing any open transfer dialog, then showing an info tip with the
 * IOException message for about one second.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.IOException
import kotlinx.coroutines.delay

suspend fun ioFailedTip(activity: WiFiP2pActivity, e: IOException) {
    activity.transferDialog?.dismiss()
    val dialog =
        QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
            .setTipWord("对方未打开接收/传输失败\n ${e.message}")
            .create()
    dialog.show()
    delay(1000)
    dialog.dismiss()
}
