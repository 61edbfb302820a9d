package base;

import android.app.Activity;

/**
 * The one base activity of the app's screens.
 */
public class BaseActivity extends Activity {
}
