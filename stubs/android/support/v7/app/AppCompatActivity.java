// Stand-in for the Android support library's AppCompatActivity, which is not served from Maven
// Central: the app's screens only need a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * This extends Activity directly, unlike the support library's, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
