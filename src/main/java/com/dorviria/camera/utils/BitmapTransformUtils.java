/*
 * Builds a Matrix for a turn or a left-right mirror and applies it to the whole source with
 * Bitmap.createBitmap, with filtering on.
 */
package com.dorviria.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns and mirrors bitmaps; each gives a new bitmap.
 */
public class BitmapTransformUtils {
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // A quarter turn swaps width and height, for example 60x40 becomes 40x60.
        matrix.postRotate(degrees);
        return transform(bitmap, matrix);
    }

    /**
     * A left-right mirror.
     */
    public static Bitmap flip(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return transform(bitmap, matrix);
    }

    private static Bitmap transform(Bitmap bitmap, Matrix matrix) {
        // true turns on bilinear filtering, which smooths angles that aren't right angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
