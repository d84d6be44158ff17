package com.zalvenex.commercialmanager.helpers;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashingManager {

    public static String MD5(String md5) {
        MessageDigest md;
        String returnedStringMD5 = "";
        try {
            md = MessageDigest.getInstance("MD5");

            byte[] array = md.digest(md5.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
            }

            returnedStringMD5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return returnedStringMD5;
    }

    public static String SHA256(String sha) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        digest.update(sha.getBytes());

        byte[] hash = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte extractInfo : hash) {

            hexString.append(Integer.toString((extractInfo & 0xff) + 0x100, 16)
                    .substring(1));
        }
        return String.valueOf(hexString);
    }

    public static String getBase64String(String data) {
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64String(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP));
    }


}
