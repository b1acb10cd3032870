// Stand-in for the Adjust attribution SDK: nothing is tracked or sent.
package com.adjust.sdk;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
