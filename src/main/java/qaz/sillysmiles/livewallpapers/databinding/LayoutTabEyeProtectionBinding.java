/*
 * Binds the views of layout_tab_eye_protection to typed fields: an activation check box, a time
 * SeekBar with its TextView, an ImageView and three nested LinearLayout containers. inflate builds
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up each id in
 * turn, casts the root to LinearLayout, and constructs the binding only if nothing is missing. A
 * missing id ends in a NullPointerException whose message carries that id's resource name.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class LayoutTabEyeProtectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CheckBox checkboxActive;

  @NonNull
  public final LinearLayout layoutConfigEyeProtection;

  @NonNull
  public final LinearLayout layoutContainerEase;

  @NonNull
  public final LinearLayout layoutContainerMask;

  @NonNull
  public final ImageView mask1;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView txtTime;

  private LayoutTabEyeProtectionBinding(@NonNull LinearLayout rootView_,
      @NonNull CheckBox checkboxActive, @NonNull LinearLayout layoutConfigEyeProtection,
      @NonNull LinearLayout layoutContainerEase, @NonNull LinearLayout layoutContainerMask,
      @NonNull ImageView mask1, @NonNull LinearLayout rootView, @NonNull SeekBar seekBarTime,
      @NonNull TextView txtTime) {
    this.rootView_ = rootView_;
    this.checkboxActive = checkboxActive;
    this.layoutConfigEyeProtection = layoutConfigEyeProtection;
    this.layoutContainerEase = layoutContainerEase;
    this.layoutContainerMask = layoutContainerMask;
    this.mask1 = mask1;
    this.rootView = rootView;
    this.seekBarTime = seekBarTime;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTabEyeProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added manually after
   * inflation, and bind then runs on the attached root.
   */
  @NonNull
  public static LayoutTabEyeProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_eye_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabEyeProtectionBinding bind(@NonNull View rootView) {
    // "id" holds the last looked-up id, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.checkboxActive;
      CheckBox checkboxActive = ViewBindings.findChildViewById(rootView, id);
      if (checkboxActive == null) {
        break missingId;
      }

      id = R.id.layoutConfigEyeProtection;
      LinearLayout layoutConfigEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigEyeProtection == null) {
        break missingId;
      }

      id = R.id.layoutContainerEase;
      LinearLayout layoutContainerEase = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerEase == null) {
        break missingId;
      }

      id = R.id.layoutContainerMask;
      LinearLayout layoutContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerMask == null) {
        break missingId;
      }

      // The id looked up is mask_1 while the field is mask1, so edits to the layout must keep the
      // id spelled mask_1 for this lookup to succeed.
      id = R.id.mask_1;
      ImageView mask1 = ViewBindings.findChildViewById(rootView, id);
      if (mask1 == null) {
        break missingId;
      }

      // This cast comes before the last two lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when seekBarTime or txtTime is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.seekBarTime;
      SeekBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // rootView_ and the cast root are one object, passed both as the private getRoot value and
      // as the public rootView field.
      return new LayoutTabEyeProtectionBinding((LinearLayout) rootView, checkboxActive,
          layoutConfigEyeProtection, layoutContainerEase, layoutContainerMask, mask1, rootView_,
          seekBarTime, txtTime);
    }
    // For example, with checkboxActive present but layoutConfigEyeProtection absent, id still
    // equals R.id.layoutConfigEyeProtection here, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
