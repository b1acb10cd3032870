/*
 * Binds the activity_wallpaper layout: a LinearLayout root with a TabLayout and a ViewPager2, a
 * back image, yes and no cards, a popup FrameLayout and ad views. bind looks up ten of the eleven
 * public view fields by id once, takes main from the root, and passes all of them to the
 * constructor, which stores them in final fields for callers.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import qaz.sillysmiles.livewallpapers.R;

public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final LinearLayout adLayoutInstall;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnNo;

  @NonNull
  public final CardView btnYes;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final CardView layoutLoadDone;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout popupWatchVideoAds;

  /**
   * tabLayout and viewPager are only located here; nothing in this class connects them, so a
   * caller has to link tabs to pages itself.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Seven of the parameters are LinearLayout or CardView, so swapped arguments still compile; keep
   * them in bind's order.
   */
  private ActivityWallpaperBinding(@NonNull LinearLayout rootView, @NonNull TextView adCallToAction,
      @NonNull LinearLayout adLayoutInstall, @NonNull ImageView btnBack, @NonNull CardView btnNo,
      @NonNull CardView btnYes, @NonNull LinearLayout layoutAds, @NonNull CardView layoutLoadDone,
      @NonNull LinearLayout main, @NonNull FrameLayout popupWatchVideoAds,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adLayoutInstall = adLayoutInstall;
    this.btnBack = btnBack;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.layoutAds = layoutAds;
    this.layoutLoadDone = layoutLoadDone;
    this.main = main;
    this.popupWatchVideoAds = popupWatchVideoAds;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups go in this fixed order and id keeps the one last tried, so only the first missing
    // view is named; with btnNo and viewPager both missing, btnNo is reported.
    missingId: {
      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_layout_install;
      LinearLayout adLayoutInstall = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutInstall == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNo;
      CardView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      CardView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      LinearLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layoutLoadDone;
      CardView layoutLoadDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadDone == null) {
        break missingId;
      }

      // main needs no lookup since it is the root; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.popupWatchVideoAds;
      FrameLayout popupWatchVideoAds = ViewBindings.findChildViewById(rootView, id);
      if (popupWatchVideoAds == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 and TabLayout are library classes rather than platform widgets, so the layout
      // must declare those classes or a subclass, or this assignment throws ClassCastException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWallpaperBinding((LinearLayout) rootView, adCallToAction, adLayoutInstall,
          btnBack, btnNo, btnYes, layoutAds, layoutLoadDone, main, popupWatchVideoAds, tabLayout,
          viewPager);
    }
    // Example: without popupWatchVideoAds, id is still R.id.popupWatchVideoAds here, so the
    // message ends with its package:id/popupWatchVideoAds resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
