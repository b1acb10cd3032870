/*
 * Binds the activity_menu layout: a FrameLayout root holding a privacy-policy text, a
 * set-wallpaper card, an ads container and six included sub-layouts. For each include, bind first
 * finds the include's root view by id and then passes it to that layout's own binding class, so
 * the result holds one nested binding per include rather than raw views. All lookups happen once
 * in bind, and the instance afterwards only hands out the stored references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final CardView btnSetLiveWallpaper;

  @NonNull
  public final LayoutRateBinding includeLayoutRate;

  @NonNull
  public final LayoutTutorialDoneBinding includeLayoutTutorialDone;

  /**
   * Field names and binding classes do not line up by number: includeLayoutTutorialFlip holds a
   * LayoutTutorial1Binding, includeLayoutTutorialOverlay a LayoutTutorial3Binding and
   * includeLayoutTutorialSpeed a LayoutTutorial2Binding.
   */
  @NonNull
  public final LayoutTutorial1Binding includeLayoutTutorialFlip;

  @NonNull
  public final LayoutTutorial3Binding includeLayoutTutorialOverlay;

  @NonNull
  public final LayoutTutorial2Binding includeLayoutTutorialSpeed;

  @NonNull
  public final LayoutWelcomeBinding includeLayoutWelcome;

  @NonNull
  public final LinearLayout layoutAdsMenu;

  /**
   * Receives each include already wrapped in its own binding; it only stores references and checks
   * nothing, relying on bind to have found every view.
   */
  private ActivityMenuBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPrivacyPolicy,
      @NonNull CardView btnSetLiveWallpaper, @NonNull LayoutRateBinding includeLayoutRate,
      @NonNull LayoutTutorialDoneBinding includeLayoutTutorialDone,
      @NonNull LayoutTutorial1Binding includeLayoutTutorialFlip,
      @NonNull LayoutTutorial3Binding includeLayoutTutorialOverlay,
      @NonNull LayoutTutorial2Binding includeLayoutTutorialSpeed,
      @NonNull LayoutWelcomeBinding includeLayoutWelcome,
      @NonNull LinearLayout layoutAdsMenu) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSetLiveWallpaper = btnSetLiveWallpaper;
    this.includeLayoutRate = includeLayoutRate;
    this.includeLayoutTutorialDone = includeLayoutTutorialDone;
    this.includeLayoutTutorialFlip = includeLayoutTutorialFlip;
    this.includeLayoutTutorialOverlay = includeLayoutTutorialOverlay;
    this.includeLayoutTutorialSpeed = includeLayoutTutorialSpeed;
    this.includeLayoutWelcome = includeLayoutWelcome;
    this.layoutAdsMenu = layoutAdsMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView does that, so a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run top to bottom and id keeps the last one tried, so the exception names the first
    // missing view; with both includeLayoutWelcome and layoutAdsMenu absent, only
    // includeLayoutWelcome is reported.
    missingId: {
      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnSetLiveWallpaper;
      CardView btnSetLiveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLiveWallpaper == null) {
        break missingId;
      }

      id = R.id.includeLayoutRate;
      // The include is fetched as a plain View because its concrete type is set by the included
      // layout; only the nested binding built from it is kept.
      View includeLayoutRate = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutRate == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so whatever it does with a malformed include
      // happens before any later id is checked.
      LayoutRateBinding binding_includeLayoutRate = LayoutRateBinding.bind(includeLayoutRate);

      id = R.id.includeLayoutTutorialDone;
      View includeLayoutTutorialDone = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutTutorialDone == null) {
        break missingId;
      }
      LayoutTutorialDoneBinding binding_includeLayoutTutorialDone = LayoutTutorialDoneBinding.bind(includeLayoutTutorialDone);

      id = R.id.includeLayoutTutorialFlip;
      View includeLayoutTutorialFlip = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutTutorialFlip == null) {
        break missingId;
      }
      LayoutTutorial1Binding binding_includeLayoutTutorialFlip = LayoutTutorial1Binding.bind(includeLayoutTutorialFlip);

      id = R.id.includeLayoutTutorialOverlay;
      View includeLayoutTutorialOverlay = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutTutorialOverlay == null) {
        break missingId;
      }
      LayoutTutorial3Binding binding_includeLayoutTutorialOverlay = LayoutTutorial3Binding.bind(includeLayoutTutorialOverlay);

      id = R.id.includeLayoutTutorialSpeed;
      View includeLayoutTutorialSpeed = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutTutorialSpeed == null) {
        break missingId;
      }
      LayoutTutorial2Binding binding_includeLayoutTutorialSpeed = LayoutTutorial2Binding.bind(includeLayoutTutorialSpeed);

      id = R.id.includeLayoutWelcome;
      View includeLayoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutWelcome == null) {
        break missingId;
      }
      LayoutWelcomeBinding binding_includeLayoutWelcome = LayoutWelcomeBinding.bind(includeLayoutWelcome);

      id = R.id.layoutAdsMenu;
      LinearLayout layoutAdsMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsMenu == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, so a root of another type throws
      // ClassCastException only after all nine lookups have passed.
      return new ActivityMenuBinding((FrameLayout) rootView, btnPrivacyPolicy, btnSetLiveWallpaper,
          binding_includeLayoutRate, binding_includeLayoutTutorialDone,
          binding_includeLayoutTutorialFlip, binding_includeLayoutTutorialOverlay,
          binding_includeLayoutTutorialSpeed, binding_includeLayoutWelcome, layoutAdsMenu);
    }
    // getResourceName returns the package:type/entry form, so a missing btnSetLiveWallpaper yields
    // a message ending in id/btnSetLiveWallpaper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
