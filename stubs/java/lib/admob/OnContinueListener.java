// Stand-in for the AdMob wrapper's OnContinueListener: called when the app may go on.
package lib.admob;

public interface OnContinueListener {
    void onContinue();
}
