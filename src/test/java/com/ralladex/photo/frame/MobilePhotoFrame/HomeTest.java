/*
 * Robolectric tests of the home screen: a two-column grid of twelve frame thumbnails, where
 * tapping one opens the editor with that position in its "data" extra, and a back button that
 * finishes the activity.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FrameIds;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit makes a new test instance per test, so each test builds its own resumed home activity.
     */
    private final MOBILE_MainActivity home = Robolectric.buildActivity(MOBILE_MainActivity.class).setup().get();

    @Test
    public void gridOfTwelveThumbsOpensEditor() {
        RecyclerView grid = home.findViewById(R.id.recycleview);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // 1 << 30 is MeasureSpec.EXACTLY, so the grid is made exactly 4000 pixels high, enough for
        // all six rows to bind.
        grid.measure(1080, 1 << 30 | 4000); // exactly 4000 high: all rows
        grid.layout(0, 0, 1080, 4000);
        ImageView item = grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item);
        // Position 5 must show thumbIds[5].
        assertEquals(FrameIds.thumbIds[5], shadowOf(item.getDrawable()).getCreatedFromResId());
        item.performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(MOBILE_EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the tapped position as its "data" extra, which Host.editor also
        // sets.
        assertEquals(5, edit.getIntExtra("data", -1));
    }

    @Test
    public void backButtonLeaves() {
        home.findViewById(R.id.iv_back).performClick();
        assertTrue(home.isFinishing());
    }
}
