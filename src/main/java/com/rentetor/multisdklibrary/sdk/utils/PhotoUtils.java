/*
 * Opens the content behind a Uri through the context's ContentResolver and decodes it into a
 * Bitmap, closing the stream whether decoding returns or throws.
 */
package com.rentetor.multisdklibrary.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {
    public static Bitmap getBitmapFromUri(Uri uri, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
