package com.dalmelor.news.bean;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Avatar upload request body holding the image as Base64 text. */
public class ImageBean {
    private String base64Url;

    public void setBase64Url(File file) {
        try {
            this.base64Url = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            this.base64Url = null;
        }
    }
}
