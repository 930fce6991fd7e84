/*
 * Gives typed, non-null access to the seven id-tagged views of popupwindow_messager_layout and to
 * its LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind can
 * also take a tree built elsewhere; it looks up each view by id and either builds the binding or
 * throws, naming the first view it could not find.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

import com.baidu.navisdk.ui.widget.RoundImageView;

public final class PopupwindowMessagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView chinaPhone;

  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageView kefu;

  @NonNull
  public final ImageView laosPhone;

  @NonNull
  public final RoundImageView userIcon2;

  @NonNull
  public final FrameLayout userIconLayout2;

  /**
   * Private, so an instance comes only from bind, and only after every lookup there has returned a
   * view.
   */
  private PopupwindowMessagerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView chat,
      @NonNull ImageView chinaPhone, @NonNull ConstraintLayout customerLayout,
      @NonNull ImageView kefu, @NonNull ImageView laosPhone, @NonNull RoundImageView userIcon2,
      @NonNull FrameLayout userIconLayout2) {
    this.rootView = rootView;
    this.chat = chat;
    this.chinaPhone = chinaPhone;
    this.customerLayout = customerLayout;
    this.kefu = kefu;
    this.laosPhone = laosPhone;
    this.userIcon2 = userIcon2;
    this.userIconLayout2 = userIconLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMessagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build layout parameters
    // from and are dropped, and the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMessagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, because attaching would make it return the parent instead of
    // this layout's root. parent is still passed so the root gets layout parameters that suit it.
    // A true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.popupwindow_messager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMessagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id that came back empty.
    // Example: chat and china_phone are found but customer_layout is not, so the break leaves id
    // at R.id.customer_layout and the message names it.
    missingId: {
      id = R.id.chat;
      // The assignment casts the found view to ImageView, so a view with this id but another type
      // throws ClassCastException here instead of taking the break.
      ImageView chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.china_phone;
      ImageView chinaPhone = rootView.findViewById(id);
      if (chinaPhone == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      ConstraintLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.kefu;
      ImageView kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      id = R.id.laos_phone;
      ImageView laosPhone = rootView.findViewById(id);
      if (laosPhone == null) {
        break missingId;
      }

      id = R.id.user_icon2;
      RoundImageView userIcon2 = rootView.findViewById(id);
      if (userIcon2 == null) {
        break missingId;
      }

      id = R.id.user_icon_layout2;
      FrameLayout userIconLayout2 = rootView.findViewById(id);
      if (userIconLayout2 == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new PopupwindowMessagerLayoutBinding((LinearLayout) rootView, chat, chinaPhone,
          customerLayout, kefu, laosPhone, userIcon2, userIconLayout2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
