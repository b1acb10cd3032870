/*
 * Binds the cate_wallpaper_item views once, so callers get typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which finds each required child by id. bind builds
 * the binding only when all are found; otherwise it throws, naming the missing id.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

/**
 * Typed handles to cate_wallpaper_item: one category card with its cover, title and type icon.
 */
public final class CateWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCateType;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView txtName;

  private CateWallpaperItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageCateType,
      @NonNull ImageView imageCover, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imageCateType = imageCateType;
    this.imageCover = imageCover;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout params come from parent, then adds the view by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cate_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateWallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing view's id, which the
    // message below names.
    missingId: {
      id = R.id.imageCateType;
      ImageView imageCateType = ViewBindings.findChildViewById(rootView, id);
      if (imageCateType == null) {
        break missingId;
      }

      id = R.id.imageCover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new CateWallpaperItemBinding((FrameLayout) rootView, imageCateType, imageCover,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
