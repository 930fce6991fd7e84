/*
 * Wraps the fragment_lift_order view tree as a plain view binding: findViewById finds the title
 * include, the button and the list once, and the fields keep them. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first required id it cannot find.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class FragmentLiftOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final Button newTravel;

  @NonNull
  public final RecyclerView orderList;

  private FragmentLiftOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleLayoutBinding navigationBar, @NonNull Button newTravel,
      @NonNull RecyclerView orderList) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.newTravel = newTravel;
    this.orderList = orderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiftOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiftOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. attachToParent
    // is applied afterwards, so it needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_lift_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiftOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }
      // The found view is passed to TitleLayoutBinding.bind, which builds the include's own
      // binding from it.
      TitleLayoutBinding binding_navigationBar = TitleLayoutBinding.bind(navigationBar);

      id = R.id.new_travel;
      Button newTravel = rootView.findViewById(id);
      if (newTravel == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the error below.
      return new FragmentLiftOrderBinding((ConstraintLayout) rootView, binding_navigationBar,
          newTravel, orderList);
    }
    // id holds whichever lookup failed. For example, a missing order_list puts its full resource
    // name, in the form package:id/order_list, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
