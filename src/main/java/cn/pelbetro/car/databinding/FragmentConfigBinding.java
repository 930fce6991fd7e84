/*
 * View binding for fragment_config: an empty-state TextView, a RecyclerView for the list, and the
 * included title bar, under a ConstraintLayout root. inflate builds the view tree and calls bind.
 * bind finds empty_text, then navigation_bar, then order_list. It wraps the title bar view in its
 * own TitleLayoutBinding before order_list is checked, and throws on the first view that is
 * absent.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

/**
 * Views of fragment_config. navigation_bar is the included title_layout, bound through its
 * own class.
 */
public final class FragmentConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final RecyclerView orderList;

  /**
   * Private: only bind creates instances, once all three lookups have succeeded.
   */
  private FragmentConfigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull TitleLayoutBinding navigationBar, @NonNull RecyclerView orderList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.navigationBar = navigationBar;
    this.orderList = orderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root itself when attachToParent is true, which requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Looked up as a plain View because the include's root carries the navigation_bar id; its
      // child views are resolved by TitleLayoutBinding.bind on the next line.
      View navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }
      TitleLayoutBinding binding_navigationBar = TitleLayoutBinding.bind(navigationBar);

      id = R.id.order_list;
      RecyclerView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentConfigBinding((ConstraintLayout) rootView, emptyText,
          binding_navigationBar, orderList);
    }
    // Only reached through a break, with id naming the first view not found. The id's resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
