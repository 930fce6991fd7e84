/*
 * Gives typed, non-null access to the eleven id-tagged views of popupwindow_order_layout and to
 * its ConstraintLayout root. An instance comes either from inflate, which builds the tree and may
 * add it to a parent, or from bind on a tree that already exists. Either way bind finds each view
 * by id, and it throws, naming the first absent view, rather than return a binding with a missing
 * field.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

import weldevo.laosclient.popuwindow.MyTextView;

public final class PopupwindowOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnCancel;

  /**
   * This is a LinearLayout here, while the messager layout's binding reads the same
   * customer_layout id as a ConstraintLayout. Ids are shared across layouts, so each binding
   * checks only the type its own layout uses.
   */
  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final TextView customerName;

  /**
   * Typed as MyTextView, so the view at distance must be that class or a subclass for bind to
   * succeed; distance2 is a plain TextView.
   */
  @NonNull
  public final MyTextView distance;

  @NonNull
  public final TextView distance2;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final LinearLayout distanceLayout2;

  @NonNull
  public final TextView peopleNum;

  @NonNull
  public final LinearLayout peopleNumLayout;

  @NonNull
  public final TextView topBg;

  /**
   * Private: only bind calls it, and only after every lookup has found its view.
   */
  private PopupwindowOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnCancel,
      @NonNull LinearLayout customerLayout, @NonNull TextView customerName,
      @NonNull MyTextView distance, @NonNull TextView distance2,
      @NonNull LinearLayout distanceLayout, @NonNull LinearLayout distanceLayout2,
      @NonNull TextView peopleNum, @NonNull LinearLayout peopleNumLayout,
      @NonNull TextView topBg) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.customerLayout = customerLayout;
    this.customerName = customerName;
    this.distance = distance;
    this.distance2 = distance2;
    this.distanceLayout = distanceLayout;
    this.distanceLayout2 = distanceLayout2;
    this.peopleNum = peopleNum;
    this.peopleNumLayout = peopleNumLayout;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes and returns a detached tree that the
    // caller still has to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to inflate, since inflate would then return the parent instead of this
    // root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popupwindow_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // Lookups run in alphabetical order of id name, so if both btn_cancel and top_bg were absent,
    // the error would name btn_cancel.
    missingId: {
      id = R.id.btn_accept;
      // findViewById's result is cast to the local's type on assignment, so a view of the wrong
      // type throws ClassCastException instead of reaching the break.
      TextView btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      LinearLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.distance;
      MyTextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance2;
      TextView distance2 = rootView.findViewById(id);
      if (distance2 == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = rootView.findViewById(id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_layout2;
      LinearLayout distanceLayout2 = rootView.findViewById(id);
      if (distanceLayout2 == null) {
        break missingId;
      }

      id = R.id.people_num;
      TextView peopleNum = rootView.findViewById(id);
      if (peopleNum == null) {
        break missingId;
      }

      id = R.id.people_num_layout;
      LinearLayout peopleNumLayout = rootView.findViewById(id);
      if (peopleNumLayout == null) {
        break missingId;
      }

      id = R.id.top_bg;
      TextView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupwindowOrderLayoutBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          customerLayout, customerName, distance, distance2, distanceLayout, distanceLayout2,
          peopleNum, peopleNumLayout, topBg);
    }
    // Reached only by a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
