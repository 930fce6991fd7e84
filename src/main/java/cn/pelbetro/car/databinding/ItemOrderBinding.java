/*
 * Holds the five TextViews of one item_order row: inflate builds the layout and passes its root to
 * bind, which looks up the distance, price, status, time and type views in turn and returns them
 * with the LinearLayout root. The first view not found stops the lookups and raises an exception
 * naming its id. No values are written into the views here.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

/**
 * One order row of item_order.
 */
public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDistance;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderType;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDistance,
      @NonNull TextView orderPrice, @NonNull TextView orderStatus, @NonNull TextView orderTime,
      @NonNull TextView orderType) {
    this.rootView = rootView;
    this.orderDistance = orderDistance;
    this.orderPrice = orderPrice;
    this.orderStatus = orderStatus;
    this.orderTime = orderTime;
    this.orderType = orderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row root itself is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each overwrites id first, so a failure reports exactly
    // the view that was missing; later views are not checked.
    missingId: {
      id = R.id.order_distance;
      TextView orderDistance = rootView.findViewById(id);
      if (orderDistance == null) {
        break missingId;
      }

      id = R.id.order_price;
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = rootView.findViewById(id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the row's root to be a
      // LinearLayout.
      return new ItemOrderBinding((LinearLayout) rootView, orderDistance, orderPrice, orderStatus,
          orderTime, orderType);
    }
    // Example: if order_status is absent, id still holds R.id.order_status here, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
