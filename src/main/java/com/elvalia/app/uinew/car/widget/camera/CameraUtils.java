/*
 * Turns a gallery pick result into a readable file path. handleImageOnKitKat chooses a lookup by
 * URI kind, and queryPath reads the media DATA column through the content resolver. copyToCache
 * streams the picture into the cache directory when no readable path came out. Query and copy
 * failures are logged and become null instead of propagating.
 */
package com.elvalia.app.uinew.car.widget.camera;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for pictures picked from the gallery.
 */
public class CameraUtils {

    private static final String TAG = "CameraUtils";

    private CameraUtils() {
    }

    /**
     * The file path of the picture a gallery pick returned in data. Document, content and file
     * URIs are resolved to their file; when that file cannot be read (as with scoped storage) the
     * picture is copied into the app's cache and that copy's path is returned. Null when nothing
     * could be read.
     */
    public static String handleImageOnKitKat(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                // e.g. "image:42"
                String[] split = docId.split(":");
                // A doc id that does not split into exactly two parts leaves path null, which
                // sends the pick to the cache copy.
                if (split.length == 2) {
                    // Selects the row whose _ID is the part after the colon, 42 in the example
                    // above.
                    path = queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    path = queryPath(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // newer ids are not numbers; the copy below reads them
                }
            } else if ("com.android.externalstorage.documents".equals(authority)) {
                // e.g. "primary:DCIM/Camera/a.jpg"
                String[] split = docId.split(":");
                // Only the primary volume maps to a path; other volumes leave path null and fall
                // through to the cache copy.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryPath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        // A returned path is therefore either one that was readable or a fresh copy; a found path
        // that fails canRead is treated like no path.
        if (path == null || !new File(path).canRead()) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    private static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column, and the catch
                // below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "queryPath", e);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The millisecond timestamp keeps repeated picks from overwriting each other. Copies are
        // not removed by this class.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null. The empty file FileOutputStream already created is
            // deleted so nothing is left behind.
            if (in == null) {
                out.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "copyToCache", e);
            // Drops a partial copy so no truncated picture stays in the cache.
            out.delete();
            return null;
        }
    }
}
