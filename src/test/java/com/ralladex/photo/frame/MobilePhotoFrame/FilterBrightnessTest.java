/*
 * Robolectric tests of the brightness slider and the filter strip on the editor's preview, read
 * back by drawing the preview and sampling one point inside the photo's red quarter. The trailing
 * comments fit a brightness offset of progress minus 255. The tests check that each filter starts
 * from the unfiltered photo rather than the last result, that brightness survives a filter change,
 * and that both tools refuse to open without a photo.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.CropState;

@RunWith(RobolectricTestRunner.class)
public class FilterBrightnessTest {

    private MOBILE_EditActivity editor;

    @Before
    public void setUp() {
        Host.grantAll();
        CropState.cropMode = 0;
        editor = Host.editor(0);
    }

    @Test
    public void brightnessSliderDarkensAndBrightensPreview() throws Exception {
        loadPhoto();
        editor.findViewById(R.id.iv_brightness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_brightness).getVisibility());
        SeekBar bright = editor.findViewById(R.id.seek_bright);
        assertEquals(Color.RED, red());
        // 100 - 255 = -155: red 255 falls to about 100, which the check below allows up to 130.
        bright.setProgress(100);      // -155
        int dark = red();
        // 400 - 255 = +145: red stays clamped near 255 while green and blue rise from 0 to about
        // 145.
        bright.setProgress(400);      // +145
        int light = red();
        assertTrue(Color.red(dark) < 130 && Color.green(dark) < 30);
        assertTrue(Color.red(light) > 240 && Color.green(light) > 120 && Color.blue(light) > 120);
    }

    @Test
    public void filterStripFiltersPreviewOnceAndKeepsBrightness() throws Exception {
        loadPhoto();
        editor.findViewById(R.id.iv_filter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_effect).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup strip = editor.findViewById(R.id.hlv_effect);
        // Eighteen filter thumbnails; the first two must draw differently, so each shows its own
        // filter.
        assertEquals(18, strip.getChildCount());
        assertFalse(Host.snapshot(strip.getChildAt(0)).sameAs(Host.snapshot(strip.getChildAt(1))));

        Host.tap(strip, 2);                // invert: red turns cyan
        assertEquals(2, editor.effectAdapter.selected);
        int shown = red();
        assertTrue(Color.red(shown) < 40 && Color.green(shown) > 215 && Color.blue(shown) > 215);
        Host.tap(strip, 0);                // grayscale of the photo: (76, 76, 76); of the cyan it would be 179
        shown = red();
        // Grey with a low level shows that grayscale was applied to the original photo and not to
        // the inverted cyan.
        assertTrue(Math.abs(Color.red(shown) - Color.blue(shown)) < 10 && Color.red(shown) < 110);

        ((SeekBar) editor.findViewById(R.id.seek_bright)).setProgress(400);
        Host.tap(strip, 2);                // cyan lifted by 145
        // Cyan has red 0, so red above 120 proves the +145 brightness set before the tap still
        // applies.
        assertTrue(Color.red(red()) > 120);
    }

    @Test
    public void brightnessAndFilterNeedAPhoto() {
        editor.findViewById(R.id.iv_brightness).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.iv_filter).performClick();
        // Each refused tool shows its own toast, so the count is two.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_brightness).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_effect).getVisibility());
    }

    private void loadPhoto() throws Exception {
        Host.loadPhoto(editor, Host.picture(300, 200));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The preview's drawn pixel in the photo's red quarter. */
    private int red() {
        View preview = editor.imagePreview;
        // A 300x200 photo is cropped to its centred square; a quarter of the preview's width and
        // height falls inside that square's red top-left area.
        return Host.snapshot(preview).getPixel(preview.getWidth() / 4, preview.getHeight() / 4);
    }
}
