package com.dalmelor.news.bean;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Avatar upload request body holding the image as Base64 text. */
public class ImageBean {
    private String base64Url;

    public String getBase64Url() {
        return base64Url;
    }

    public void setBase64Url(String base64Url) {
        this.base64Url = base64Url;
    }

    public void setBase64Url(File file) {
        if (file == null) {
            this.base64Url = null;
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            this.base64Url = Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            this.base64Url = null;
        }
    }
}
