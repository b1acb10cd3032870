/*
 * Binds the views of the layout_tab_config layout to typed fields: two check boxes, four radio
 * groups and their radio buttons. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind, and both routes end in bind. bind looks up
 * every required id under the root in a fixed order and constructs the binding only when every
 * lookup finds a view. The first absent id aborts with a NullPointerException naming that id. The
 * root must be a LinearLayout, and it is stored twice: privately for getRoot and in the public
 * rootView field.
 */
package qaz.sillysmiles.livewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import qaz.sillysmiles.livewallpapers.R;

public final class LayoutTabConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CheckBox checkboxHorizontal;

  @NonNull
  public final CheckBox checkboxVertical;

  @NonNull
  public final RadioGroup groupPlayType;

  @NonNull
  public final RadioGroup groupSpeed;

  @NonNull
  public final RadioGroup groupTouch;

  @NonNull
  public final RadioButton radioAutoPlay;

  @NonNull
  public final RadioButton radioButtonBottom;

  @NonNull
  public final RadioButton radioButtonCenter;

  @NonNull
  public final RadioButton radioButtonFast;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioButton radioButtonSlow;

  @NonNull
  public final RadioButton radioButtonTop;

  @NonNull
  public final RadioGroup radioGroupPosition;

  @NonNull
  public final RadioButton radioPlayTypeRestart;

  @NonNull
  public final RadioButton radioPlayTypeReverse;

  @NonNull
  public final RadioButton radioPlayTypeStart;

  @NonNull
  public final RadioButton radioTouchToPlay;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found before calling it.
   */
  private LayoutTabConfigBinding(@NonNull LinearLayout rootView_,
      @NonNull CheckBox checkboxHorizontal, @NonNull CheckBox checkboxVertical,
      @NonNull RadioGroup groupPlayType, @NonNull RadioGroup groupSpeed,
      @NonNull RadioGroup groupTouch, @NonNull RadioButton radioAutoPlay,
      @NonNull RadioButton radioButtonBottom, @NonNull RadioButton radioButtonCenter,
      @NonNull RadioButton radioButtonFast, @NonNull RadioButton radioButtonNormal,
      @NonNull RadioButton radioButtonSlow, @NonNull RadioButton radioButtonTop,
      @NonNull RadioGroup radioGroupPosition, @NonNull RadioButton radioPlayTypeRestart,
      @NonNull RadioButton radioPlayTypeReverse, @NonNull RadioButton radioPlayTypeStart,
      @NonNull RadioButton radioTouchToPlay, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.checkboxHorizontal = checkboxHorizontal;
    this.checkboxVertical = checkboxVertical;
    this.groupPlayType = groupPlayType;
    this.groupSpeed = groupSpeed;
    this.groupTouch = groupTouch;
    this.radioAutoPlay = radioAutoPlay;
    this.radioButtonBottom = radioButtonBottom;
    this.radioButtonCenter = radioButtonCenter;
    this.radioButtonFast = radioButtonFast;
    this.radioButtonNormal = radioButtonNormal;
    this.radioButtonSlow = radioButtonSlow;
    this.radioButtonTop = radioButtonTop;
    this.radioGroupPosition = radioGroupPosition;
    this.radioPlayTypeRestart = radioPlayTypeRestart;
    this.radioPlayTypeReverse = radioPlayTypeReverse;
    this.radioPlayTypeStart = radioPlayTypeStart;
    this.radioTouchToPlay = radioTouchToPlay;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTabConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving attachment to the next step, so the returned View is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_tab_config, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTabConfigBinding bind(@NonNull View rootView) {
    // "id" holds the last looked-up id, so the error names the missing view.
    int id;
    // Labeled block: each break jumps past the return to the error code, which is therefore
    // reached only when some lookup returned null.
    missingId: {
      id = R.id.checkboxHorizontal;
      // findChildViewById returns a generic type, so a view with this id that is not a CheckBox
      // fails on this assignment with a ClassCastException rather than a null.
      CheckBox checkboxHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHorizontal == null) {
        break missingId;
      }

      id = R.id.checkboxVertical;
      CheckBox checkboxVertical = ViewBindings.findChildViewById(rootView, id);
      if (checkboxVertical == null) {
        break missingId;
      }

      id = R.id.groupPlayType;
      RadioGroup groupPlayType = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayType == null) {
        break missingId;
      }

      id = R.id.groupSpeed;
      RadioGroup groupSpeed = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeed == null) {
        break missingId;
      }

      id = R.id.groupTouch;
      RadioGroup groupTouch = ViewBindings.findChildViewById(rootView, id);
      if (groupTouch == null) {
        break missingId;
      }

      id = R.id.radioAutoPlay;
      RadioButton radioAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (radioAutoPlay == null) {
        break missingId;
      }

      id = R.id.radioButtonBottom;
      RadioButton radioButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBottom == null) {
        break missingId;
      }

      id = R.id.radioButtonCenter;
      RadioButton radioButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCenter == null) {
        break missingId;
      }

      id = R.id.radioButtonFast;
      RadioButton radioButtonFast = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFast == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioButtonSlow;
      RadioButton radioButtonSlow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSlow == null) {
        break missingId;
      }

      id = R.id.radioButtonTop;
      RadioButton radioButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTop == null) {
        break missingId;
      }

      id = R.id.radioGroupPosition;
      RadioGroup radioGroupPosition = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPosition == null) {
        break missingId;
      }

      id = R.id.radioPlayTypeRestart;
      RadioButton radioPlayTypeRestart = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayTypeRestart == null) {
        break missingId;
      }

      id = R.id.radioPlayTypeReverse;
      RadioButton radioPlayTypeReverse = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayTypeReverse == null) {
        break missingId;
      }

      id = R.id.radioPlayTypeStart;
      RadioButton radioPlayTypeStart = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayTypeStart == null) {
        break missingId;
      }

      id = R.id.radioTouchToPlay;
      RadioButton radioTouchToPlay = ViewBindings.findChildViewById(rootView, id);
      if (radioTouchToPlay == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException, but only after all seventeen lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The first argument and the last (rootView_) are the same object, filling both the private
      // getRoot field and the public rootView field.
      return new LayoutTabConfigBinding((LinearLayout) rootView, checkboxHorizontal,
          checkboxVertical, groupPlayType, groupSpeed, groupTouch, radioAutoPlay,
          radioButtonBottom, radioButtonCenter, radioButtonFast, radioButtonNormal,
          radioButtonSlow, radioButtonTop, radioGroupPosition, radioPlayTypeRestart,
          radioPlayTypeReverse, radioPlayTypeStart, radioTouchToPlay, rootView_);
    }
    // For example, if radioButtonTop is absent, the eleven earlier lookups succeed, id is left at
    // R.id.radioButtonTop, and getResourceName yields a full name of the form
    // package:id/radioButtonTop for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
