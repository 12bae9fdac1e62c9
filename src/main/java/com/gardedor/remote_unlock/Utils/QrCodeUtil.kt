/*
 * Turns a string into a square-or-rectangular QR code bitmap. ZXing first encodes the content into
 * a bit matrix at the requested size. Each cell is then copied into a row-major pixel array as
 * opaque black or white, and that array fills a new ARGB_8888 bitmap. Any encoding failure or
 * other exception yields null instead of being thrown.
 */
package com.gardedor.remote_unlock.Utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.nio.charset.StandardCharsets
import java.util.HashMap

object QrCodeUtil {
    fun createQRImage(content: String?, widthPix: Int, heightPix: Int): Bitmap? {
        return try {
            // 配置参数
            val hints: MutableMap<EncodeHintType, Any?> = HashMap()
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            // Level H restores the most damaged data, and MARGIN 1 keeps the quiet zone around the
            // code to a single module.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 1

            val writer = QRCodeWriter()
            val bitMatrix: BitMatrix = try {
                writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            } catch (e: WriterException) {
                return null
            }

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(widthPix * heightPix)
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so with widthPix 200 the cell at x 3, y 2
                        // lands at index 2*200+3 = 403.
                        pixels[y * widthPix + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff.toInt() // 白色背景
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            // The stride equals widthPix because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            bitmap
        } catch (exception: Exception) {
            null
        }
    }
}
