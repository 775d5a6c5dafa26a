// Stand-in for the old support library's Fragment, which no registry here serves:
// the platform's fragment, run by the activity's FragmentManager.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
