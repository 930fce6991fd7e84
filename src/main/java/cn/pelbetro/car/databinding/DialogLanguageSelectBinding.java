/*
 * Holds typed references to the views of dialog_language_select: the language RadioGroup, its
 * chinese, english and laos buttons, and right_btn, under a LinearLayout root. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each view by id and
 * builds a binding only when all five are found; otherwise it throws. The binding only stores
 * references, so checking buttons and handling clicks is left to the caller.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

/**
 * Views of dialog_language_select: the language RadioGroup with a RadioButton per language,
 * and right_btn.
 */
public final class DialogLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton chinese;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioGroup language;

  @NonNull
  public final RadioButton laos;

  @NonNull
  public final Button rightBtn;

  private DialogLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull RadioButton chinese,
      @NonNull RadioButton english, @NonNull RadioGroup language, @NonNull RadioButton laos,
      @NonNull Button rightBtn) {
    this.rootView = rootView;
    this.chinese = chinese;
    this.english = english;
    this.language = language;
    this.laos = laos;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent serves only for layout
   * params. When attachToParent is true the root is added afterwards, which needs a non-null
   * parent.
   */
  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id holding
    // the first absent view. The order runs chinese, english, language, laos, right_btn.
    missingId: {
      id = R.id.chinese;
      RadioButton chinese = rootView.findViewById(id);
      if (chinese == null) {
        break missingId;
      }

      id = R.id.english;
      RadioButton english = rootView.findViewById(id);
      if (english == null) {
        break missingId;
      }

      id = R.id.language;
      RadioGroup language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.laos;
      RadioButton laos = rootView.findViewById(id);
      if (laos == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here, not the missing-view error.
      return new DialogLanguageSelectBinding((LinearLayout) rootView, chinese, english, language,
          laos, rightBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
