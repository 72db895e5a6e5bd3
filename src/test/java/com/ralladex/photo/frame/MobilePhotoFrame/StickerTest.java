/*
 * Drives the photo editor under Robolectric to check both ways of adding a sticker: the sticker
 * screen (request code 2), and the user's own photo, picked with ACTION_PICK (request 6) and then
 * cut by the crop screen (request 203). Each answer is handed back through
 * ShadowActivity.receiveResult with the intent the editor started, so the editor's own
 * onActivityResult routing is what gets exercised. Static editor and crop fields are cleared
 * before every test. Each test then judges the outcome by the last child of stickerContainer and
 * by the editor's current picture.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_AddStickerActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CropState;
import unnamed.ImageStickerView;
import unnamed.StickerLoader;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private MOBILE_EditActivity editor;
    /**
     * Kept from openStickerScreen until answer, because receiveResult finds the request code by
     * this exact intent and cannot deliver the answer without it.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() throws Exception {
        Host.grantAll();
        // These statics outlive a single test, so a sticker, a picked bitmap or a crop mode left
        // by an earlier test would otherwise change what the editor does here.
        MOBILE_EditActivity.activeSticker = null;
        MOBILE_EditActivity.activeImageSticker = null;
        MOBILE_AddStickerActivity.selectedBitmap = null;
        CropState.cropMode = 0;
        CropState.stickerFromCrop = 0;
        editor = Host.editor(0);
        // Every test starts from a 300 by 300 picture, which is why the untouched picture's height
        // is later checked as 300.
        Host.loadPhoto(editor, Host.picture(300, 300));
    }

    @Test
    public void stickerScreenBackAddsNothingAndPickIsAdded() throws Exception {
        MOBILE_AddStickerActivity screen = openStickerScreen();
        int stickers = editor.stickerContainer.getChildCount();
        screen.findViewById(R.id.back).performClick();
        // Back must finish the screen with RESULT_CANCELED, and delivering that to the editor must
        // add no child.
        answer(screen, Activity.RESULT_CANCELED);
        assertEquals(stickers, editor.stickerContainer.getChildCount());

        screen = openStickerScreen();
        RecyclerView menu = screen.findViewById(R.id.recyclerViewStickerMenu);
        RecyclerView grid = screen.findViewById(R.id.recyclerViewSticker);
        // There are five categories, each row showing the icon resource that the category list
        // gives for it.
        assertEquals(5, menu.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            int icon = StickerLoader.loadCategories().get(i).getIconId();
            assertTrue(shown(menu, i).sameAs(BitmapFactory.decodeResource(screen.getResources(), icon)));
        }
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The grid starts on the first category, whose asset folder is Emoji.
        assertShows(grid, "Emoji");
        menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relMain).performClick();
        // Runs the work posted on the main looper so that the grid reflects the category click
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(grid, "Love");
        // Picks the second picture of Love. Since assertShows proved that the grid follows the
        // asset listing order, index 1 of that listing is the file expected below.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        answer(screen, Activity.RESULT_OK);

        // The pick becomes the newest child, set as the active image sticker and left in edit
        // mode.
        ImageStickerView sticker = (ImageStickerView) top();
        assertTrue(sticker.bitmap.sameAs(asset("Love/" + screen.getAssets().list("Love")[1])));
        assertSame(sticker, MOBILE_EditActivity.activeImageSticker);
        assertTrue(sticker.inEdit);
    }

    @Test
    public void ownPhotoStickerIsCroppedSquareAndLeavesPictureAsItWas() throws Exception {
        Bitmap picture = ((BitmapDrawable) editor.filterImage.getDrawable()).getBitmap();
        View preview = editor.mainLayout.getChildAt(0);
        editor.findViewById(R.id.imgsticker).performClick();
        var pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(6, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Its centred square: red left, green right.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Host.galleryPicture(Host.picture(300, 200))));
        Host.playCrop(editor);

        ImageStickerView sticker = (ImageStickerView) top();
        // The size follows CropImageActivity.crop at ratio 1:1 on a 300 by 200 photo: height 300
        // is over 200, so it becomes 200 and the width 200, starting at x = (300 - 200) / 2 = 50.
        // Pixels 10 and 190 therefore come from columns 60 and 240.
        assertEquals(200, sticker.bitmap.getWidth());
        assertEquals(200, sticker.bitmap.getHeight());
        assertEquals(Color.RED, sticker.bitmap.getPixel(10, 10));
        assertEquals(Color.GREEN, sticker.bitmap.getPixel(190, 10));
        // The sticker must leave the editor alone: the same Bitmap stays in filterImage, the same
        // preview stays first in mainLayout, and currentBitmap keeps the 300 rows from setUp.
        assertSame(picture, ((BitmapDrawable) editor.filterImage.getDrawable()).getBitmap());
        assertSame(preview, editor.mainLayout.getChildAt(0));
        assertEquals(300, editor.currentBitmap.getHeight());

        // The next photo crop replaces the picture again and adds no sticker.
        Host.loadPhoto(editor, Host.picture(300, 200));
        // The same top child means this crop went to the picture rather than to a new sticker, and
        // the 200-row height confirms that the picture changed.
        assertSame(sticker, top());
        assertEquals(200, editor.currentBitmap.getHeight());
    }

    /** Backing out of the own photo's crop leaves the next library photo the picture. */
    @Test
    public void cancelledOwnPhotoCropLeavesNextPhotoThePicture() throws Exception {
        int stickers = editor.stickerContainer.getChildCount();
        editor.findViewById(R.id.imgsticker).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Host.galleryPicture(Host.picture(300, 200))));
        var crop = shadowOf(editor).getNextStartedActivityForResult();
        // 203 is CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. A null answer makes
        // CropImage.getActivityResult return null, as going back does.
        assertEquals(203, crop.requestCode);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        // If the cancelled crop had left the editor expecting a sticker, this photo would become
        // one. Instead the child count holds and the picture takes the 200 rows.
        Host.loadPhoto(editor, Host.picture(300, 200));
        assertEquals(stickers, editor.stickerContainer.getChildCount());
        assertEquals(200, editor.currentBitmap.getHeight());
    }

    private MOBILE_AddStickerActivity openStickerScreen() {
        editor.findViewById(R.id.sticker).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        // Robolectric only records the start, so the screen is built by hand from the recorded
        // intent, and setup() runs it through create, start and resume.
        assertEquals(2, request.requestCode);
        MOBILE_AddStickerActivity screen = Robolectric.buildActivity(
                MOBILE_AddStickerActivity.class, request.intent).setup().get();
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so posted work is
        // flushed first.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The screen closes with this answer, handed back to the editor as Android would. */
    private void answer(Activity screen, int result) {
        assertTrue(screen.isFinishing());
        assertEquals(result, shadowOf(screen).getResultCode());
        shadowOf(editor).receiveResult(request.intent, result, shadowOf(screen).getResultIntent());
    }

    private View top() {
        // The most recently added child, read by every test as the newest sticker.
        return editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
    }

    private Bitmap asset(String path) throws Exception {
        return BitmapFactory.decodeStream(editor.getAssets().open(path));
    }

    private static Bitmap shown(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Takes the drawn Bitmap and compares it with sameAs, so the checks are on the pixels
        // shown.
        return ((BitmapDrawable) ((ImageView) item.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    /** The grid shows the category folder's pictures, in order. */
    private void assertShows(RecyclerView grid, String folder) throws Exception {
        String[] files = editor.getAssets().list(folder);
        // Both the count and the order must match the folder listing.
        assertEquals(files.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < files.length; i++) {
            assertTrue(shown(grid, i).sameAs(asset(folder + "/" + files[i])));
        }
    }
}
