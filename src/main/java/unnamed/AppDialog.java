package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The yes/no dialog of My creations.
 */
public class AppDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
