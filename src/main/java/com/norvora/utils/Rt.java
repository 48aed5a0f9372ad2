/*
 * Turns a picked content Uri into a multipart part. The content type comes from the resolver, the
 * whole content is read into memory, and the name comes from the provider's display name. Every
 * read goes through the context's content resolver.
 */
package com.norvora.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart upload of a picked file.
 */
public class Rt {

    /**
     * The multipart part named partName holding the content of uri, with the file's display name
     * and the content type the resolver reports.
     *
     * @throws IllegalArgumentException when the content cannot be read
     */
    public static MultipartBody.Part prepareFilePart(Context context, String partName, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // The resolver returns null for a type it cannot tell, and octet-stream then stands in as
        // a generic binary type.
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        // The full content is held in memory before the request is built, so file size is bounded
        // by the heap.
        RequestBody body = RequestBody.create(mediaType, readAll(context, uri));
        return MultipartBody.Part.createFormData(partName, fileName(context, uri), body);
    }

    private static byte[] readAll(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null rather than throw. This check reports that case with
            // the same exception type as a read error.
            if (in == null) {
                throw new IllegalArgumentException("Cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes a pass and writes only the n bytes read: a 20000-byte file
            // goes 8192, 8192, 3616, and then read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + uri, e);
        }
    }

    private static String fileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Falls through to the path fallback when the provider gives no cursor, no row or a
            // null name.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
