/*
 * Binds the activity_main layout to a holder for its ConstraintLayout root and nine child views:
 * seven FragmentContainerViews and two FrameLayouts. inflate creates the tree and passes it to
 * bind. bind resolves each child by id in a fixed order and constructs the binding only once all
 * nine are found. A missing child stops the lookup there and raises a NullPointerException naming
 * its resource, so a returned binding never holds a null field.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragentChat;

  @NonNull
  public final FragmentContainerView fragmentGroupChat;

  @NonNull
  public final FragmentContainerView fragmentKefu;

  @NonNull
  public final FragmentContainerView fragmentMain;

  @NonNull
  public final FragmentContainerView fragmentMine;

  /**
   * Unlike most neighbouring fields this one is typed FrameLayout, so the view with id
   * fragment_second must be that class and not a fragment container.
   */
  @NonNull
  public final FrameLayout fragmentSecond;

  @NonNull
  public final FragmentContainerView mainBottomFragment;

  @NonNull
  public final FrameLayout mainMain;

  @NonNull
  public final FragmentContainerView pendingOrderLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragentChat, @NonNull FragmentContainerView fragmentGroupChat,
      @NonNull FragmentContainerView fragmentKefu, @NonNull FragmentContainerView fragmentMain,
      @NonNull FragmentContainerView fragmentMine, @NonNull FrameLayout fragmentSecond,
      @NonNull FragmentContainerView mainBottomFragment, @NonNull FrameLayout mainMain,
      @NonNull FragmentContainerView pendingOrderLayout) {
    this.rootView = rootView;
    this.fragentChat = fragentChat;
    this.fragmentGroupChat = fragmentGroupChat;
    this.fragmentKefu = fragmentKefu;
    this.fragmentMain = fragmentMain;
    this.fragmentMine = fragmentMine;
    this.fragmentSecond = fragmentSecond;
    this.mainBottomFragment = mainBottomFragment;
    this.mainMain = mainMain;
    this.pendingOrderLayout = pendingOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked; passing true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and only the first missing view is reported; for example, with
    // fragment_kefu and fragment_mine both absent, the message names fragment_kefu.
    missingId: {
      id = R.id.fragent_chat;
      FragmentContainerView fragentChat = rootView.findViewById(id);
      if (fragentChat == null) {
        break missingId;
      }

      id = R.id.fragment_group_chat;
      FragmentContainerView fragmentGroupChat = rootView.findViewById(id);
      if (fragmentGroupChat == null) {
        break missingId;
      }

      id = R.id.fragment_kefu;
      FragmentContainerView fragmentKefu = rootView.findViewById(id);
      if (fragmentKefu == null) {
        break missingId;
      }

      id = R.id.fragment_main;
      FragmentContainerView fragmentMain = rootView.findViewById(id);
      if (fragmentMain == null) {
        break missingId;
      }

      id = R.id.fragment_mine;
      FragmentContainerView fragmentMine = rootView.findViewById(id);
      if (fragmentMine == null) {
        break missingId;
      }

      // fragment_second and main_main are assigned to FrameLayout, so a view with either id but an
      // unrelated class fails that implicit cast with ClassCastException.
      id = R.id.fragment_second;
      FrameLayout fragmentSecond = rootView.findViewById(id);
      if (fragmentSecond == null) {
        break missingId;
      }

      id = R.id.main_bottom_fragment;
      FragmentContainerView mainBottomFragment = rootView.findViewById(id);
      if (mainBottomFragment == null) {
        break missingId;
      }

      id = R.id.main_main;
      FrameLayout mainMain = rootView.findViewById(id);
      if (mainMain == null) {
        break missingId;
      }

      id = R.id.pending_order_layout;
      FragmentContainerView pendingOrderLayout = rootView.findViewById(id);
      if (pendingOrderLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout matches getRoot's return type; a different root class
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragentChat, fragmentGroupChat,
          fragmentKefu, fragmentMain, fragmentMine, fragmentSecond, mainBottomFragment, mainMain,
          pendingOrderLayout);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
