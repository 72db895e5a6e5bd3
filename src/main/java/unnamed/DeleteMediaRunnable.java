/*
 * Deletes one image from the device media store by file path, then removes it from the creation
 * list and refreshes the screen. It looks up the image's media ID by path, deletes the row by that
 * ID, then updates adapter.paths and asks MOBILE_MyCreationActivity to refresh its delete control
 * and empty state.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;

/**
 * The path and the position index are both captured at construction, and position must still point
 * to the entry for path when run executes.
 */
public class DeleteMediaRunnable implements Runnable {

    public final MOBILE_MyCreationActivity.ImageAdapter adapter;
    public final String path;
    public final int position;

    public DeleteMediaRunnable(MOBILE_MyCreationActivity.ImageAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void run() {
        // Only the _ID column is asked for, because the ID is all that is needed to build the
        // delete Uri.
        String[] projection = {MediaStore.Images.ImageColumns._ID};

        // Match on the file path
        String selection = MediaStore.Images.ImageColumns.DATA + " = ?";
        String[] selectionArgs = new String[]{path};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = this.adapter.context.getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        // If no row matches the path, nothing is deleted and the list is left as it was. Only the
        // first match is used.
        if (c.moveToFirst()) {
            // We found the ID; delete the media store entry by it
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
            // The list is shortened before its size is read, so the calls below see the count
            // after deletion. For example, with one path at position 0 the size drops to 0, so
            // setDeleteVisibility(0) and showNoImage both run.
            this.adapter.paths.remove(this.position);
            this.adapter.notifyDataSetChanged();
            ((MOBILE_MyCreationActivity) this.adapter.context).setDeleteVisibility(this.adapter.paths.size());
            if (this.adapter.paths.size() == 0) {
                ((MOBILE_MyCreationActivity) this.adapter.context).showNoImage();
            }
        }
        // The cursor is closed whether or not a row was found.
        c.close();
    }
}
