/*
 * Binds the popupwindow_running_order_layout tree, whose LinearLayout root holds thirty-five
 * id-tagged views: text views, buttons, image views, a ListView, nested layouts and plain View
 * entries. An instance comes from inflate, which builds the tree, may add it to a parent and then
 * calls bind, or straight from bind on a tree built elsewhere. bind walks all thirty-five ids in
 * alphabetical order of their names. It either returns a binding with every public field set or
 * throws, naming the first id it could not find. The binding holds only these final references, so
 * each one stays tied to the tree it was bound from.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class PopupwindowRunningOrderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the view it received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptSuccTips;

  /**
   * Plain View, so whatever widget sits at bottom_boarder passes the lookup without a cast
   * failure; leftBoarder, rightBoarder and topBoarder are typed the same way.
   */
  @NonNull
  public final View bottomBoarder;

  @NonNull
  public final FrameLayout callPassengerLayout;

  @NonNull
  public final ImageView callPassengerPoint;

  @NonNull
  public final ImageView callPassengerPoint1;

  @NonNull
  public final TextView callPassengerText;

  /**
   * A Button, as are delLayout, endLayout, overLayout, qrcodeLayout and waitLayout. The view at
   * each of those ids must be a Button or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Button cashLayout;

  @NonNull
  public final TextView debug;

  @NonNull
  public final Button delLayout;

  @NonNull
  public final Button endLayout;

  @NonNull
  public final TextView feeedLayout;

  /**
   * Bound from feeed_layout_2, an id with an underscore before the digit that the field name
   * drops. price_layout2 and price_layout3 have no such underscore and map to priceLayout2 and
   * priceLayout3 directly.
   */
  @NonNull
  public final FrameLayout feeedLayout2;

  @NonNull
  public final ConstraintLayout feeingBottomLayout;

  @NonNull
  public final View leftBoarder;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final LinearLayout orderMileage;

  @NonNull
  public final LinearLayout orderTime;

  @NonNull
  public final Button overLayout;

  @NonNull
  public final ConstraintLayout priceInfoLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceLayout2;

  @NonNull
  public final TextView priceLayout3;

  @NonNull
  public final LinearLayout priceLayout4;

  @NonNull
  public final TextView priceSplit;

  @NonNull
  public final ImageView qrcodeImg;

  @NonNull
  public final Button qrcodeLayout;

  @NonNull
  public final View rightBoarder;

  @NonNull
  public final ConstraintLayout runningBottomLayout;

  @NonNull
  public final TextView time;

  /**
   * The order layout's binding also reads top_bg as a TextView; each binding refers only to the
   * view in its own tree.
   */
  @NonNull
  public final TextView topBg;

  @NonNull
  public final View topBoarder;

  @NonNull
  public final Button waitLayout;

  @NonNull
  public final TextView waitTime;

  @NonNull
  public final LinearLayout waitTimeLayout;

  /**
   * Private; bind is its only caller, and only after all thirty-five lookups succeed. The
   * parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, such as TextView, so swapping two of them would still compile and bind the wrong
   * views.
   */
  private PopupwindowRunningOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptSuccTips, @NonNull View bottomBoarder,
      @NonNull FrameLayout callPassengerLayout, @NonNull ImageView callPassengerPoint,
      @NonNull ImageView callPassengerPoint1, @NonNull TextView callPassengerText,
      @NonNull Button cashLayout, @NonNull TextView debug, @NonNull Button delLayout,
      @NonNull Button endLayout, @NonNull TextView feeedLayout,
      @NonNull FrameLayout feeedLayout2, @NonNull ConstraintLayout feeingBottomLayout,
      @NonNull View leftBoarder, @NonNull ListView list, @NonNull TextView mileage,
      @NonNull LinearLayout orderMileage, @NonNull LinearLayout orderTime,
      @NonNull Button overLayout, @NonNull ConstraintLayout priceInfoLayout,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceLayout2,
      @NonNull TextView priceLayout3, @NonNull LinearLayout priceLayout4,
      @NonNull TextView priceSplit, @NonNull ImageView qrcodeImg, @NonNull Button qrcodeLayout,
      @NonNull View rightBoarder, @NonNull ConstraintLayout runningBottomLayout,
      @NonNull TextView time, @NonNull TextView topBg, @NonNull View topBoarder,
      @NonNull Button waitLayout, @NonNull TextView waitTime,
      @NonNull LinearLayout waitTimeLayout) {
    this.rootView = rootView;
    this.acceptSuccTips = acceptSuccTips;
    this.bottomBoarder = bottomBoarder;
    this.callPassengerLayout = callPassengerLayout;
    this.callPassengerPoint = callPassengerPoint;
    this.callPassengerPoint1 = callPassengerPoint1;
    this.callPassengerText = callPassengerText;
    this.cashLayout = cashLayout;
    this.debug = debug;
    this.delLayout = delLayout;
    this.endLayout = endLayout;
    this.feeedLayout = feeedLayout;
    this.feeedLayout2 = feeedLayout2;
    this.feeingBottomLayout = feeingBottomLayout;
    this.leftBoarder = leftBoarder;
    this.list = list;
    this.mileage = mileage;
    this.orderMileage = orderMileage;
    this.orderTime = orderTime;
    this.overLayout = overLayout;
    this.priceInfoLayout = priceInfoLayout;
    this.priceLayout = priceLayout;
    this.priceLayout2 = priceLayout2;
    this.priceLayout3 = priceLayout3;
    this.priceLayout4 = priceLayout4;
    this.priceSplit = priceSplit;
    this.qrcodeImg = qrcodeImg;
    this.qrcodeLayout = qrcodeLayout;
    this.rightBoarder = rightBoarder;
    this.runningBottomLayout = runningBottomLayout;
    this.time = time;
    this.topBg = topBg;
    this.topBoarder = topBoarder;
    this.waitLayout = waitLayout;
    this.waitTime = waitTime;
    this.waitTimeLayout = waitTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowRunningOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, since there is no parent to build layout
    // parameters from, and the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowRunningOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, because attaching would make it return the parent rather than
    // this layout's root. parent is still passed so the root's layout parameters fit it.
    View root = inflater.inflate(R.layout.popupwindow_running_order_layout, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This runs only when attachToParent is true, and
      // then parent must be non-null.
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupwindowRunningOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out of this block on a null result. The break skips
    // the return below and lands on the error lines, with id still naming the absent view.
    missingId: {
      id = R.id.accept_succ_tips;
      // The found view is cast to the local's declared type on assignment, so a view of the wrong
      // type throws ClassCastException here and never reaches the null check.
      TextView acceptSuccTips = rootView.findViewById(id);
      if (acceptSuccTips == null) {
        break missingId;
      }

      id = R.id.bottom_boarder;
      View bottomBoarder = rootView.findViewById(id);
      if (bottomBoarder == null) {
        break missingId;
      }

      id = R.id.call_passenger_layout;
      FrameLayout callPassengerLayout = rootView.findViewById(id);
      if (callPassengerLayout == null) {
        break missingId;
      }

      id = R.id.call_passenger_point;
      ImageView callPassengerPoint = rootView.findViewById(id);
      if (callPassengerPoint == null) {
        break missingId;
      }

      id = R.id.call_passenger_point1;
      ImageView callPassengerPoint1 = rootView.findViewById(id);
      if (callPassengerPoint1 == null) {
        break missingId;
      }

      id = R.id.call_passenger_text;
      TextView callPassengerText = rootView.findViewById(id);
      if (callPassengerText == null) {
        break missingId;
      }

      id = R.id.cash_layout;
      Button cashLayout = rootView.findViewById(id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.debug;
      TextView debug = rootView.findViewById(id);
      if (debug == null) {
        break missingId;
      }

      id = R.id.del_layout;
      Button delLayout = rootView.findViewById(id);
      if (delLayout == null) {
        break missingId;
      }

      id = R.id.end_layout;
      Button endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.feeed_layout;
      TextView feeedLayout = rootView.findViewById(id);
      if (feeedLayout == null) {
        break missingId;
      }

      id = R.id.feeed_layout_2;
      FrameLayout feeedLayout2 = rootView.findViewById(id);
      if (feeedLayout2 == null) {
        break missingId;
      }

      id = R.id.feeing_bottom_layout;
      ConstraintLayout feeingBottomLayout = rootView.findViewById(id);
      if (feeingBottomLayout == null) {
        break missingId;
      }

      id = R.id.left_boarder;
      View leftBoarder = rootView.findViewById(id);
      if (leftBoarder == null) {
        break missingId;
      }

      // findViewById checks the root and then its descendants depth-first and returns the first
      // match, so a second view with the id list further along the tree would not be the one
      // bound.
      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = rootView.findViewById(id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.order_mileage;
      LinearLayout orderMileage = rootView.findViewById(id);
      if (orderMileage == null) {
        break missingId;
      }

      id = R.id.order_time;
      LinearLayout orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.over_layout;
      Button overLayout = rootView.findViewById(id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.price_info_layout;
      ConstraintLayout priceInfoLayout = rootView.findViewById(id);
      if (priceInfoLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_layout2;
      TextView priceLayout2 = rootView.findViewById(id);
      if (priceLayout2 == null) {
        break missingId;
      }

      id = R.id.price_layout3;
      TextView priceLayout3 = rootView.findViewById(id);
      if (priceLayout3 == null) {
        break missingId;
      }

      id = R.id.price_layout4;
      LinearLayout priceLayout4 = rootView.findViewById(id);
      if (priceLayout4 == null) {
        break missingId;
      }

      id = R.id.price_split;
      TextView priceSplit = rootView.findViewById(id);
      if (priceSplit == null) {
        break missingId;
      }

      id = R.id.qrcode_img;
      ImageView qrcodeImg = rootView.findViewById(id);
      if (qrcodeImg == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      Button qrcodeLayout = rootView.findViewById(id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.right_boarder;
      View rightBoarder = rootView.findViewById(id);
      if (rightBoarder == null) {
        break missingId;
      }

      id = R.id.running_bottom_layout;
      ConstraintLayout runningBottomLayout = rootView.findViewById(id);
      if (runningBottomLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_bg;
      TextView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_boarder;
      View topBoarder = rootView.findViewById(id);
      if (topBoarder == null) {
        break missingId;
      }

      id = R.id.wait_layout;
      Button waitLayout = rootView.findViewById(id);
      if (waitLayout == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = rootView.findViewById(id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.wait_time_layout;
      LinearLayout waitTimeLayout = rootView.findViewById(id);
      if (waitTimeLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException. The arguments
      // must stay in the constructor's parameter order.
      return new PopupwindowRunningOrderLayoutBinding((LinearLayout) rootView, acceptSuccTips,
          bottomBoarder, callPassengerLayout, callPassengerPoint, callPassengerPoint1,
          callPassengerText, cashLayout, debug, delLayout, endLayout, feeedLayout, feeedLayout2,
          feeingBottomLayout, leftBoarder, list, mileage, orderMileage, orderTime, overLayout,
          priceInfoLayout, priceLayout, priceLayout2, priceLayout3, priceLayout4, priceSplit,
          qrcodeImg, qrcodeLayout, rightBoarder, runningBottomLayout, time, topBg, topBoarder,
          waitLayout, waitTime, waitTimeLayout);
    }
    // Example: every view up to qrcode_img is found but qrcode_layout is absent, so id holds
    // R.id.qrcode_layout, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means a caller never receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
