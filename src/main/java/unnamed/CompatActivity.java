package unnamed;

import android.app.Activity;

/**
 * Base of the splash and share screens; nothing that they call needs more than an Activity.
 */
public class CompatActivity extends Activity {
}
