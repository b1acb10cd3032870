/*
 * Binds the views of layout_tutorial_3 to typed fields: ad_body and ad_headline as TextViews and
 * btnNext as a LinearLayout. inflate builds the view tree and hands its root to bind, which checks
 * the three ids in order. bind either builds the binding or throws a NullPointerException naming
 * the first id it could not find. The LinearLayout root is held twice, privately for getRoot and
 * publicly as rootView.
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

public final class LayoutTutorial3Binding implements ViewBinding {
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

  private LayoutTutorial3Binding(@NonNull LinearLayout rootView_, @NonNull TextView adBody,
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
  public static LayoutTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorial3Binding bind(@NonNull View rootView) {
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
      // A btnNext view that exists but is not a LinearLayout causes a ClassCastException on this
      // assignment, not the missing-view error.
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutTutorial3Binding((LinearLayout) rootView, adBody, adHeadline, btnNext,
          rootView_);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // btnNext yields "Missing required view with ID: " followed by package:id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
