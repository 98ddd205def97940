/*
 * Copies a raw resource's bytes into memory and decodes them as text in one step.
 */
package com.torritor.mixture.util;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file from res/raw as text.
 */
public class RawResourceReader {

    /**
     * Returns the whole resource decoded as UTF-8, or "" when it cannot be read.
     */
    public static String readRawResource(Context context, @RawRes int rawResId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(rawResId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Only the n bytes read in this pass are copied; the rest of the buffer may still
                // hold old data.
                out.write(buffer, 0, n);
            }
            // Decoding happens only once, after every byte is collected, so a multi-byte character
            // split across two 8 KB reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            // A missing resource throws Resources.NotFoundException, a RuntimeException.
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    // A failure while closing is ignored, so text that was already read is still
                    // returned.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
