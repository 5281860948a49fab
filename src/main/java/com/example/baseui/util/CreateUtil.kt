/*
 * Draws text as a QR code bitmap with ZXing, turning each module of the encoded matrix into a
 * black or white pixel.
 */
package com.example.baseui.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object CreateUtil {

    /** QR code of [content], [width] x [height] px, black on white; null for empty content. */
    fun createQRCode(content: String?, width: Int, height: Int): Bitmap? {
        // Null or empty content returns before any encoding.
        if (content.isNullOrEmpty()) return null
        // The UTF-8 hint makes non-ASCII text encode as UTF-8 bytes.
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        )
        // Pixels are stored row by row: with width 200, the pixel at x=5, y=2 sits at index
        // 2*200+5 = 405.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
