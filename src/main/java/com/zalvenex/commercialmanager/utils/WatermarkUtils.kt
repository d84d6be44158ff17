/*
 * Draws a text watermark onto a mutable copy of a bitmap, so the receiver is left untouched.
 * addWatermark sets up a Paint whose size, padding and alignment scale with the bitmap width.
 * calculateCoordinates then turns the chosen corner into the baseline point that drawText uses.
 */
package com.zalvenex.commercialmanager.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect

fun Bitmap.addWatermark(watermarkText: String, options: WatermarkOptions = WatermarkOptions()): Bitmap {
    val bitmap = this.copy(this.config!!, true)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        // Alignment makes x the text's start for left corners and its end for right corners, so
        // the same padding offset works from either edge.
        textAlign = when (options.corner) {
            Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> Paint.Align.LEFT
            Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> Paint.Align.RIGHT
        }
        // Text size and padding scale with width: at 1000 px with ratios 0.05 and 0.02, the text
        // is 50 px and the padding 20 px.
        textSize = bitmap.width * options.textSizeToWidthRatio
        color = options.textColor
        options.shadowColor?.let { setShadowLayer(textSize / 2, 0f, 0f, it) }
        options.typeface?.let { typeface = it }
    }
    val padding = bitmap.width * options.paddingToWidthRatio
    val coordinates = calculateCoordinates(
        watermarkText, paint, options, canvas.width, canvas.height, padding
    )
    canvas.drawText(watermarkText, coordinates.x, coordinates.y, paint)
    return bitmap
}

private fun calculateCoordinates(
    watermarkText: String,
    paint: Paint,
    options: WatermarkOptions,
    width: Int,
    height: Int,
    padding: Float
): PointF {
    val xPosition = when (options.corner) {
        Corner.TOP_LEFT, Corner.BOTTOM_LEFT -> padding
        Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT -> width - padding
    }
    // Y is the text baseline, so for top corners the measured text height is added to push the
    // glyphs down below the padding.
    val yPosition = when (options.corner) {
        Corner.TOP_LEFT, Corner.TOP_RIGHT -> {
            val bounds = Rect()
            paint.getTextBounds(watermarkText, 0, watermarkText.length, bounds)
            bounds.height() + padding
        }
        Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT -> height - padding
    }
    return PointF(xPosition, yPosition)
}
