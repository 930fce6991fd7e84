/*
 * Binds the activity_welcome layout to a holder for its ConstraintLayout root and nine child
 * views: three RadioButtons, the RadioGroup, an ImageView, a LinearLayout and three TextViews.
 * inflate creates the tree and hands it to bind. bind resolves every child by id and only then
 * constructs the binding, so each public field is non-null. The first child not found ends the
 * lookup with a NullPointerException naming that id.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three RadioButtons are held apart from the RadioGroup; bind checks only that each exists
   * somewhere under the root, not that it sits inside that group.
   */
  @NonNull
  public final RadioButton chinese;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final ImageView first;

  @NonNull
  public final RadioGroup language;

  @NonNull
  public final RadioButton laos;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView servicesLicense;

  @NonNull
  public final TextView shutdownApp;

  @NonNull
  public final TextView welcome;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton chinese,
      @NonNull RadioButton english, @NonNull ImageView first, @NonNull RadioGroup language,
      @NonNull RadioButton laos, @NonNull LinearLayout name, @NonNull TextView servicesLicense,
      @NonNull TextView shutdownApp, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.chinese = chinese;
    this.english = english;
    this.first = first;
    this.language = language;
    this.laos = laos;
    this.name = name;
    this.servicesLicense = servicesLicense;
    this.shutdownApp = shutdownApp;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked; passing true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Ids are looked up in alphabetical order, which decides the one reported when several are
    // absent; for example, with english and laos both missing, the message names english.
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

      id = R.id.first;
      ImageView first = rootView.findViewById(id);
      if (first == null) {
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

      id = R.id.name;
      LinearLayout name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.services_license;
      TextView servicesLicense = rootView.findViewById(id);
      if (servicesLicense == null) {
        break missingId;
      }

      id = R.id.shutdown_app;
      TextView shutdownApp = rootView.findViewById(id);
      if (shutdownApp == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = rootView.findViewById(id);
      if (welcome == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, chinese, english, first,
          language, laos, name, servicesLicense, shutdownApp, welcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
