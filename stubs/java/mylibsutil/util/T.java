// Stand-in for the maker's toast helper T: keeps the application context for toasts.
package mylibsutil.util;

import android.content.Context;

public class T {
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
