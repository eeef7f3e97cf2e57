/*
 * Decodes Base64 text into a Bitmap, and cuts a bitmap down to the bounding box of its pixels
 * whose alpha is not zero. The two methods are independent, so a caller decodes first and then
 * crops the result if it wants the margins gone.
 */
package com.privalio.android.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decodes the corporate logo sent as Base64 text and trims its transparent margins.
 */
public class BitmapHelper {

    /**
     * Null when the text is empty or is not a Base64 image.
     */
    public static Bitmap decode(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below. Bytes that decode but hold no image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The smallest part of the bitmap holding all its non-transparent pixels; the bitmap itself
     * when it has no transparent margin or no visible pixel.
     */
    public static Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The box starts empty: left and top sit at the far edges, right and bottom at -1. The
        // first visible pixel therefore sets all four, and right stays -1 when there is none.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The top byte of the ARGB colour int is alpha, so any pixel that is not fully
                // transparent counts.
                if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0 || (left == 0 && top == 0 && right == width - 1 && bottom == height - 1)) {
            return bitmap;
        }
        // Width and height are inclusive spans. Visible pixels from x 2 to 7 and y 3 to 5 give a 6
        // by 3 bitmap taken at (2, 3).
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
