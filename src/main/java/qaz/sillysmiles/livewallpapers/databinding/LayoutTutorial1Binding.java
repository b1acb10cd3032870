/*
 * Binds the views of layout_tutorial_1 to typed fields: two TextViews and a LinearLayout used as a
 * next button. The inflate overloads build the layout and pass its root to bind, which looks up
 * ad_body, ad_headline and btnNext in that order. The binding is constructed only when all three
 * exist. The root must be a LinearLayout and is kept in both the private field behind getRoot and
 * the public rootView field.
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

public final class LayoutTutorial1Binding implements ViewBinding {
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

  private LayoutTutorial1Binding(@NonNull LinearLayout rootView_, @NonNull TextView adBody,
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
  public static LayoutTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tutorial_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorial1Binding bind(@NonNull View rootView) {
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

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutTutorial1Binding((LinearLayout) rootView, adBody, adHeadline, btnNext,
          rootView_);
    }
    // If ad_body is present but ad_headline is not, the break leaves id at R.id.ad_headline, and
    // btnNext is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
