/*
 * Drives the album screen under Robolectric against pictures put in place the way a save leaves
 * them: a PNG in the app-named folder of external storage, plus a MediaStore row pointing at it.
 * open() and saved() build that state, then album() starts a fresh activity, so the screen reads
 * whatever the files and rows hold when it is created. Helpers reach into the grid's bound cells,
 * answer the latest AppCompat dialog and take started intents, which are consumed one at a time.
 * The tests cover listing, sharing, single and whole-folder deletion, the full-picture view and
 * how a picture's title is chosen.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder and bucket name for saved pictures: the app name string, used both as the directory
     * under external storage and as the MediaStore relative path that rows() filters on.
     */
    private final String bucket = app.getString(R.string.app_name);
    /**
     * Set by open(); the first test expects first at grid position 0.
     */
    private File first, second;
    private MOBILE_MyCreationActivity screen;
    private TextView title;

    @Before
    public void setUp() throws Exception {
        Host.grantAll();
    }

    /** Two pictures saved as the editor and the media scanner would, and My creations. */
    private void open() throws Exception {
        // Names follow the saved pictures' yyyyMMdd_HHmmss stamp, so the second test can read the
        // title's date and time back from the name.
        first = saved("20260305_141500.png");
        second = saved("20260306_091000.png");
        album();
    }

    private void album() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // and the grid's cells can be looked up at once.
        screen = Robolectric.buildActivity(MOBILE_MyCreationActivity.class).setup().get();
        title = screen.findViewById(R.id.txtTitle);
    }

    private File saved(String name) throws Exception {
        // The file goes to the app-named folder of external storage, the same place the screen
        // lists and the delete-all test checks with exists().
        File file = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
        Host.writePng(Host.picture(60, 60), file);
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.RELATIVE_PATH, bucket);
        values.put(Media.MIME_TYPE, "image/png");
        // insert returns the row Uri that the following update rewrites with the real path.
        Uri row = app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        // The fake provider makes _data up on insert; the scanner records the real path.
        values.clear();
        values.put(Media.DATA, file.getPath());
        app.getContentResolver().update(row, values, null, null);
        return file;
    }

    /**
     * Counts MediaStore rows in the app's bucket, so the deletion tests can tell that the screen
     * removed the row and not only the grid item.
     */
    private int rows() {
        try (Cursor c = app.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null,
                Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{bucket}, null)) {
            return c.getCount();
        }
    }

    /** The delete dialogs are AppCompat ones, which ShadowAlertDialog does not record. */
    private static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs main-looper work the click posts, up to 200 ms ahead, so a deletion and the grid
        // refresh are done before rows() or the adapter is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The message is read after the click, so one call both answers the dialog and reports its
        // prompt.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private RecyclerView grid() {
        return screen.findViewById(R.id.recyclerView);
    }

    private View cell(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position without a bound holder, so
        // only cells already laid out can be reached.
        return grid().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private Intent sent() {
        // Each call takes the next started intent off the shadow's queue and gives null once none
        // is left, which is how the tests prove nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void gridListsSavedPicturesWhoseCellsShareAndDelete() throws Exception {
        open();
        // Two saved pictures give two cells in a two-column grid; with pictures present the empty
        // notice is gone and the delete-all button shows.
        assertEquals(2, grid().getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, visibility(R.id.noImage));
        assertEquals(View.VISIBLE, visibility(R.id.layDelete));
        assertNotNull(((ImageView) cell(0, R.id.imageView)).getDrawable());

        // Sharing from a cell sends a general ACTION_SEND with no target package, carrying a
        // content Uri under an authority built from the app's package name, with the file name as
        // its last segment.
        cell(0, R.id.imgShare).performClick();
        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".my.package.name.provider", stream.getAuthority());
        assertEquals(first.getName(), stream.getLastPathSegment());

        // Cancelling the prompt keeps both MediaStore rows; confirming on a second click removes
        // one row and one cell.
        cell(0, R.id.imgDelete).performClick();
        assertEquals("Are you sure to delete?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, rows());
        cell(0, R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows());
        assertEquals(1, grid().getAdapter().getItemCount());
    }

    @Test
    public void openPictureShowsItsDateSharesToAppsDeletesAndGoesBack() throws Exception {
        open();
        // Tapping a cell opens the full view; the title turns the name's stamp into dd/MM/yyyy
        // hh:mm a, so a time part of 141500 shows as 02:15 PM.
        cell(0, R.id.imageView).performClick();
        assertEquals("05/03/2026 02:15 PM", title.getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.layBottom));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgFull)).getDrawable());

        // For each of the four app share buttons: with its package absent the screen toasts and
        // starts nothing; once an activity of that package is registered, the same click sends the
        // open picture straight to that package.
        int[] buttons = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"};
        for (int i = 0; i < 4; i++) {
            click(buttons[i]);
            assertEquals("Install " + names[i] + " first", ShadowToast.getTextOfLatestToast());
            assertNull(sent());
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(packages[i], "Share"));
            click(buttons[i]);
            Intent send = sent();
            assertEquals(packages[i], send.getPackage());
            assertEquals(first.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        }
        // The remaining share button sends with no package, leaving the choice of app open.
        click(R.id.lyMore);
        assertNull(sent().getPackage());

        // Back from the full view returns to the album, restoring its title, rather than closing
        // the screen.
        screen.onBackPressed();
        assertEquals(app.getString(R.string.Album), title.getText().toString());
        assertFalse(screen.isFinishing());

        // Deleting from the full view uses the single-picture prompt, removes the open picture's
        // row and returns to the album; back from the album then finishes the activity.
        cell(1, R.id.imageView).performClick();
        click(R.id.layDelete);
        assertEquals("Are you sure to delete?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, rows());
        assertEquals(app.getString(R.string.Album), title.getText().toString());
        click(R.id.layBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyAlbumShowsNoImageAndDeleteAllEmptiesTheFolder() throws Exception {
        // Opened with no saved pictures: the notice shows and delete-all is INVISIBLE rather than
        // GONE, so it keeps its place in the layout.
        album();
        assertEquals(View.VISIBLE, visibility(R.id.noImage));
        assertEquals(View.INVISIBLE, visibility(R.id.layDelete));

        // open() saves two pictures and starts a new activity, which the remaining steps use.
        open();
        click(R.id.layDelete);
        // Cancelling delete-all leaves the files on disk; confirming removes both files, empties
        // the grid and brings the empty state back.
        assertEquals("Are you sure to delete all images?", answer(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(first.exists());
        click(R.id.layDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists() || second.exists());
        assertEquals(0, grid().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.noImage));
        assertEquals(View.INVISIBLE, visibility(R.id.layDelete));
    }

    /** A picture whose name is not the editor's date and time shows its file's time instead. */
    @Test
    public void picturesNamedOtherwiseShowTheirFileTime() throws Exception {
        // One modification time, parsed with minute precision, is set on every file, so any part
        // of a title not taken from the name comes from it.
        long time = new SimpleDateFormat("yyyyMMddHHmm").parse("202603071030").getTime();
        // One name has no stamp at all, one has a date but no valid time, and one has a time but
        // no date; the titles show that date and time fall back to the file time separately.
        List<String> names = Arrays.asList("holiday", "20260305_noon.png", "beach_141500.png");
        String[] titles = {"07/03/2026 10:30 AM", "05/03/2026 10:30 AM", "07/03/2026 02:15 PM"};
        for (String name : names) {
            saved(name).setLastModified(time);
        }
        album();
        assertEquals(3, grid().getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            cell(i, R.id.imageView).performClick();
            // Grid order is not assumed: the opened picture's path comes from the screen's
            // imagePaths, and its expected title is looked up by file name.
            String name = new File(screen.imagePaths.get(i)).getName();
            assertEquals(titles[names.indexOf(name)], title.getText().toString());
        }
    }
}
