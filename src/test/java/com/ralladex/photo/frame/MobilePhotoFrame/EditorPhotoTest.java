package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageEffectView;

@RunWith(RobolectricTestRunner.class)
public class EditorPhotoTest {

    @Before
    public void setUp() {
        Host.grantAll();
    }

    @Test
    public void libraryPhotoIsCroppedSquareAndPreviewed() throws Exception {
        MOBILE_EditActivity editor = Host.editor(0);
        Host.loadPhoto(editor, Host.picture(300, 200));

        assertTrue(editor.mainLayout.getChildAt(0) instanceof ImageEffectView);
        Bitmap shown = ((BitmapDrawable) editor.filterImage.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // The centred square of a 300x200 picture: its left part is red, its right part green.
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.GREEN, shown.getPixel(190, 10));
        assertNotNull(editor.currentBitmap);
    }
}
