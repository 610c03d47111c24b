/*
 * Reads the file at the first path given to execute and Base64-encodes it off the main thread. It
 * then passes the string to each registered listener on the main thread. Any failure yields an
 * empty string rather than an exception.
 */
package com.elvalia.app.utils;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Task extends AsyncTask<String, String, String> {

    public FileBase64Task() {
    }

    private OnFileDataListener mOnFileDataListener;
    private OnFileIndexDataListener mOnFileIndexDataListener;

    @Override
    protected String doInBackground(String... params) {
        byte[] data;
        InputStream is = null;
        String result = "";
        try {
            is = new FileInputStream(params[0]);
            // available() sizes the buffer to the bytes left in the file, and one read fills it;
            // an empty file gives an empty array and so an empty string.
            data = new byte[is.available()];
            is.read(data);
            // NO_WRAP keeps the encoding on a single line, with no line breaks inserted.
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also drops the encoded data, so listeners get "" as with any
                    // other failure.
                    result = "";
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Both listeners may be set; each gets the same string.
        if (mOnFileDataListener != null) {
            mOnFileDataListener.onData(s);
        }
        if (mOnFileIndexDataListener != null) {
            mOnFileIndexDataListener.onData(s, 0);
        }
    }

    public FileBase64Task setOnFileDataListener(OnFileDataListener onFileDataListener) {
        mOnFileDataListener = onFileDataListener;
        return this;
    }

    public interface OnFileDataListener {
        void onData(String fileByteBase64);
    }

    /**
     * This overload is picked by listener type; like the other setter it returns this for chaining
     * before execute.
     */
    public FileBase64Task setOnFileDataListener(OnFileIndexDataListener onFileIndexDataListener) {
        mOnFileIndexDataListener = onFileIndexDataListener;
        return this;
    }

    /**
     * Also gets the position, among the paths given to execute, of the file that was encoded; only
     * the first path is encoded, so it is 0.
     */
    public interface OnFileIndexDataListener {
        void onData(String fileByteBase64, int index);
    }
}
