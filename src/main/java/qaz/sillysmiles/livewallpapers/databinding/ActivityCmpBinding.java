/*
 * Wraps the activity_cmp layout, whose FrameLayout root must contain a ProgressBar with id
 * progressBar2; inflate builds the tree and bind checks for that one view before exposing it.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class ActivityCmpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  private ActivityCmpBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even though the progress
      // bar was found.
      return new ActivityCmpBinding((FrameLayout) rootView, progressBar2);
    }
    // Example: if no progressBar2 is found below the root, id still equals R.id.progressBar2, so
    // the message carries its full resource name in package:id/progressBar2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
