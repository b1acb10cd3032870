/*
 * Binds the views of layout_tutorial_done to typed fields: a CardView start button and a
 * LinearLayout container. inflate builds the layout, attaches it to parent only when asked, and
 * passes the root to bind. bind requires btnStartNow and then layoutAdsTutorialDone, and throws a
 * NullPointerException naming the first one missing. The LinearLayout root is stored in both the
 * private getRoot field and the public rootView field.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class LayoutTutorialDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CardView btnStartNow;

  @NonNull
  public final LinearLayout layoutAdsTutorialDone;

  @NonNull
  public final LinearLayout rootView;

  private LayoutTutorialDoneBinding(@NonNull LinearLayout rootView_, @NonNull CardView btnStartNow,
      @NonNull LinearLayout layoutAdsTutorialDone, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnStartNow = btnStartNow;
    this.layoutAdsTutorialDone = layoutAdsTutorialDone;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTutorialDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialDoneBinding bind(@NonNull View rootView) {
    // "id" holds the last looked-up id, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btnStartNow;
      // The view with id btnStartNow must be an androidx CardView or a subclass of it, or this
      // assignment throws ClassCastException.
      CardView btnStartNow = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNow == null) {
        break missingId;
      }

      id = R.id.layoutAdsTutorialDone;
      LinearLayout layoutAdsTutorialDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsTutorialDone == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutTutorialDoneBinding((LinearLayout) rootView, btnStartNow,
          layoutAdsTutorialDone, rootView_);
    }
    // Reached only through a break; if btnStartNow is missing, layoutAdsTutorialDone is never
    // looked up and the message names btnStartNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
