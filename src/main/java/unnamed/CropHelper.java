package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Opens the crop screen, which answers under request code 203, and reads its answer.
 */
public class CropHelper {
    public static final int CROP_REQUEST_CODE = 203;

    public static Builder activity(Uri uri) {
        return new Builder(uri);
    }

    /**
     * Null when the crop screen gave no answer (the user went back).
     */
    public static CropImageView.a getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new CropImageView.a((Uri) data.getParcelableExtra(CropImageActivity.EXTRA_URI),
                (Exception) data.getSerializableExtra(CropImageActivity.EXTRA_ERROR));
    }

    public static class Builder {
        public final Intent intent = new Intent();

        public Builder(Uri uri) {
            intent.setData(uri);
        }

        public Builder setAspectRatio(int x, int y) {
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, x);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, y);
            return this;
        }

        public Builder setGuidelines(CropImageView.c guidelines) {
            intent.putExtra(CropImageActivity.EXTRA_GUIDELINES, guidelines);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }
}
