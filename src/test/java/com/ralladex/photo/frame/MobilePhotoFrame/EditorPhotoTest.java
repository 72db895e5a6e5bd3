/*
 * Robolectric tests of how the editor gets its picture and frame. A photo comes from the library
 * or the camera through Host's simulated gallery and camera, passes the crop screen, and must show
 * as the centred square of the source. The camera file goes to external storage or to the files
 * folder, depending on whether storage is mounted. The tests also check permission prompts,
 * swapping frames from the strip, and a failed crop that leaves the preview alone. A further test
 * makes sure a sticker result does not change where the next library photo goes. The static crop
 * and selection fields are reset before each test because they outlive the activity.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_AddStickerActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.CropState;
import unnamed.FallbackUri;
import unnamed.ImageEffectView;

@RunWith(RobolectricTestRunner.class)
public class EditorPhotoTest {

    @Before
    public void setUp() throws Exception {
        Host.grantAll();
        CropState.cropMode = 0;
        CropState.stickerFromCrop = 0;
        // The sticker screen hands its bitmap over through this static, so a leftover value would
        // leak into the next test.
        MOBILE_AddStickerActivity.selectedBitmap = null;
        MOBILE_EditActivity.activeSticker = null;
        MOBILE_EditActivity.activeImageSticker = null;
    }

    @Test
    public void libraryPhotoIsCroppedSquareAndPreviewed() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Host.loadPhoto(editor, Host.picture(300, 200));

        assertTrue(editor.mainLayout.getChildAt(0) instanceof ImageEffectView);
        Bitmap shown = ((BitmapDrawable) editor.filterImage.getDrawable()).getBitmap();
        // The crop keeps the shorter side, so 300x200 becomes 200x200.
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The centred square of a 300x200 picture: its left part is red, its right part green.
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.GREEN, shown.getPixel(190, 10));
        assertNotNull(editor.currentBitmap);
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndPreviewed() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Uri target = takePhoto(editor, Host.picture(200, 300));
        // With storage mounted, the camera gets a content Uri whose authority must match the app's
        // FileProvider entry.
        assertEquals("com.ralladex.photo.frame.MobilePhotoFrame.my.package.name.provider",
                target.getAuthority());
        // takePhoto wrote the picture through the Uri, so the editor's temp file must decode as an
        // image.
        assertNotNull(BitmapFactory.decodeFile(editor.tempPhotoFile.getPath()));
        Host.playCrop(editor);
        // The centred square of a 200x300 picture.
        assertEquals(Color.RED, preview(editor).getPixel(10, 10));
        // The square covers source rows 50 to 250, so (190, 190) is source (190, 240) in the
        // yellow bottom-right quarter.
        assertEquals(Color.YELLOW, preview(editor).getPixel(190, 190));
    }

    @Test
    public void cameraWithoutExternalStorageWritesInFilesDir() throws Exception {
        // Unmounted external storage makes the editor keep its temp photo in the files folder and
        // hand the camera FallbackUri.uri instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MOBILE_EditActivity editor = Host.editor(0);
        assertEquals(editor.getFilesDir(), editor.tempPhotoFile.getParentFile());
        assertEquals(FallbackUri.uri, takePhoto(editor, Host.picture(200, 200)));
        assertNotNull(BitmapFactory.decodeFile(editor.tempPhotoFile.getPath()));
        Host.playCrop(editor);
        // A 200x200 source is cropped whole, so (190, 10) stays in the green top-right quarter.
        assertEquals(Color.GREEN, preview(editor).getPixel(190, 10));
    }

    /** Without the permissions Take Photo and Library ask for them; Cancel neither asks nor starts anything. */
    @Test
    public void photoSourcesNeedPermissionsAndCancelStartsNothing() {
        // Only the camera is denied; both Take Photo (item 0) and Library (item 1) must then ask
        // for storage and camera together, in that order.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        for (int item = 0; item < 2; item++) {
            MOBILE_EditActivity editor = Host.editor(0);
            Host.choosePhotoSource(editor, item);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                    shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
            assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    Arrays.asList(shadowOf(editor).getLastRequestedPermission().requestedPermissions));
            // The permission request is the only thing started; neither the camera nor the gallery
            // opens until permission is given.
            assertNull(shadowOf(editor).getNextStartedActivityForResult());
        }
        Host.grantAll();
        MOBILE_EditActivity editor = Host.editor(0);
        // Item 2 is Cancel: it closes the dialog and starts nothing.
        Host.choosePhotoSource(editor, 2);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void editorOpensOnHomeFrameAndStripSwapsIt() {
        // The "data" extra 10 chooses mobile_fra11, so strip index n shows drawable
        // mobile_fra(n+1), as the tap on index 2 confirms with mobile_fra3.
        MOBILE_EditActivity editor = Host.editor(10);
        assertFrame(editor, R.drawable.mobile_fra11);
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lltemplete3).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup strip = editor.findViewById(R.id.templetelist3);
        assertEquals(12, strip.getChildCount());
        Host.tap(strip, 2);
        assertFrame(editor, R.drawable.mobile_fra3);
        // The last frame lies beyond the screen: a drag to the left brings it in.
        assertTrue(strip.getChildAt(11).getRight() > strip.getWidth());
        long now = SystemClock.uptimeMillis();
        float y = strip.getHeight() / 2f;
        // Twenty-one events 10 ms apart move x from 300 to -1700, a 2000-pixel drag to the left.
        for (int i = 0; i <= 20; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 - i * 100, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling stops at the end, so the last frame's right edge meets the strip's right edge
        // exactly.
        assertEquals(strip.getWidth(), strip.getChildAt(11).getRight());
        Host.tap(strip, 11);
        assertFrame(editor, R.drawable.mobile_fra12);
    }

    @Test
    public void failedCropKeepsThePreview() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Host.loadPhoto(editor, Host.picture(300, 200));
        View shown = editor.mainLayout.getChildAt(0);
        Bitmap photo = preview(editor);

        Host.choosePhotoSource(editor, 1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A file named .png that holds plain text, so decoding fails inside the crop screen.
        File text = File.createTempFile("note", ".png", editor.getCacheDir());
        Files.write(text.toPath(), "not a picture".getBytes());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        Host.playCrop(editor);

        // The same view and the same bitmap instance must remain, proving the failed crop replaced
        // nothing.
        assertSame(shown, editor.mainLayout.getChildAt(0));
        assertSame(photo, preview(editor));
    }

    /** A sticker from the sticker screen must not turn the next library photo into a sticker. */
    @Test
    public void libraryPhotoAfterStickerBecomesThePicture() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Host.loadPhoto(editor, Host.picture(300, 200));
        editor.findViewById(R.id.sticker).performClick();
        ShadowActivity.IntentForResult sticker = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 2 marks the sticker screen, separate from the library pick (1) and the
        // camera (3).
        assertEquals(2, sticker.requestCode);
        // Set before the result arrives, because the editor reads the picked sticker from this
        // static.
        MOBILE_AddStickerActivity.selectedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(sticker.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, editor.stickerViews.size());

        Host.loadPhoto(editor, Host.picture(100, 100));
        // A 100x100 photo is cropped whole, so (75, 75) lies in its yellow quarter: the photo
        // became the main picture and the sticker count stays at one.
        assertEquals(Color.YELLOW, ((ImageEffectView) editor.mainLayout.getChildAt(0)).bitmap.getPixel(75, 75));
        assertEquals(1, editor.stickerViews.size());
    }

    /** Take Photo; the camera writes the picture through the Uri it was given. */
    private static Uri takePhoto(MOBILE_EditActivity editor, Bitmap picture) throws Exception {
        Host.choosePhotoSource(editor, 0);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data; the picture exists only in the file behind
        // EXTRA_OUTPUT, which is written here as PNG before the result is sent.
        Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = editor.getContentResolver().openOutputStream(target)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        return target;
    }

    private static Bitmap preview(MOBILE_EditActivity editor) {
        // Throws ClassCastException if the preview's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) editor.filterImage.getDrawable()).getBitmap();
    }

    private static void assertFrame(MOBILE_EditActivity editor, int frame) {
        Bitmap shown = ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap();
        // Only the top-left pixel is compared, so frames whose corner pixels match cannot be told
        // apart here.
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), frame).getPixel(0, 0), shown.getPixel(0, 0));
    }
}
