// Stand-in for the ads library's AppOpenManager: never has an app-open ad.
package g3.moduleadsmanager;

import android.app.Application;

import lib.admob.OnAdValueListener;
import lib.admob.OnContinueListener;

public class AppOpenManager {
    public static AppOpenManager instance;

    public AppOpenManager(Application application, boolean isShowOnResume, OnAdValueListener onAdValueListener) {
        instance = this;
    }

    public boolean isAdAvailable() {
        return false;
    }

    /** No ad: goes straight on. */
    public void showAdIfAvailable(OnContinueListener onDone) {
        onDone.onContinue();
    }
}
