/*
 * Follows a picture from the editor to disk and on to the share screen. The save test loads a
 * picture, adds a sticker through the sticker activity's returned result, then saves with write
 * permission first denied and then granted. It decodes the written PNG to compare pixels with what
 * the editor showed. The share tests write a PNG, point CropState.savedPath at it and open the
 * share screen, which reads that path; they then follow the intents it starts and read the picture
 * back through the shared Uri.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_AddStickerActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_ShareActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import unnamed.CropState;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.grantAll();
        // These static sticker and saved-path fields outlive each activity and stay set across
        // tests in one process, so each test starts from null.
        MOBILE_EditActivity.activeSticker = null;
        MOBILE_EditActivity.activeImageSticker = null;
        CropState.savedPath = null;
        // SaveBitmapTask's background part runs at once; its result still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Passes when the summed red, green and blue differences stay under 100, allowing small
     * blending at edges and after scaling.
     */
    private static void near(int e, int a) {
        assertTrue(Math.abs(Color.red(e) - Color.red(a)) + Math.abs(Color.green(e) - Color.green(a))
                + Math.abs(Color.blue(e) - Color.blue(a)) < 100);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesThePictureAsShownAndOpensShare() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Host.loadPhoto(editor, Host.picture(300, 300));
        // The sticker screen's selected bitmap is set in advance as a 40x40 solid black square;
        // the result delivered next makes the editor add it.
        MOBILE_AddStickerActivity.selectedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        MOBILE_AddStickerActivity.selectedBitmap.eraseColor(Color.BLACK);
        editor.findViewById(R.id.sticker).performClick();
        // receiveResult answers the request the sticker button started, with RESULT_OK and no
        // data.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        idle();
        // The sticker is centred, half as wide as the picture; in edit this point, inside it,
        // lies in the red delete disc on its top-left corner.
        int w = editor.stickerContainer.getWidth(), hx = w / 4 + 14, hy = w / 4 + 5;
        near(Color.RED, Host.snapshot(editor.stickerContainer).getPixel(hx, hy));

        // With write permission denied, saving asks for it, starting the request for result with
        // code 5, and leaves CropState.savedPath null.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.iv_save).performClick();
        idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(5, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        assertNull(CropState.savedPath);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // now is taken before the click so the stamp in the saved file's name can be checked to
        // within five seconds.
        long now = System.currentTimeMillis();
        editor.findViewById(R.id.iv_save).performClick();
        idle();
        // The save stores its output path in CropState.savedPath: the app-named folder of external
        // storage, a yyyyMMdd_HHmmss.png name, and a path handed to the media scanner.
        File saved = new File(CropState.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)),
                saved.getParentFile());
        long named = new SimpleDateFormat("yyyyMMdd_HHmmss'.png'").parse(saved.getName()).getTime();
        assertTrue(Math.abs(named - now) < 5000);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // The PNG is read at the container's size: its left edge shows the frame's own pixel, the
        // quadrants keep the loaded picture's colours and the centre is the black sticker.
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        near(BitmapFactory.decodeResource(editor.getResources(), R.drawable.mobile_fra1).getPixel(1, 1),
                png.getPixel(2, w / 2));
        near(Color.RED, png.getPixel(w / 5, w / 5));
        near(Color.GREEN, png.getPixel(w * 4 / 5, w / 5));
        near(Color.YELLOW, png.getPixel(w * 4 / 5, w * 4 / 5));
        near(Color.BLACK, png.getPixel(w / 2, w / 2));
        // At the probe point the PNG is black, so the delete disc drawn on the sticker while
        // editing is left out of the saved picture.
        near(Color.BLACK, png.getPixel(hx, hy));
        // After saving, the share screen is started for result.
        assertEquals(MOBILE_ShareActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private MOBILE_ShareActivity shareScreen() throws Exception {
        // The share screen takes its picture from CropState.savedPath, so the file and the path
        // are set before the activity is built.
        File file = new File(Environment.getExternalStorageDirectory(), "Mobile Photo Frame/20260305_141500.png");
        Host.writePng(Host.picture(100, 100), file);
        CropState.savedPath = file.getPath();
        return Robolectric.buildActivity(MOBILE_ShareActivity.class).setup().get();
    }

    /** The picture as the receiving app reads it through the shared Uri. */
    private Bitmap stream(Intent intent) throws Exception {
        // Opening the EXTRA_STREAM Uri through the content resolver proves it resolves to the
        // written file, as a receiving app would read it.
        try (InputStream in = app.getContentResolver().openInputStream(intent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void shareShowsPictureSendsItWithCreditThroughChooserAndNavigates() throws Exception {
        MOBILE_ShareActivity screen = shareScreen();
        assertNotNull(((ImageView) screen.findViewById(R.id.shareImg)).getDrawable());
        assertEquals(CropState.savedPath, ((TextView) screen.findViewById(R.id.txtPath)).getText().toString());
        ((EditText) screen.findViewById(R.id.edtText)).setText("Look");
        screen.findViewById(R.id.sharebtn).performClick();
        // The share button starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // text and the picture.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Created by :- Mobile Photo Frame\nhttp://play.google.com/store/apps/details?id="
                + app.getPackageName() + "\nLook", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Color.RED, stream(send).getPixel(10, 10));

        // Home restarts the splash screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this one; on a
        // freshly built screen the back button also finishes it.
        screen.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MOBILE_Splash.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(MOBILE_ShareActivity.class).setup().get();
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appButtonsShareStraightToInstalledAppOrSayItIsMissing() throws Exception {
        // With activity checking on, starting an intent that no registered activity resolves
        // throws ActivityNotFoundException, so a package-targeted send cannot succeed until the
        // app is added below.
        shadowOf(app).checkActivities(true);
        MOBILE_ShareActivity screen = shareScreen();
        int[] buttons = {R.id.fb_btn, R.id.instagram_btn, R.id.whatsapp_btn};
        String[] names = {"Facebook", "Instagram", "WhatsApp"};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < 3; i++) {
            // Each of the three buttons first toasts that its app is missing and starts nothing.
            screen.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " is not installed in device.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Installed: an app whose activity takes shared pictures.
            ComponentName receiver = new ComponentName(packages[i], "Share");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(receiver);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The filter matches a send of an image in the default category, which the targeted
            // intent needs in order to resolve.
            filter.addDataType("image/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(receiver, filter);
            screen.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(screen).getNextStartedActivity();
            // Once the app is installed, the button sends to that package directly, and the stream
            // Uri still reads back the picture.
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Color.RED, stream(sent).getPixel(10, 10));
        }
    }
}
