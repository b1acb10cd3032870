// Stand-in for the AdMob SDK's AdMobAdapter: only names the network that extras are for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
