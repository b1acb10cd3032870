// Stand-in for the maker's storage library's OnGetStringFromUrlListener: the result of a GET.
package lib.managerstorage;

public interface OnGetStringFromUrlListener {
    void OnSuccessListener(String str);

    void OnFailListener();
}
