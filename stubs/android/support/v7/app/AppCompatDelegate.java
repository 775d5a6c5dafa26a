// Stand-in for the old support library's AppCompatDelegate, which no registry here serves.
// The platform loads vector drawables from resources by itself, so the switch has nothing to do.
package android.support.v7.app;

public abstract class AppCompatDelegate {

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
