/*
 * Binds the baidumap_infowindow layout to a holder for its LinearLayout root, two TextViews and
 * one ImageView. inflate creates the tree and passes it to bind. bind finds all three children by
 * id before constructing the binding, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class BaidumapInfowindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final TextView chepai;

  @NonNull
  public final ImageView laosPhone;

  private BaidumapInfowindowBinding(@NonNull LinearLayout rootView, @NonNull TextView chat,
      @NonNull TextView chepai, @NonNull ImageView laosPhone) {
    this.rootView = rootView;
    this.chat = chat;
    this.chepai = chepai;
    this.laosPhone = laosPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaidumapInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaidumapInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked; passing true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.baidumap_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaidumapInfowindowBinding bind(@NonNull View rootView) {
    int id;
    // Checks chat, chepai and laos_phone in that order, and a failed lookup breaks out with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.chat;
      TextView chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chepai;
      TextView chepai = rootView.findViewById(id);
      if (chepai == null) {
        break missingId;
      }

      id = R.id.laos_phone;
      ImageView laosPhone = rootView.findViewById(id);
      if (laosPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new BaidumapInfowindowBinding((LinearLayout) rootView, chat, chepai, laosPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
