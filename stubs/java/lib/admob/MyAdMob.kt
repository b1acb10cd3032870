// Stand-in for the AdMob wrapper's MyAdMob: keeps the revenue listener; no ad ever pays.
package lib.admob

object MyAdMob {
    private var onAdValueListener: OnAdValueListener? = null

    fun setOnAdValueListener(onAdValueListener: OnAdValueListener?) {
        this.onAdValueListener = onAdValueListener
    }
}
