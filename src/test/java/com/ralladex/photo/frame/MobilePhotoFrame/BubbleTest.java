/*
 * Robolectric tests of speech-bubble stickers in the editor: adding them from the chooser dialog,
 * editing their text by double tap under a character limit, styling them from the footer, and
 * moving, turning, selecting and deleting stickers by touch. Every touch goes through gesture(),
 * which sends synthetic events to the sticker container on a private clock. The clock's gap
 * between gestures decides whether two taps form a double tap. Geometry is checked by mapping
 * bitmap fractions through each sticker's matrix with at(), so the asserts follow the sticker
 * wherever it has been moved, scaled or turned.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BubbleItem;
import unnamed.CropState;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    private MOBILE_EditActivity editor;
    /**
     * Made-up event time in milliseconds; it only grows, starts at zero for each test instance,
     * and sets each gesture's down time.
     */
    private long clock;

    @Before
    public void setUp() throws Exception {
        // The editor's selection is held in static fields that outlive any one activity, so they
        // are cleared before a fresh editor is built.
        Host.grantAll();
        MOBILE_EditActivity.activeSticker = null;
        MOBILE_EditActivity.activeImageSticker = null;
        CropState.cropMode = 0;
        CropState.stickerFromCrop = 0;
        editor = Host.editor(0);
        // A 300x300 photo is loaded first so that stickers sit over a real picture.
        Host.loadPhoto(editor, Host.picture(300, 300));
    }

    @Test
    public void chooserAddsBubbleAndDoubleTapEditsItsText() {
        BubbleItem first = addBubble(0);
        BubbleItem bubble = addBubble(3);
        assertSame(bubble, top());
        assertSame(bubble, MOBILE_EditActivity.activeSticker);
        assertTrue(bubble.inEdit);
        assertFalse(first.inEdit);
        assertTrue(bubble.bitmap.sameAs(
                BitmapFactory.decodeResource(editor.getResources(), editor.stickerIds.get(3))));

        // The bubble's centre in container coordinates, used as the tap point for the rest of the
        // test.
        float[] c = at(bubble, .5F, .5F);
        var input = editor.bubbleInputDialog;
        EditText field = input.findViewById(R.id.et_bubble_input);
        View done = input.findViewById(R.id.tv_action_done);
        // The bubble is already selected; each tap() comes 1000 ms after the last gesture, so
        // these two taps are never paired as a double tap.
        tap(c);
        tap(c); // too slow for a double tap
        assertFalse(input.isShowing());
        // Only 100 ms after the previous tap at the same point, so this down and up completes a
        // double tap and opens the input dialog.
        gesture(100, c, c);
        assertTrue(input.isShowing());
        assertEquals("", field.getText().toString()); // not the placeholder
        field.setText("Hello");
        // Done commits the field's text to the bubble and closes the dialog.
        done.performClick();
        assertFalse(input.isShowing());
        assertEquals("Hello", bubble.getmStr());

        // One more tap and then a quick one reopen the dialog, which now starts from the bubble's
        // current text.
        tap(c);
        gesture(100, c, c);
        assertEquals("Hello", field.getText().toString());
        TextView count = input.findViewById(R.id.tv_show_count);
        int red = editor.getColor(R.color.red_e73a3d);
        // The limit is 33 characters: the counter shows 33 minus the length, so 34 characters give
        // -1 in red and exactly 33 give 0 in the normal colour.
        String limit = "x".repeat(33);
        field.setText(limit + "7");
        assertEquals("-1", count.getText().toString());
        assertEquals(red, count.getCurrentTextColor());
        done.performClick();
        // Over the limit, Done only shows a toast; the dialog stays open and the bubble keeps its
        // old text.
        assertEquals(editor.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        assertEquals("Hello", bubble.getmStr());
        field.setText(limit);
        assertEquals("0", count.getText().toString());
        assertNotEquals(red, count.getCurrentTextColor());
        // The keyboard's Done action commits just as the Done view does.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(input.isShowing());
        assertEquals(limit, bubble.getmStr());
    }

    @Test
    public void footerControlsStyleSelectedBubble() {
        BubbleItem bubble = addBubble(0);
        editor.findViewById(R.id.color).performClick();
        assertEquals(View.VISIBLE, editor.colorLayout.getVisibility());
        idle();
        AdapterView<?> colors = editor.findViewById(R.id.templetelist);
        // Idling first lets the palette grid lay out its children, so that getChildAt(4) is not
        // null when the click is sent.
        colors.performItemClick(colors.getChildAt(4), 4, 4);
        assertEquals((int) MOBILE_EditActivity.buildColorPalette().get(4), bubble.textPaint.getColor());

        editor.findViewById(R.id.style).performClick();
        assertEquals(View.VISIBLE, editor.fontLayout.getVisibility());
        idle();
        AdapterView<?> fonts = editor.findViewById(R.id.templetelist1);
        // The font list shows each entry in its own typeface, so the face loaded from the same
        // asset must match both the row and the bubble's paint after the click.
        Typeface face = Typeface.createFromAsset(editor.getAssets(), editor.fontFiles[2]);
        assertEquals(face, ((TextView) fonts.getChildAt(2)).getTypeface());
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        assertEquals(face, bubble.textPaint.getTypeface());

        // The text goes the way the label says: right of the bubble's centre, left, across.
        TextView label = editor.findViewById(R.id.txtgrevity);
        String[] labels = {"Right", "Left", "Center"};
        // Each click moves the gravity one step, Right then Left then Center, and the label names
        // the state just set.
        for (int i = 0; i < 3; i++) {
            editor.findViewById(R.id.gravity).performClick();
            assertEquals(labels[i], label.getText().toString());
            // Integer division in textBalance rounds toward zero, so centred text whose pixels
            // lean less than a quarter to one side still gives sign 0.
            assertEquals(new int[]{1, -1, 0}[i], Integer.signum(textBalance(bubble)));
        }

        editor.findViewById(R.id.size).performClick();
        assertEquals(View.VISIBLE, editor.sizeLayout.getVisibility());
        ((SeekBar) editor.findViewById(R.id.seek_bright1)).setProgress(40);
        // The seek bar's progress is used as the text size unchanged: 40 becomes 40.
        assertEquals(40F, bubble.textSize, 0F);
    }

    @Test
    public void touchesTurnMoveSelectDeselectAndDelete() throws Exception {
        BubbleItem bubble = addBubble(0);
        // The image button opens the gallery; the picked 200x200 picture then goes through the
        // crop screen before it becomes a sticker.
        editor.findViewById(R.id.imgsticker).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Host.galleryPicture(Host.picture(200, 200))));
        Host.playCrop(editor);
        idle();
        // The new image sticker is on top and selected, and adding it deselects the bubble.
        StickerView image = (StickerView) top();
        assertTrue(image.inEdit);
        assertFalse(bubble.inEdit);

        float[] c = at(image, .5F, .5F);
        float scale = image.currentScale();
        float[] corner = at(image, 1, 1);
        // Half the distance from the centre, a quarter turn clockwise.
        float[] to = {c[0] - (corner[1] - c[1]) / 2, c[1] + (corner[0] - c[0]) / 2};
        // Dragging from the bottom-right corner to the point computed above turns and scales the
        // sticker about its centre. For example, a corner 100 right and 100 below the centre leads
        // to a target 50 left and 50 below, so the scale halves and the rotation becomes 90
        // degrees.
        gesture(1000, corner, to, to);
        assertEquals(scale / 2, image.currentScale(), 0.01F);
        assertEquals(90F, image.currentRotation(), 0.5F);
        // A drag that starts at the centre moves the sticker without turning it, so the mapped
        // centre lands exactly on the drop point.
        float[] moved = {c[0] - 110, c[1] - 110};
        gesture(1000, c, moved, moved);
        assertArrayEquals(moved, at(image, .5F, .5F), 0.01F);

        // The image has moved and shrunk away from the old centre, so this tap hits the bubble
        // beneath; that selects the bubble and raises it to the top of the container.
        tap(c);
        assertSame(bubble, top());
        assertTrue(bubble.inEdit);
        assertFalse(image.inEdit);
        assertEquals(View.VISIBLE, editor.footerLayout.getVisibility());
        // With the colour panel open, a tap on the image still switches the selection to it.
        editor.findViewById(R.id.color).performClick();
        tap(moved);
        assertSame(image, top());
        assertTrue(image.inEdit);
        assertFalse(bubble.inEdit);

        // A tap that hits no sticker clears the selection and hides both the footer and any open
        // style panel.
        tap(new float[]{300, 300}); // beside every sticker
        assertFalse(image.inEdit);
        assertEquals(View.GONE, editor.footerLayout.getVisibility());
        assertEquals(View.GONE, editor.colorLayout.getVisibility());

        // A sticker must be selected first; a tap on its bitmap's top-left corner then removes it
        // from the container.
        tap(moved);
        tap(at(image, 0, 0));
        assertEquals(-1, editor.stickerContainer.indexOfChild(image));
        tap(c);
        tap(at(bubble, 0, 0));
        assertEquals(-1, editor.stickerContainer.indexOfChild(bubble));
        // stickerViews is emptied along with the container, so the list and the views stay in
        // step.
        assertTrue(editor.stickerViews.isEmpty());
    }

    /**
     * Opens the chooser from the text button and picks entry position. Idling lays out the grid
     * before the click and lets the added sticker settle after it; the cast fails if the top view
     * is not a BubbleItem.
     */
    private BubbleItem addBubble(int position) {
        editor.findViewById(R.id.iv_text).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        GridView grid = chooser.findViewById(R.id.gridStickerList);
        idle();
        // The chooser offers exactly one entry per id in stickerIds.
        assertEquals(editor.stickerIds.size(), grid.getCount());
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
        return (BubbleItem) top();
    }

    /**
     * The last child is drawn last and so lies on top; getChildAt returns null when the container
     * is empty.
     */
    private View top() {
        return editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
    }

    /**
     * Runs every task posted to the main looper, such as layout passes and deferred click
     * handling.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A bitmap point of the sticker, as fractions of its size, on screen. */
    private static float[] at(StickerView sticker, float fx, float fy) {
        // Fractions become bitmap pixels, e.g. 0.5 of a 200-pixel-wide bitmap is x 100; the
        // sticker's matrix then carries that point into container coordinates.
        float[] p = {fx * sticker.bitmap.getWidth(), fy * sticker.bitmap.getHeight()};
        sticker.matrix.mapPoints(p);
        return p;
    }

    /**
     * A down and an up at the same point, 1000 ms after the previous gesture, so never part of a
     * double tap.
     */
    private void tap(float[] p) {
        gesture(1000, p, p);
    }

    /** Down at the first point, moves, up at the last, dispatched to the picture's container. */
    private void gesture(long after, float[]... points) {
        // The gap `after` sets the new down time. Events within one gesture are then 1 ms apart,
        // counted from that down time.
        clock += after;
        for (int i = 0; i < points.length; i++) {
            // The first point is always a down, so a single point sends only a down; with two
            // points the gesture is down and up in place.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(clock, clock + i, action, points[i][0], points[i][1], 0);
            editor.stickerContainer.dispatchTouchEvent(event);
            // Hands the event back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
    }

    /** Text pixels (palette colour 4) right of the bubble's centre less left ones, in quarters. */
    private static int textBalance(BubbleItem bubble) {
        // Draws the bubble view at its own size; the pixel test below picks out the text colour
        // and skips the bubble artwork.
        Bitmap shot = Host.snapshot(bubble);
        float cx = at(bubble, .5F, .5F)[0];
        int side = 0, all = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                int p = shot.getPixel(x, y);
                if (Color.alpha(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 80) {
                    // Every matching pixel left of the centre line counts -1 and every other one
                    // +1.
                    side += x < cx ? -1 : 1;
                    all++;
                }
            }
        }
        // For example, 80 matching pixels on the right and 20 on the left give side 60 and 60 * 4
        // / 100 = 2. If no pixel matches, all is zero and the division throws ArithmeticException.
        return side * 4 / all;
    }
}
