package com.elvalia.app.voice;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Helpers for feeding recorded audio to the speech recogniser.
 */
public class FucUtil {

    /**
     * The bytes of an audio file in the app's assets; null when it cannot be read.
     */
    public static byte[] readAudioFile(Context context, String filename) {
        try (InputStream in = context.getAssets().open(filename);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Cuts the first length bytes of buffer into pieces of spsize bytes (the last one shorter),
     * in order. A spsize below 1 gives the whole range as one piece.
     */
    public static ArrayList<byte[]> splitBuffer(byte[] buffer, int length, int spsize) {
        ArrayList<byte[]> pieces = new ArrayList<>();
        if (buffer == null || length <= 0) {
            return pieces;
        }
        int total = Math.min(length, buffer.length);
        int size = spsize < 1 ? total : spsize;
        for (int start = 0; start < total; start += size) {
            int count = Math.min(size, total - start);
            byte[] piece = new byte[count];
            System.arraycopy(buffer, start, piece, 0, count);
            pieces.add(piece);
        }
        return pieces;
    }
}
