/*
 * Static helpers that turn strings or bytes into text forms: MD5 and SHA-256 digests as lowercase
 * hex, Base64 without line breaks, a CRC32 checksum as 8 uppercase hex digits, and raw bytes as
 * uppercase hex. String input is converted with getBytes(), which uses the platform default
 * charset.
 */
package com.zalvenex.commercialmanager.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class EncryptionUtils {

    public static String getMD5(String data) {
        MessageDigest md;
        String returnedStringMD5 = "";
        try {
            md = MessageDigest.getInstance("MD5");

            byte[] array = md.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                // OR-ing with 0x100 forces three hex digits so the leading zero survives. For
                // example, byte 0x0A becomes "10a", and the substring keeps "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }

            returnedStringMD5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return returnedStringMD5;
    }

    public static String getSha256(String data) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        digest.update(data.getBytes());

        byte[] hash = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte b : hash) {

            // Adding 0x100 pads the same way: byte 0x0A gives 266, which is "10a" in hex, and the
            // substring keeps "0a".
            hexString.append(Integer.toString((b & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return String.valueOf(hexString);
    }

    public static String getBase64String(String data) {
        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String data) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(data, Base64.NO_WRAP));
    }

    public static String getCRC32WithLeadingZeroes(String data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data.getBytes());
        // %08X left-pads to 8 uppercase digits, so a checksum of 0x1A2B prints as "00001A2B".
        return String.format("%08X", crc32.getValue());
    }

    public static String byteArrayToHexString(byte[] bytes) {
        // Null input gives null, and an empty array gives an empty string.
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension, so byte -1 prints as "FF" and not as a
            // negative value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }


}
