/*
 * Makes a Bitmap Java-serializable by copying its pixels into an int array together with its width
 * and height. An ARGB_8888 Bitmap is rebuilt from them on request.
 */
package welverel.ventapp.objectes;

import android.graphics.Bitmap;

import java.io.Serializable;

class ProxyBitmap implements Serializable {
    private final int[] pixels;
    private final int width;
    private final int height;

    ProxyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            pixels = new int[width * height];
            // The stride equals the width, so rows are packed end to end: a 4x3 image fills all 12
            // slots.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            pixels = null;
            width = 0;
            height = 0;
        }
    }

    Bitmap getBitmap() {
        // Returns null when no bitmap was given or either size is zero.
        if (pixels != null && width > 0 && height > 0) {
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
        else {
            return null;
        }
    }
}
