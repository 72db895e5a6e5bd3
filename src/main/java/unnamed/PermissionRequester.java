package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequester {
    /**
     * The answer comes to the activity's onRequestPermissionsResult under requestCode.
     */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
