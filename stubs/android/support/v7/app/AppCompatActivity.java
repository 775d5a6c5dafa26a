// Stand-in for the old support library's AppCompatActivity, which no registry here serves:
// the platform's activity, with the platform's action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
