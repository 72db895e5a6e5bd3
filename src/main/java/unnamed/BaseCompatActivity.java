package unnamed;

import android.app.Activity;

/**
 * Base of the home and My creations screens; nothing that they call needs more than an Activity.
 */
public class BaseCompatActivity extends Activity {
}
