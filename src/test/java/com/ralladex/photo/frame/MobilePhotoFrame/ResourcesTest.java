/*
 * Checks, for each of the twelve frames, that FrameIds holds the resource ids looked up by name,
 * and that each frame bitmap is transparent at its centre and opaque at its top-left pixel.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FrameIds;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Pinned ids in grid order; each frame's middle is clear so the photo shows through. */
    @Test
    public void pinnedIdsAndClearFrameMiddles() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int n = 1; n <= 12; n++) {
            // Entry n-1 must be the drawable whose name ends in n, so an index picked in the grid
            // maps to the frame and thumbnail of the same number.
            assertEquals("frame " + n, res.getIdentifier("mobile_fra" + n, "drawable", pkg), FrameIds.imageIds[n - 1]);
            assertEquals("thumb " + n, res.getIdentifier("mobile_thumb" + n, "drawable", pkg), FrameIds.thumbIds[n - 1]);
            Bitmap frame = BitmapFactory.decodeResource(res, FrameIds.imageIds[n - 1]);
            assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));
            assertEquals(255, Color.alpha(frame.getPixel(0, 0)));
        }
    }
}
