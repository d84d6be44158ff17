/*
 * Sizes scale with image width: at 1000 px wide, text is 40 px and padding is 30 px.
 */
package com.zalvenex.commercialmanager.utils

import android.graphics.Color
import android.graphics.Typeface

data class WatermarkOptions(
    val corner: Corner = Corner.BOTTOM_RIGHT,
    val textSizeToWidthRatio: Float = 0.04f,
    val paddingToWidthRatio: Float = 0.03f,
    val textColor: Int = Color.WHITE,
    val shadowColor: Int? = Color.BLACK,
    val typeface: Typeface? = null
)
