/*
 * Names the four corners of a rectangle: top and bottom, left and right.
 */
package com.zalvenex.commercialmanager.utils

enum class Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
