package com.norvora.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilePickUtils {

    /**
     * A plain-text multipart field holding value.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
