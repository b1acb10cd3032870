// Stand-in for the ads library's FacebookID: the Facebook Audience ad unit ids.
package g3.moduleadsmanager;

import java.util.ArrayList;

public class FacebookID {
    private final ArrayList<String> listIdInterstitial = new ArrayList<>();
    private final ArrayList<String> listIdNative = new ArrayList<>();

    public ArrayList<String> getListIdInterstitial() {
        return listIdInterstitial;
    }

    public ArrayList<String> getListIdNative() {
        return listIdNative;
    }
}
