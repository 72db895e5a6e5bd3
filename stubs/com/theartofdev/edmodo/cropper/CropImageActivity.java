package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small working replacement for the image cropper library's crop screen. It reads the picture at
 * the intent's data Uri, cuts the largest centred part of the asked aspect ratio, writes it as a
 * PNG in the cache folder and answers RESULT_OK with its Uri, or
 * CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
public class CropImageActivity extends Activity {
    public static final String EXTRA_ASPECT_X = "aspectX";
    public static final String EXTRA_ASPECT_Y = "aspectY";
    public static final String EXTRA_GUIDELINES = "guidelines";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_ERROR = "error";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            // No screen is shown: the cut is made at once and the activity finishes, whereas the
            // real crop screen lets the user move the window first.
            File out = crop(getIntent().getData(), getIntent().getIntExtra(EXTRA_ASPECT_X, 1),
                    getIntent().getIntExtra(EXTRA_ASPECT_Y, 1));
            result.putExtra(EXTRA_URI, Uri.fromFile(out));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    public final File crop(Uri source, int aspectX, int aspectY) throws IOException {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        int width = picture.getWidth();
        int height = width * aspectY / aspectX;
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = height * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        File out = new File(getCacheDir(), "cropped.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
