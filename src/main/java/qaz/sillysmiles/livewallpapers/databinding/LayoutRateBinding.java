/*
 * Gives typed access to the rate popup from layout_rate. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds the four child views by id in a fixed order and takes the
 * root itself as rootViewLayoutRate. If any lookup fails, it throws with the first missing id's
 * resource name. rootView and rootViewLayoutRate end up as the same view.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

/**
 * Typed handles to layout_rate: the popup root, its content box and the three rate buttons.
 */
public final class LayoutRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRate1Star;

  @NonNull
  public final TextView btnRate5Star;

  @NonNull
  public final TextView btnRateLater;

  @NonNull
  public final LinearLayout layoutRateContent;

  /**
   * Same object as the one getRoot returns.
   */
  @NonNull
  public final FrameLayout rootViewLayoutRate;

  private LayoutRateBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRate1Star,
      @NonNull TextView btnRate5Star, @NonNull TextView btnRateLater,
      @NonNull LinearLayout layoutRateContent, @NonNull FrameLayout rootViewLayoutRate) {
    this.rootView = rootView;
    this.btnRate1Star = btnRate1Star;
    this.btnRate5Star = btnRate5Star;
    this.btnRateLater = btnRateLater;
    this.layoutRateContent = layoutRateContent;
    this.rootViewLayoutRate = rootViewLayoutRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so a null parent with true
    // would throw at addView.
    View root = inflater.inflate(R.layout.layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each, so a break leaves the first missing
    // view's id for the message.
    missingId: {
      id = R.id.btnRate1Star;
      TextView btnRate1Star = ViewBindings.findChildViewById(rootView, id);
      if (btnRate1Star == null) {
        break missingId;
      }

      id = R.id.btnRate5Star;
      TextView btnRate5Star = ViewBindings.findChildViewById(rootView, id);
      if (btnRate5Star == null) {
        break missingId;
      }

      id = R.id.btnRateLater;
      TextView btnRateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRateLater == null) {
        break missingId;
      }

      id = R.id.layoutRateContent;
      LinearLayout layoutRateContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateContent == null) {
        break missingId;
      }

      // The root is cast, not looked up: inside activity_menu the include's id replaces
      // rootViewLayoutRate on it.
      FrameLayout rootViewLayoutRate = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException at the cast above.
      return new LayoutRateBinding((FrameLayout) rootView, btnRate1Star, btnRate5Star,
          btnRateLater, layoutRateContent, rootViewLayoutRate);
    }
    // getResourceName gives the full package:type/name form, for example one ending in
    // id/btnRateLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
