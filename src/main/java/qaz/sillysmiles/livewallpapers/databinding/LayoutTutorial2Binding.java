/*
 * Binds the views of layout_tutorial_2 to typed fields with the same shape as the other tutorial
 * bindings: two TextViews plus a LinearLayout used as a next button. Either inflate overload
 * inflates the layout and calls bind, which requires ad_body, ad_headline and btnNext under the
 * root, in that order, and throws on the first one missing. The root is cast to LinearLayout and
 * stored in both the private getRoot field and the public rootView field.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class LayoutTutorial2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout rootView;

  private LayoutTutorial2Binding(@NonNull LinearLayout rootView_, @NonNull TextView adBody,
      @NonNull TextView adHeadline, @NonNull LinearLayout btnNext, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.btnNext = btnNext;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have no container to resolve
    // against, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorial2Binding bind(@NonNull View rootView) {
    // "id" holds the last looked-up id, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if layout_tutorial_2's root is not a LinearLayout; it
      // runs only after all three lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutTutorial2Binding((LinearLayout) rootView, adBody, adHeadline, btnNext,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
