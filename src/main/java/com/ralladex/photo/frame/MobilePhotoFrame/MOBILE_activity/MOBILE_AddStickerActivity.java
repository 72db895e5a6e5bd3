/*
 * Shows sticker categories in a horizontal menu and the stickers of the chosen category in a
 * three-column grid, with the bitmaps loaded from assets through StickerLoader. Tapping a category
 * rebuilds the grid for that category. Tapping a thumbnail stores the bitmap, and a drawable
 * wrapping it, in static fields, then returns RESULT_OK and closes. Those static fields keep the
 * last pick until the next one overwrites them.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

import unnamed.AddStickerBackClickListener;
import unnamed.StickerCategoryAdapter;
import unnamed.StickerLoader;
import unnamed.ThumbAdapter;

public class MOBILE_AddStickerActivity extends Activity implements ThumbAdapter.ThumbSelectListener, StickerCategoryAdapter.CategorySelectListener{

    public RecyclerView menuList;
    public RecyclerView stickerList;

    // Static so the chosen sticker can be read by the calling screen
    public static Drawable selectedDrawable;

    /**
     * The raw bitmap taken from the current stickers list; selectedDrawable wraps this same bitmap
     * object.
     */
    public static Bitmap selectedBitmap;


    /**
     * Replaced with a fresh list on each category load, so only the adapter built right after a
     * load holds the current list.
     */
    public ArrayList<Bitmap> stickers = new ArrayList<>();
    public ThumbAdapter stickerAdapter;
    public StickerCategoryAdapter menuAdapter;

    /**
     * position indexes the current stickers list. Both static fields are set before setResult and
     * finish, so they are ready when the caller handles the result.
     */
    public final void selectSticker(int position) {
        selectedBitmap = stickers.get(position);
        selectedDrawable = new BitmapDrawable(getResources(), selectedBitmap);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onThumbSelected(int position) {
            // ThumbAdapter calls back here with the grid position of the tapped thumbnail.
            selectSticker(position);
    }

    @Override
    public void onCategorySelected(int position) {
            // The menu position is used as the same index into StickerLoader.loadCategories().
            loadCategory(position);
    }

    /**
     * position indexes StickerLoader.loadCategories(). The grid gets a new list and a new adapter,
     * and the menu then marks that category as selected.
     */
    public final void loadCategory(int position)
    {
        String assetPath = StickerLoader.loadCategories().get(position).getAssetPath();
        // This empties the old list object, which the previous adapter still references, before
        // the field is pointed at a new list.
        stickers.clear();
        stickers = StickerLoader.loadBitmapsFromAssets(this, assetPath);
        stickerAdapter = new ThumbAdapter(this, stickers);
        stickerList.setAdapter(stickerAdapter);
        menuAdapter.setSelectedPosition(position);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_layout_sticker);


        menuList=(RecyclerView) findViewById(R.id.recyclerViewStickerMenu);
        menuList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
       // The menu adapter must exist before any loadCategory call, because loadCategory marks the
       // selected position on it.
       menuAdapter= new StickerCategoryAdapter(this, StickerLoader.loadCategories());
        menuList.setAdapter(menuAdapter);

        stickerList=(RecyclerView) findViewById(R.id.recyclerViewSticker);
        stickerList.setLayoutManager( new GridLayoutManager(this,3));
        stickers.clear();
        // The screen opens on the first category, so loadCategories() must return at least one
        // entry.
        stickers= StickerLoader.loadBitmapsFromAssets(this,StickerLoader.loadCategories().get(0).getAssetPath());
        stickerAdapter= new ThumbAdapter(this, stickers);
        stickerList.setAdapter(stickerAdapter);

        // The back button is handled by a listener that is given this activity.
        findViewById(R.id.back).setOnClickListener(new AddStickerBackClickListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
