// Stand-in for the Facebook Audience ads wrapper: holds no ads, so there is nothing to reset.
package g3.module.libfacebookads

object MyFacebookAds {
    fun resetInstance() {
    }
}
