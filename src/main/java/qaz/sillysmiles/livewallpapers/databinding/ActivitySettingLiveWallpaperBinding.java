/*
 * Binds the activity_setting_live_wallpaper layout, whose LinearLayout root backs nineteen public
 * view fields: cards, image views, ad containers, loading and load-done panels, a video parent
 * frame and a percent text. bind looks up eighteen of them by id in a fixed order and takes the
 * nineteenth, main, from the root itself; the constructor then stores them all as final fields.
 * Callers reach bind through either inflate overload or call it directly on an existing root.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class ActivitySettingLiveWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * adCallToAction and adLayoutInstall are found by the ids ad_call_to_action and
   * ad_layout_install; the field names drop the underscores, so search the layout by the
   * underscored ids.
   */
  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final LinearLayout adLayoutInstall;

  @NonNull
  public final CardView btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnChooseLiveWallpaper;

  @NonNull
  public final CardView btnLoadDone;

  @NonNull
  public final CardView containerPlayerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBlur;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final LinearLayout layoutAds180;

  @NonNull
  public final LinearLayout layoutAdsLoadDone;

  @NonNull
  public final CardView layoutLoadDone;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final FrameLayout loadingLoadResource;

  /**
   * main is not a separate view: bind sets it to the root, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout parentVideoView;

  @NonNull
  public final TextView txtPercent;

  /**
   * Parameter order matches the field order and bind's lookup order; since many parameters share a
   * type (seven LinearLayout, five CardView, four ImageView), swapping two of them still compiles,
   * so keep the order when editing.
   */
  private ActivitySettingLiveWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adCallToAction, @NonNull LinearLayout adLayoutInstall,
      @NonNull CardView btnApply, @NonNull ImageView btnBack,
      @NonNull CardView btnChooseLiveWallpaper, @NonNull CardView btnLoadDone,
      @NonNull CardView containerPlayerView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBlur, @NonNull ImageView imgThumb, @NonNull LinearLayout layoutAds,
      @NonNull LinearLayout layoutAds180, @NonNull LinearLayout layoutAdsLoadDone,
      @NonNull CardView layoutLoadDone, @NonNull LinearLayout layoutLoading,
      @NonNull FrameLayout loadingLoadResource, @NonNull LinearLayout main,
      @NonNull FrameLayout parentVideoView, @NonNull TextView txtPercent) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adLayoutInstall = adLayoutInstall;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnChooseLiveWallpaper = btnChooseLiveWallpaper;
    this.btnLoadDone = btnLoadDone;
    this.containerPlayerView = containerPlayerView;
    this.imageView = imageView;
    this.imageViewBlur = imageViewBlur;
    this.imgThumb = imgThumb;
    this.layoutAds = layoutAds;
    this.layoutAds180 = layoutAds180;
    this.layoutAdsLoadDone = layoutAdsLoadDone;
    this.layoutLoadDone = layoutLoadDone;
    this.layoutLoading = layoutLoading;
    this.loadingLoadResource = loadingLoadResource;
    this.main = main;
    this.parentVideoView = parentVideoView;
    this.txtPercent = txtPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; addView attaches the root, so
    // attachToParent true needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLiveWallpaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup overwrites id before searching, so after a break id names the first missing view
    // in this order; with both imgThumb and txtPercent absent, only imgThumb is reported.
    missingId: {
      id = R.id.ad_call_to_action;
      // findChildViewById searches below the root; a view with a matching id but a type other than
      // the declared one fails with ClassCastException at this assignment rather than with the
      // missing-view message.
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_layout_install;
      LinearLayout adLayoutInstall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutInstall == null) {
        break missingId;
      }

      id = R.id.btnApply;
      CardView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseLiveWallpaper;
      CardView btnChooseLiveWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLiveWallpaper == null) {
        break missingId;
      }

      id = R.id.btnLoadDone;
      CardView btnLoadDone = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadDone == null) {
        break missingId;
      }

      id = R.id.containerPlayerView;
      CardView containerPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBlur;
      ImageView imageViewBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlur == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      LinearLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutAds180;
      LinearLayout layoutAds180 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds180 == null) {
        break missingId;
      }

      id = R.id.layoutAdsLoadDone;
      LinearLayout layoutAdsLoadDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsLoadDone == null) {
        break missingId;
      }

      id = R.id.layoutLoadDone;
      CardView layoutLoadDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadDone == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loadingLoadResource;
      FrameLayout loadingLoadResource = ViewBindings.findChildViewById(rootView, id);
      if (loadingLoadResource == null) {
        break missingId;
      }

      // main is taken from the root between the loadingLoadResource and parentVideoView lookups;
      // it changes no id, so a failure in the later lookups still reports the right name.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.parentVideoView;
      FrameLayout parentVideoView = ViewBindings.findChildViewById(rootView, id);
      if (parentVideoView == null) {
        break missingId;
      }

      id = R.id.txtPercent;
      TextView txtPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPercent == null) {
        break missingId;
      }

      // By the time this cast runs, all eighteen lookups have passed, and a root that is not a
      // LinearLayout would already have thrown ClassCastException at the main cast above.
      return new ActivitySettingLiveWallpaperBinding((LinearLayout) rootView, adCallToAction,
          adLayoutInstall, btnApply, btnBack, btnChooseLiveWallpaper, btnLoadDone,
          containerPlayerView, imageView, imageViewBlur, imgThumb, layoutAds, layoutAds180,
          layoutAdsLoadDone, layoutLoadDone, layoutLoading, loadingLoadResource, main,
          parentVideoView, txtPercent);
    }
    // Example: if txtPercent is the only missing view, id is R.id.txtPercent, and the message is
    // the fixed prefix followed by its package:id/txtPercent resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
