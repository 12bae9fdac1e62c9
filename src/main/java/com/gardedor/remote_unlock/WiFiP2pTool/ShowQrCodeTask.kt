/*
 * Puts the bitmap into the dialog's iv_qrcode ImageView; nothing changes if that view is not found
 * or the bitmap is null.
 */
package com.gardedor.remote_unlock.WiFiP2pTool

import android.graphics.Bitmap
import android.widget.ImageView
import com.gardedor.remote_unlock.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlin.jvm.internal.Ref

fun showQrCodeTask(dialog: Ref.ObjectRef<QMUIDialog>, image: Bitmap?) {
    dialog.element.findViewById<ImageView>(R.id.iv_qrcode)?.apply {
        image?.apply { setImageBitmap(this) }
    }
}
