// Stand-in for the maker's SCREEN: the screen size in pixels from the activity's display metrics.
package mylibsutil.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class SCREEN {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }
}
