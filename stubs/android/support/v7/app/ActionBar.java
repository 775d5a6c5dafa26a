// Stand-in for the old support library's ActionBar type, which no registry here serves.
// The app only declares a field of it.
package android.support.v7.app;

public abstract class ActionBar {
}
