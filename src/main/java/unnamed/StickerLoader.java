/*
 * Supplies sticker data. It builds the fixed set of five category entries, each a name with a
 * drawable, and loads every file in an asset folder as a bitmap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerLoader {

	public static ArrayList<StickerCategory> loadCategories() {
		ArrayList<StickerCategory> icons = new ArrayList<>();
		icons.add(new StickerCategory("Emoji", R.drawable.mobile_emoji1));
		icons.add(new StickerCategory("Candy", R.drawable.mobile_candy12));
		icons.add(new StickerCategory("Love", R.drawable.mobile_love18));
		icons.add(new StickerCategory("Flower", R.drawable.mobile_boom));
		icons.add(new StickerCategory("Accessory", R.drawable.mobile_accessory9));
		return icons;
	}

	public static ArrayList<Bitmap> loadBitmapsFromAssets(Activity activity, String dirName) {
		ArrayList<Bitmap> bitmaps = new ArrayList<>();
		try {
			// Any exception, such as a missing folder or a failed read, ends the loop. The caller
			// then gets only the bitmaps loaded so far, which may be none.
			String[] list = activity.getAssets().list(dirName);
			for (int i = 0; i < list.length; i++) {
				// try-with-resources closes each file's stream. A file that BitmapFactory cannot
				// decode adds null to the list.
				try (InputStream in = activity.getAssets().open(dirName + File.separator + list[i])) {
					bitmaps.add(BitmapFactory.decodeStream(in));
				}
			}
		} catch (Exception e) {
			// ignore
		}
		return bitmaps;
	}
}
