// Stand-in for the Firebase wrapper's remote config result callback.
package lib.myfirebase

interface OnFetch {
    fun OnSuccess(data: String)
    fun OnFail()
}
