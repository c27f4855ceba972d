package com.dalmelor.news.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class MD5Utils {

    //Base64 of the text's UTF-8 bytes
    public static String StringToBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
