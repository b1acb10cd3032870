// Stand-in for the billing (in-app purchase) service: nothing can be bought, so the user is never VIP.
package main.game.ads

object InApp {
    fun isVip(): Boolean = false
}
