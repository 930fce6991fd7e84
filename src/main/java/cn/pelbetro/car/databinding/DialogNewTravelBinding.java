/*
 * Gives typed access to the new-trip form in dialog_new_travel. It holds four EditText fields
 * (boarding time, destination, passenger limit, departure place) and the submit Button, under a
 * LinearLayout root. inflate builds the view tree and passes it to bind, which looks up each view
 * by id. If any view is absent, bind throws a NullPointerException naming it. The fields hold
 * views, not values, so the caller reads the entered text and validates it.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

/**
 * Views of dialog_new_travel, the new shared-ride trip form.
 */
public final class DialogNewTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText boardingTime;

  @NonNull
  public final EditText destination;

  @NonNull
  public final EditText maxPassengerNum;

  @NonNull
  public final EditText placeOfDeparture;

  @NonNull
  public final Button submit;

  /**
   * Private, so only bind creates instances, and every field is set from a lookup that succeeded.
   */
  private DialogNewTravelBinding(@NonNull LinearLayout rootView, @NonNull EditText boardingTime,
      @NonNull EditText destination, @NonNull EditText maxPassengerNum,
      @NonNull EditText placeOfDeparture, @NonNull Button submit) {
    this.rootView = rootView;
    this.boardingTime = boardingTime;
    this.destination = destination;
    this.maxPassengerNum = maxPassengerNum;
    this.placeOfDeparture = placeOfDeparture;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached. With attachToParent true the root is then added to parent,
   * which must be non-null in that case.
   */
  @NonNull
  public static DialogNewTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTravelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order boarding_time, destination, max_passenger_num, place_of_departure,
    // submit. The first null breaks out with id still naming that view.
    missingId: {
      id = R.id.boarding_time;
      EditText boardingTime = rootView.findViewById(id);
      if (boardingTime == null) {
        break missingId;
      }

      id = R.id.destination;
      EditText destination = rootView.findViewById(id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.max_passenger_num;
      EditText maxPassengerNum = rootView.findViewById(id);
      if (maxPassengerNum == null) {
        break missingId;
      }

      id = R.id.place_of_departure;
      EditText placeOfDeparture = rootView.findViewById(id);
      if (placeOfDeparture == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here.
      return new DialogNewTravelBinding((LinearLayout) rootView, boardingTime, destination,
          maxPassengerNum, placeOfDeparture, submit);
    }
    // Runs only after a break. The message names the missing view's full resource name, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
