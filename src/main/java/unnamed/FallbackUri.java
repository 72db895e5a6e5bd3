/*
 * Holds one fixed content-scheme Uri, parsed once when the class loads and shared as the same
 * instance by every reader of the field.
 */
package unnamed;

import android.net.Uri;

/**
 * The camera's target when external storage isn't mounted: the app's file provider's Uri of
 * temp_photo.jpg in getFilesDir(), where the editor then keeps tempPhotoFile.
 */
public class FallbackUri {
    public static final Uri uri = Uri.parse(
            "content://com.ralladex.photo.frame.MobilePhotoFrame.my.package.name.provider/files/temp_photo.jpg");
}
