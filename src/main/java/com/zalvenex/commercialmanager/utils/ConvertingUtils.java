/*
 * Maps an int flag to a boolean: zero is false, anything else true.
 */
package com.zalvenex.commercialmanager.utils;

public class ConvertingUtils {

    public static boolean intToBool(int value) {
        return value != 0;
    }
}
