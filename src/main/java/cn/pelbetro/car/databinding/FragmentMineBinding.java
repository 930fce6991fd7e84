/*
 * Holds typed references to the views of the fragment_mine layout so callers use fields instead of
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each required id in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once in
 * the private constructor, so any instance that exists holds a complete set of non-null views.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

import com.baidu.navisdk.ui.widget.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private. Each field points into the
 * same view tree as rootView, so a binding is only as current as that tree.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns this reference as stored
   * rather than looking anything up again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView configIcon;

  @NonNull
  public final TextView configTxt;

  @NonNull
  public final ImageView exitButtonIcon;

  @NonNull
  public final TextView exitButtonTxt;

  @NonNull
  public final ImageView joinMotorcadeIcon;

  @NonNull
  public final TextView joinMotorcadeTxt;

  @NonNull
  public final ImageView liftOrderIcon;

  @NonNull
  public final TextView liftOrderTxt;

  @NonNull
  public final LinearLayout llIvChatClear;

  @NonNull
  public final TextView mineInfo;

  @NonNull
  public final ImageView mineLanguageIcon;

  @NonNull
  public final TextView mineLanguageTxt;

  /**
   * The twelve mineLine rows are kept in name order, so mineLine10 to mineLine12 sit between
   * mineLine1 and mineLine2. The fields, the constructor parameters, the assignments and the
   * lookups in bind all use this order; keep the four lists aligned when adding or removing a row.
   */
  @NonNull
  public final ConstraintLayout mineLine1;

  @NonNull
  public final ConstraintLayout mineLine10;

  @NonNull
  public final ConstraintLayout mineLine11;

  @NonNull
  public final ConstraintLayout mineLine12;

  @NonNull
  public final ConstraintLayout mineLine2;

  @NonNull
  public final ConstraintLayout mineLine3;

  @NonNull
  public final ConstraintLayout mineLine4;

  @NonNull
  public final ConstraintLayout mineLine5;

  @NonNull
  public final ConstraintLayout mineLine6;

  @NonNull
  public final ConstraintLayout mineLine7;

  @NonNull
  public final ConstraintLayout mineLine8;

  @NonNull
  public final ConstraintLayout mineLine9;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final ImageView myMotorcadeIcon;

  @NonNull
  public final TextView myMotorcadeTxt;

  @NonNull
  public final ImageView registIcon;

  @NonNull
  public final TextView registTxt;

  @NonNull
  public final ImageView reportInspectIcon;

  @NonNull
  public final TextView reportInspectTxt;

  @NonNull
  public final ImageView servicesLicenseIcon;

  @NonNull
  public final TextView servicesLicenseTxt;

  @NonNull
  public final ImageView timelyOrderIcon;

  @NonNull
  public final TextView timelyOrderTxt;

  @NonNull
  public final ImageView unregistButtonIcon;

  @NonNull
  public final TextView unregistButtonTxt;

  /**
   * Declared as RoundImageView, so the view at user_icon must be that class. If it is any other
   * class, bind fails with a ClassCastException at the assignment instead of the missing-view
   * exception.
   */
  @NonNull
  public final RoundImageView userIcon;

  @NonNull
  public final FrameLayout userIconLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userReportIcon;

  @NonNull
  public final TextView userReportTxt;

  /**
   * Arguments are positional and many share a type. Swapping two ImageView or TextView arguments
   * still compiles but silently binds the wrong view, so the order must match the call in bind
   * exactly.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView configIcon,
      @NonNull TextView configTxt, @NonNull ImageView exitButtonIcon,
      @NonNull TextView exitButtonTxt, @NonNull ImageView joinMotorcadeIcon,
      @NonNull TextView joinMotorcadeTxt, @NonNull ImageView liftOrderIcon,
      @NonNull TextView liftOrderTxt, @NonNull LinearLayout llIvChatClear, @NonNull TextView mineInfo,
      @NonNull ImageView mineLanguageIcon, @NonNull TextView mineLanguageTxt,
      @NonNull ConstraintLayout mineLine1, @NonNull ConstraintLayout mineLine10,
      @NonNull ConstraintLayout mineLine11, @NonNull ConstraintLayout mineLine12,
      @NonNull ConstraintLayout mineLine2, @NonNull ConstraintLayout mineLine3,
      @NonNull ConstraintLayout mineLine4, @NonNull ConstraintLayout mineLine5,
      @NonNull ConstraintLayout mineLine6, @NonNull ConstraintLayout mineLine7,
      @NonNull ConstraintLayout mineLine8, @NonNull ConstraintLayout mineLine9,
      @NonNull TextView mineTitle, @NonNull ImageView myMotorcadeIcon,
      @NonNull TextView myMotorcadeTxt, @NonNull ImageView registIcon, @NonNull TextView registTxt,
      @NonNull ImageView reportInspectIcon, @NonNull TextView reportInspectTxt,
      @NonNull ImageView servicesLicenseIcon, @NonNull TextView servicesLicenseTxt,
      @NonNull ImageView timelyOrderIcon, @NonNull TextView timelyOrderTxt,
      @NonNull ImageView unregistButtonIcon, @NonNull TextView unregistButtonTxt,
      @NonNull RoundImageView userIcon, @NonNull FrameLayout userIconLayout,
      @NonNull TextView userName, @NonNull ImageView userReportIcon,
      @NonNull TextView userReportTxt) {
    this.rootView = rootView;
    this.configIcon = configIcon;
    this.configTxt = configTxt;
    this.exitButtonIcon = exitButtonIcon;
    this.exitButtonTxt = exitButtonTxt;
    this.joinMotorcadeIcon = joinMotorcadeIcon;
    this.joinMotorcadeTxt = joinMotorcadeTxt;
    this.liftOrderIcon = liftOrderIcon;
    this.liftOrderTxt = liftOrderTxt;
    this.llIvChatClear = llIvChatClear;
    this.mineInfo = mineInfo;
    this.mineLanguageIcon = mineLanguageIcon;
    this.mineLanguageTxt = mineLanguageTxt;
    this.mineLine1 = mineLine1;
    this.mineLine10 = mineLine10;
    this.mineLine11 = mineLine11;
    this.mineLine12 = mineLine12;
    this.mineLine2 = mineLine2;
    this.mineLine3 = mineLine3;
    this.mineLine4 = mineLine4;
    this.mineLine5 = mineLine5;
    this.mineLine6 = mineLine6;
    this.mineLine7 = mineLine7;
    this.mineLine8 = mineLine8;
    this.mineLine9 = mineLine9;
    this.mineTitle = mineTitle;
    this.myMotorcadeIcon = myMotorcadeIcon;
    this.myMotorcadeTxt = myMotorcadeTxt;
    this.registIcon = registIcon;
    this.registTxt = registTxt;
    this.reportInspectIcon = reportInspectIcon;
    this.reportInspectTxt = reportInspectTxt;
    this.servicesLicenseIcon = servicesLicenseIcon;
    this.servicesLicenseTxt = servicesLicenseTxt;
    this.timelyOrderIcon = timelyOrderIcon;
    this.timelyOrderTxt = timelyOrderTxt;
    this.unregistButtonIcon = unregistButtonIcon;
    this.unregistButtonTxt = unregistButtonTxt;
    this.userIcon = userIcon;
    this.userIconLayout = userIconLayout;
    this.userName = userName;
    this.userReportIcon = userReportIcon;
    this.userReportTxt = userReportTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root. If
    // true were passed, inflate would return parent instead, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done by hand here. A true attachToParent therefore requires a non-null parent;
    // with a null parent only false is usable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, and searches from the layout root either way, so the result is the
    // same whether or not the view was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path. Because the success path returns from inside the block, code after it runs only
    // after a break.
    missingId: {
      id = R.id.config_icon;
      ImageView configIcon = rootView.findViewById(id);
      // Lookups stop at the first missing view, so only that one is reported. For example, if both
      // config_txt and user_name are absent, the message names config_txt, because it is checked
      // earlier.
      if (configIcon == null) {
        break missingId;
      }

      id = R.id.config_txt;
      TextView configTxt = rootView.findViewById(id);
      if (configTxt == null) {
        break missingId;
      }

      id = R.id.exit_button_icon;
      ImageView exitButtonIcon = rootView.findViewById(id);
      if (exitButtonIcon == null) {
        break missingId;
      }

      id = R.id.exit_button_txt;
      TextView exitButtonTxt = rootView.findViewById(id);
      if (exitButtonTxt == null) {
        break missingId;
      }

      id = R.id.join_motorcade_icon;
      ImageView joinMotorcadeIcon = rootView.findViewById(id);
      if (joinMotorcadeIcon == null) {
        break missingId;
      }

      id = R.id.join_motorcade_txt;
      TextView joinMotorcadeTxt = rootView.findViewById(id);
      if (joinMotorcadeTxt == null) {
        break missingId;
      }

      id = R.id.lift_order_icon;
      ImageView liftOrderIcon = rootView.findViewById(id);
      if (liftOrderIcon == null) {
        break missingId;
      }

      id = R.id.lift_order_txt;
      TextView liftOrderTxt = rootView.findViewById(id);
      if (liftOrderTxt == null) {
        break missingId;
      }

      id = R.id.ll_iv_chat_clear;
      LinearLayout llIvChatClear = rootView.findViewById(id);
      if (llIvChatClear == null) {
        break missingId;
      }

      id = R.id.mine_info;
      TextView mineInfo = rootView.findViewById(id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_language_icon;
      ImageView mineLanguageIcon = rootView.findViewById(id);
      if (mineLanguageIcon == null) {
        break missingId;
      }

      id = R.id.mine_language_txt;
      TextView mineLanguageTxt = rootView.findViewById(id);
      if (mineLanguageTxt == null) {
        break missingId;
      }

      // From here the rows are looked up in the same name order as the fields, so mine_line_10 is
      // checked before mine_line_2. That order decides which id is reported when several rows are
      // missing.
      id = R.id.mine_line_1;
      ConstraintLayout mineLine1 = rootView.findViewById(id);
      if (mineLine1 == null) {
        break missingId;
      }

      id = R.id.mine_line_10;
      ConstraintLayout mineLine10 = rootView.findViewById(id);
      if (mineLine10 == null) {
        break missingId;
      }

      id = R.id.mine_line_11;
      ConstraintLayout mineLine11 = rootView.findViewById(id);
      if (mineLine11 == null) {
        break missingId;
      }

      id = R.id.mine_line_12;
      ConstraintLayout mineLine12 = rootView.findViewById(id);
      if (mineLine12 == null) {
        break missingId;
      }

      id = R.id.mine_line_2;
      ConstraintLayout mineLine2 = rootView.findViewById(id);
      if (mineLine2 == null) {
        break missingId;
      }

      id = R.id.mine_line_3;
      ConstraintLayout mineLine3 = rootView.findViewById(id);
      if (mineLine3 == null) {
        break missingId;
      }

      id = R.id.mine_line_4;
      ConstraintLayout mineLine4 = rootView.findViewById(id);
      if (mineLine4 == null) {
        break missingId;
      }

      id = R.id.mine_line_5;
      ConstraintLayout mineLine5 = rootView.findViewById(id);
      if (mineLine5 == null) {
        break missingId;
      }

      id = R.id.mine_line_6;
      ConstraintLayout mineLine6 = rootView.findViewById(id);
      if (mineLine6 == null) {
        break missingId;
      }

      id = R.id.mine_line_7;
      ConstraintLayout mineLine7 = rootView.findViewById(id);
      if (mineLine7 == null) {
        break missingId;
      }

      id = R.id.mine_line_8;
      ConstraintLayout mineLine8 = rootView.findViewById(id);
      if (mineLine8 == null) {
        break missingId;
      }

      id = R.id.mine_line_9;
      ConstraintLayout mineLine9 = rootView.findViewById(id);
      if (mineLine9 == null) {
        break missingId;
      }

      id = R.id.mine_title;
      TextView mineTitle = rootView.findViewById(id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.my_motorcade_icon;
      ImageView myMotorcadeIcon = rootView.findViewById(id);
      if (myMotorcadeIcon == null) {
        break missingId;
      }

      id = R.id.my_motorcade_txt;
      TextView myMotorcadeTxt = rootView.findViewById(id);
      if (myMotorcadeTxt == null) {
        break missingId;
      }

      id = R.id.regist_icon;
      ImageView registIcon = rootView.findViewById(id);
      if (registIcon == null) {
        break missingId;
      }

      id = R.id.regist_txt;
      TextView registTxt = rootView.findViewById(id);
      if (registTxt == null) {
        break missingId;
      }

      id = R.id.report_inspect_icon;
      ImageView reportInspectIcon = rootView.findViewById(id);
      if (reportInspectIcon == null) {
        break missingId;
      }

      id = R.id.report_inspect_txt;
      TextView reportInspectTxt = rootView.findViewById(id);
      if (reportInspectTxt == null) {
        break missingId;
      }

      id = R.id.services_license_icon;
      ImageView servicesLicenseIcon = rootView.findViewById(id);
      if (servicesLicenseIcon == null) {
        break missingId;
      }

      id = R.id.services_license_txt;
      TextView servicesLicenseTxt = rootView.findViewById(id);
      if (servicesLicenseTxt == null) {
        break missingId;
      }

      id = R.id.timely_order_icon;
      ImageView timelyOrderIcon = rootView.findViewById(id);
      if (timelyOrderIcon == null) {
        break missingId;
      }

      id = R.id.timely_order_txt;
      TextView timelyOrderTxt = rootView.findViewById(id);
      if (timelyOrderTxt == null) {
        break missingId;
      }

      id = R.id.unregist_button_icon;
      ImageView unregistButtonIcon = rootView.findViewById(id);
      if (unregistButtonIcon == null) {
        break missingId;
      }

      id = R.id.unregist_button_txt;
      TextView unregistButtonTxt = rootView.findViewById(id);
      if (unregistButtonTxt == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // A view of another class at user_icon fails at this assignment with ClassCastException,
      // before the null check is reached.
      RoundImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_icon_layout;
      FrameLayout userIconLayout = rootView.findViewById(id);
      if (userIconLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_report_icon;
      ImageView userReportIcon = rootView.findViewById(id);
      if (userReportIcon == null) {
        break missingId;
      }

      id = R.id.user_report_txt;
      TextView userReportTxt = rootView.findViewById(id);
      if (userReportTxt == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // but still contains all the ids passes every check and then fails here with
      // ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, configIcon, configTxt,
          exitButtonIcon, exitButtonTxt, joinMotorcadeIcon, joinMotorcadeTxt, liftOrderIcon,
          liftOrderTxt, llIvChatClear, mineInfo, mineLanguageIcon, mineLanguageTxt, mineLine1,
          mineLine10, mineLine11, mineLine12, mineLine2, mineLine3, mineLine4, mineLine5, mineLine6,
          mineLine7, mineLine8, mineLine9, mineTitle, myMotorcadeIcon, myMotorcadeTxt, registIcon,
          registTxt, reportInspectIcon, reportInspectTxt, servicesLicenseIcon, servicesLicenseTxt,
          timelyOrderIcon, timelyOrderTxt, unregistButtonIcon, unregistButtonTxt, userIcon,
          userIconLayout, userName, userReportIcon, userReportTxt);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the full package:id/entry form, for example ending in
    // id/config_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException rather than a null binding. A
    // caller that wants to recover from a layout without these ids has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
