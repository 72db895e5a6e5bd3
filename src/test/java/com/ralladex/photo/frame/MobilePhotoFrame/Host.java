/*
 * Test support that plays the Android host around the editor. It grants permissions and mounts
 * storage, builds four-colour test pictures, answers gallery picks with real PNG files, and runs
 * the crop screen on the intent the editor started before handing its result back. Tests use it in
 * a fixed order: grantAll in setup, then editor(), then choosePhotoSource or loadPhoto, and
 * playCrop after any pick that leads to a crop. snapshot and tap read the drawn views and drive
 * laid-out strips.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Plays the host for the tests: the user's permission answer, the storage, the gallery and the
 * camera, and hands the crop screen's answer back as Android would.
 */
public final class Host {

    public static void grantAll() {
        // FileProvider keeps its roots in a static map, while each test has its own storage folders.
        try {
            // Reaches a private static cache by reflection; if the field cannot be found, the test
            // fails with an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both grants are needed before Take Photo or Library will start anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A square picture in four coloured quarters: red, green / blue, yellow. */
    public static Bitmap picture(int width, int height) {
        // Works for any size: each quarter is width/2 by height/2, e.g. 150x100 quarters in a
        // 300x200 picture.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 the row, so i = 3 fills from (w/2, h/2) to (w, h)
            // in yellow.
            canvas.drawRect(i % 2 * width / 2f, i / 2 * height / 2f,
                    (i % 2 + 1) * width / 2f, (i / 2 + 1) * height / 2f, paint);
        }
        return picture;
    }

    public static void writePng(Bitmap picture, File file) throws Exception {
        // Creates missing parent folders before the stream opens, since FileOutputStream does not
        // create them.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The gallery's answer: a picture file, as a Uri. */
    public static Uri galleryPicture(Bitmap picture) throws Exception {
        // A new file in the cache folder per call, so earlier answers are never overwritten.
        File file = File.createTempFile("gallery", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        writePng(picture, file);
        return Uri.fromFile(file);
    }

    public static MOBILE_EditActivity editor(int frame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MOBILE_EditActivity.class)
                .putExtra("data", frame);
        // setup() carries the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(MOBILE_EditActivity.class, intent).setup().get();
    }

    /** Runs the crop screen on the intent the activity started, and hands its answer back. */
    public static void playCrop(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 203 is the request code of the crop screen's intent; any other pending start fails here.
        assertEquals(203, request.requestCode);
        // Only create() runs, and the result code and intent set by then are passed straight back
        // to the caller's activity.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
    }

    /** Picks option `item` of the editor's "Add Photo!" dialog. */
    public static void choosePhotoSource(MOBILE_EditActivity editor, int item) {
        editor.findViewById(R.id.gallary).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Items run 0 Take Photo, 1 Library, 2 Cancel; idling lets the click's posted work finish.
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Choose from Library, the gallery answers with the picture, then the crop. */
    public static void loadPhoto(MOBILE_EditActivity editor, Bitmap photo) throws Exception {
        choosePhotoSource(editor, 1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1 marks the library pick, as opposed to the camera's 3.
        assertEquals(1, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(galleryPicture(photo)));
        playCrop(editor);
    }

    /** The preview as it shows. */
    public static Bitmap snapshot(View view) {
        // Bitmap.createBitmap throws if the view has not been laid out to a nonzero size.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** A finger's tap at the centre of item `position` of a laid-out strip. */
    public static void tap(ViewGroup strip, int position) {
        View item = strip.getChildAt(position);
        // Child bounds are relative to the strip, so this centre is already in the coordinates
        // that dispatchTouchEvent expects.
        float x = (item.getLeft() + item.getRight()) / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same spot read as a tap; the idle afterwards runs the
        // click it posts.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
