/*
 * Holds the thirteen views of popuwindow_accept_order_succ found under its LinearLayout root.
 * inflate builds the layout and passes its root to bind. bind looks the views up one by one in a
 * fixed order and either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find. Callers then read the public fields directly; nothing
 * here changes the views.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

/**
 * Views of popuwindow_accept_order_succ, the popup shown while the driver comes.
 */
public final class PopuwindowAcceptOrderSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptSuccTips;

  @NonNull
  public final TextView callPassengerText;

  @NonNull
  public final TextView debug;

  /**
   * A Button, like startLayout, not a layout container.
   */
  @NonNull
  public final Button deleteLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceWithPassenger;

  @NonNull
  public final TextView driverChepai;

  /**
   * A ListView, so its rows need an adapter set on it.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final Button startLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeWithPassenger;

  @NonNull
  public final TextView welcomeDistance;

  @NonNull
  public final LinearLayout welcomeDistanceLayout;

  /**
   * Only bind calls this, after checking that every view is present.
   */
  private PopuwindowAcceptOrderSuccBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptSuccTips, @NonNull TextView callPassengerText,
      @NonNull TextView debug, @NonNull Button deleteLayout, @NonNull LinearLayout distanceLayout,
      @NonNull TextView distanceWithPassenger, @NonNull TextView driverChepai,
      @NonNull ListView list, @NonNull Button startLayout, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeWithPassenger, @NonNull TextView welcomeDistance,
      @NonNull LinearLayout welcomeDistanceLayout) {
    this.rootView = rootView;
    this.acceptSuccTips = acceptSuccTips;
    this.callPassengerText = callPassengerText;
    this.debug = debug;
    this.deleteLayout = deleteLayout;
    this.distanceLayout = distanceLayout;
    this.distanceWithPassenger = distanceWithPassenger;
    this.driverChepai = driverChepai;
    this.list = list;
    this.startLayout = startLayout;
    this.timeLayout = timeLayout;
    this.timeWithPassenger = timeWithPassenger;
    this.welcomeDistance = welcomeDistance;
    this.welcomeDistanceLayout = welcomeDistanceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowAcceptOrderSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowAcceptOrderSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind expects; when
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popuwindow_accept_order_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as the exception from bind.
    return bind(root);
  }

  @NonNull
  public static PopuwindowAcceptOrderSuccBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss: with both list and
    // welcome_distance absent, id is R.id.list when the block is left, so only list is reported.
    missingId: {
      id = R.id.accept_succ_tips;
      TextView acceptSuccTips = rootView.findViewById(id);
      if (acceptSuccTips == null) {
        break missingId;
      }

      id = R.id.call_passenger_text;
      TextView callPassengerText = rootView.findViewById(id);
      if (callPassengerText == null) {
        break missingId;
      }

      id = R.id.debug;
      TextView debug = rootView.findViewById(id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      // Looked up as a Button; a view of another type under this id would fail the assignment with
      // a ClassCastException.
      Button deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = rootView.findViewById(id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_with_passenger;
      TextView distanceWithPassenger = rootView.findViewById(id);
      if (distanceWithPassenger == null) {
        break missingId;
      }

      id = R.id.driver_chepai;
      TextView driverChepai = rootView.findViewById(id);
      if (driverChepai == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.start_layout;
      Button startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_with_passenger;
      TextView timeWithPassenger = rootView.findViewById(id);
      if (timeWithPassenger == null) {
        break missingId;
      }

      id = R.id.welcome_distance;
      TextView welcomeDistance = rootView.findViewById(id);
      if (welcomeDistance == null) {
        break missingId;
      }

      id = R.id.welcome_distance_layout;
      LinearLayout welcomeDistanceLayout = rootView.findViewById(id);
      if (welcomeDistanceLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the inflated root to
      // be a LinearLayout.
      return new PopuwindowAcceptOrderSuccBinding((LinearLayout) rootView, acceptSuccTips,
          callPassengerText, debug, deleteLayout, distanceLayout, distanceWithPassenger,
          driverChepai, list, startLayout, timeLayout, timeWithPassenger, welcomeDistance,
          welcomeDistanceLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
