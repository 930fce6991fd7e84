/*
 * Holds typed references to the views listed in the fragment_main layout, so callers read fields
 * instead of repeating lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both inflate methods end in bind, so every
 * path shares one lookup routine. bind looks up each id under the root in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that id. When all
 * lookups succeed, it passes the views to the private constructor, which stores them in final
 * fields. getRoot then hands the layout root to the host.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.ui.widget.RoundImageView;

/**
 * Meets the ViewBinding contract by returning the stored ConstraintLayout from getRoot. Every
 * field is final and set once in the constructor, so a binding never changes which views it points
 * to after it is built.
 */
public final class FragmentMainBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot. bind casts the view it
     * receives to ConstraintLayout before construction, so this field always holds that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every public field here, this is non-null once bind returns, because bind checks each
     * lookup for null and throws before the constructor runs if any one fails.
     */
    @NonNull
    public final MapView bmapView;

    /**
     * Field names are the ids turned to camelCase, so R.id.call_passenger_point1 becomes
     * callPassengerPoint1. Fields are sorted in plain string order, where capital letters come
     * before lowercase ones, which puts callPassengerPoint1 ahead of callcarLayout. Keep that
     * order when adding a field so the constructor and bind stay easy to compare.
     */
    @NonNull
    public final ImageView callPassengerPoint1;

    @NonNull
    public final ConstraintLayout callcarLayout;

    @NonNull
    public final RoundImageView callcarLogo;

    @NonNull
    public final TextView callcarText;

    @NonNull
    public final TextView callcarTitle;

    /**
     * carManager and carManager1 are RoundImageView, while carManager2 and carManagerBg are
     * FrameLayout. Similar names do not mean the same type, so check the declared type before
     * calling widget methods on one of them.
     */
    @NonNull
    public final RoundImageView carManager;

    @NonNull
    public final RoundImageView carManager1;

    @NonNull
    public final FrameLayout carManager2;

    @NonNull
    public final FrameLayout carManagerBg;

    @NonNull
    public final ImageView carManagerPoint;

    @NonNull
    public final ImageView carManagerPoint2;

    @NonNull
    public final TextView carManagerText;

    @NonNull
    public final TextView carManagerText1;

    @NonNull
    public final ImageView chat;

    @NonNull
    public final ImageView chinaPhone;

    @NonNull
    public final TextView chinaPhoneText;

    @NonNull
    public final ImageView configIcon;

    @NonNull
    public final TextView configTxt;

    @NonNull
    public final RoundImageView createOrderIcon;

    @NonNull
    public final ImageView createOrderIcon1;

    @NonNull
    public final ImageView createOrderIcon2;

    @NonNull
    public final TextView createOrderTxt;

    @NonNull
    public final TextView createOrderTxt1;

    @NonNull
    public final TextView createOrderTxt2;

    /**
     * Four ConstraintLayouts share this name with the suffixes 2, 3 and 9. Each suffix is only
     * part of its id, and nothing in this class links the four or needs the numbers to be
     * consecutive.
     */
    @NonNull
    public final ConstraintLayout customerLayout;

    @NonNull
    public final ConstraintLayout customerLayout2;

    @NonNull
    public final ConstraintLayout customerLayout3;

    @NonNull
    public final ConstraintLayout customerLayout9;

    @NonNull
    public final RoundImageView customerWeizhi;

    @NonNull
    public final TextView customerWeizhiText;

    @NonNull
    public final RoundImageView driverGroup;

    @NonNull
    public final FrameLayout driverGroupBg;

    @NonNull
    public final ImageView driverGroupPoint;

    @NonNull
    public final TextView driverGroupText;

    @NonNull
    public final ImageView joinMotorcadeIcon;

    @NonNull
    public final TextView joinMotorcadeTxt;

    @NonNull
    public final RoundImageView kefu;

    @NonNull
    public final FrameLayout kefuBg;

    @NonNull
    public final TextView kefuCenter;

    @NonNull
    public final TextView kefuCenterText;

    @NonNull
    public final TextView kefuCenterText3;

    @NonNull
    public final ConstraintLayout kefuLayout;

    @NonNull
    public final ImageView kefuPoint;

    @NonNull
    public final ImageView kefuPoint2;

    @NonNull
    public final TextView language;

    /**
     * laosMessage is a FrameLayout, while laosPhone is an ImageView and both text fields are
     * TextView. Code that loads an image must use laosPhone, not the container.
     */
    @NonNull
    public final FrameLayout laosMessage;

    @NonNull
    public final TextView laosMessageText;

    @NonNull
    public final ImageView laosPhone;

    @NonNull
    public final TextView laosPhoneText;

    @NonNull
    public final ImageView liftOrderIcon;

    @NonNull
    public final TextView liftOrderTxt;

    /**
     * The only RecyclerView bound here. This class sets nothing on it, so any adapter or other
     * setup comes from the caller or from the layout.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView myMotorcadeIcon;

    @NonNull
    public final TextView myMotorcadeTxt;

    @NonNull
    public final ConstraintLayout optionLayout;

    @NonNull
    public final ImageView pendingOrderIcon;

    @NonNull
    public final ImageView pendingOrderIcon1;

    @NonNull
    public final TextView pendingOrderTxt;

    @NonNull
    public final TextView pendingOrderTxt1;

    /**
     * In string order "10" sorts before "8" because '1' precedes '8'. That is why
     * pendingOrderTxt10 sits before pendingOrderTxt8 and pendingOrderTxt9 here, in the constructor
     * parameters, in the argument list and in bind.
     */
    @NonNull
    public final TextView pendingOrderTxt10;

    @NonNull
    public final TextView pendingOrderTxt8;

    @NonNull
    public final TextView pendingOrderTxt9;

    @NonNull
    public final TextView postion;

    @NonNull
    public final ImageView registIcon;

    @NonNull
    public final TextView registTxt;

    @NonNull
    public final ImageView reportInspectIcon;

    @NonNull
    public final TextView reportInspectTxt;

    @NonNull
    public final ImageView servicePhoneIcon;

    @NonNull
    public final TextView servicePhoneText;

    @NonNull
    public final ImageView servicesLicenseIcon;

    @NonNull
    public final TextView servicesLicenseTxt;

    @NonNull
    public final ImageView settingImg;

    /**
     * share and unregistButton are both bound as TextView, even though one is named as a button.
     * Click listeners attach to any View, but button-specific methods are not available through
     * these fields.
     */
    @NonNull
    public final TextView share;

    @NonNull
    public final ImageView timelyOrderIcon;

    @NonNull
    public final TextView timelyOrderTxt;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView unregistButton;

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
     * version is the TextView from R.id.version, and versionLayout is the FrameLayout from
     * R.id.versionLayout. The two are separate views with separate ids.
     */
    @NonNull
    public final TextView version;

    @NonNull
    public final FrameLayout versionLayout;

    @NonNull
    public final ImageView weizhi;

    /**
     * weizhi is an ImageView, weizhi3 a RoundImageView and weizhiLayout3 a FrameLayout. Each has
     * its own id, so changing one view's class in the layout means changing only its own field,
     * constructor parameter and local in bind.
     */
    @NonNull
    public final RoundImageView weizhi3;

    @NonNull
    public final FrameLayout weizhiLayout3;

    /**
     * Private, so instances come only from bind, which has already confirmed that each argument
     * was found under the root. The constructor does no checks of its own. It takes the views in
     * the same string order as the fields.
     */
    private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MapView bmapView,
            @NonNull ImageView callPassengerPoint1, @NonNull ConstraintLayout callcarLayout,
            @NonNull RoundImageView callcarLogo, @NonNull TextView callcarText,
            @NonNull TextView callcarTitle, @NonNull RoundImageView carManager,
            @NonNull RoundImageView carManager1, @NonNull FrameLayout carManager2,
            @NonNull FrameLayout carManagerBg, @NonNull ImageView carManagerPoint,
            @NonNull ImageView carManagerPoint2, @NonNull TextView carManagerText,
            @NonNull TextView carManagerText1, @NonNull ImageView chat, @NonNull ImageView chinaPhone,
            @NonNull TextView chinaPhoneText, @NonNull ImageView configIcon,
            @NonNull TextView configTxt, @NonNull RoundImageView createOrderIcon,
            @NonNull ImageView createOrderIcon1, @NonNull ImageView createOrderIcon2,
            @NonNull TextView createOrderTxt, @NonNull TextView createOrderTxt1,
            @NonNull TextView createOrderTxt2, @NonNull ConstraintLayout customerLayout,
            @NonNull ConstraintLayout customerLayout2, @NonNull ConstraintLayout customerLayout3,
            @NonNull ConstraintLayout customerLayout9, @NonNull RoundImageView customerWeizhi,
            @NonNull TextView customerWeizhiText, @NonNull RoundImageView driverGroup,
            @NonNull FrameLayout driverGroupBg, @NonNull ImageView driverGroupPoint,
            @NonNull TextView driverGroupText, @NonNull ImageView joinMotorcadeIcon,
            @NonNull TextView joinMotorcadeTxt, @NonNull RoundImageView kefu,
            @NonNull FrameLayout kefuBg, @NonNull TextView kefuCenter,
            @NonNull TextView kefuCenterText, @NonNull TextView kefuCenterText3,
            @NonNull ConstraintLayout kefuLayout, @NonNull ImageView kefuPoint,
            @NonNull ImageView kefuPoint2, @NonNull TextView language,
            @NonNull FrameLayout laosMessage, @NonNull TextView laosMessageText,
            @NonNull ImageView laosPhone, @NonNull TextView laosPhoneText,
            @NonNull ImageView liftOrderIcon, @NonNull TextView liftOrderTxt,
            @NonNull RecyclerView list, @NonNull ImageView myMotorcadeIcon,
            @NonNull TextView myMotorcadeTxt, @NonNull ConstraintLayout optionLayout,
            @NonNull ImageView pendingOrderIcon, @NonNull ImageView pendingOrderIcon1,
            @NonNull TextView pendingOrderTxt, @NonNull TextView pendingOrderTxt1,
            @NonNull TextView pendingOrderTxt10, @NonNull TextView pendingOrderTxt8,
            @NonNull TextView pendingOrderTxt9, @NonNull TextView postion,
            @NonNull ImageView registIcon, @NonNull TextView registTxt,
            @NonNull ImageView reportInspectIcon, @NonNull TextView reportInspectTxt,
            @NonNull ImageView servicePhoneIcon, @NonNull TextView servicePhoneText,
            @NonNull ImageView servicesLicenseIcon, @NonNull TextView servicesLicenseTxt,
            @NonNull ImageView settingImg, @NonNull TextView share,
            @NonNull ImageView timelyOrderIcon, @NonNull TextView timelyOrderTxt,
            @NonNull TextView title, @NonNull ConstraintLayout titleLayout,
            @NonNull TextView unregistButton, @NonNull RoundImageView userIcon,
            @NonNull FrameLayout userIconLayout, @NonNull TextView userName,
            @NonNull ImageView userReportIcon, @NonNull TextView userReportTxt,
            @NonNull TextView version, @NonNull FrameLayout versionLayout, @NonNull ImageView weizhi,
            @NonNull RoundImageView weizhi3, @NonNull FrameLayout weizhiLayout3) {
        // Each assignment copies one parameter into the field of the same name. The order of these
        // lines has no effect, but the order of the parameters must match the argument list built
        // in bind.
        this.rootView = rootView;
        this.bmapView = bmapView;
        this.callPassengerPoint1 = callPassengerPoint1;
        this.callcarLayout = callcarLayout;
        this.callcarLogo = callcarLogo;
        this.callcarText = callcarText;
        this.callcarTitle = callcarTitle;
        this.carManager = carManager;
        this.carManager1 = carManager1;
        this.carManager2 = carManager2;
        this.carManagerBg = carManagerBg;
        this.carManagerPoint = carManagerPoint;
        this.carManagerPoint2 = carManagerPoint2;
        this.carManagerText = carManagerText;
        this.carManagerText1 = carManagerText1;
        this.chat = chat;
        this.chinaPhone = chinaPhone;
        this.chinaPhoneText = chinaPhoneText;
        this.configIcon = configIcon;
        this.configTxt = configTxt;
        this.createOrderIcon = createOrderIcon;
        this.createOrderIcon1 = createOrderIcon1;
        this.createOrderIcon2 = createOrderIcon2;
        this.createOrderTxt = createOrderTxt;
        this.createOrderTxt1 = createOrderTxt1;
        this.createOrderTxt2 = createOrderTxt2;
        this.customerLayout = customerLayout;
        this.customerLayout2 = customerLayout2;
        this.customerLayout3 = customerLayout3;
        this.customerLayout9 = customerLayout9;
        this.customerWeizhi = customerWeizhi;
        this.customerWeizhiText = customerWeizhiText;
        this.driverGroup = driverGroup;
        this.driverGroupBg = driverGroupBg;
        this.driverGroupPoint = driverGroupPoint;
        this.driverGroupText = driverGroupText;
        this.joinMotorcadeIcon = joinMotorcadeIcon;
        this.joinMotorcadeTxt = joinMotorcadeTxt;
        this.kefu = kefu;
        this.kefuBg = kefuBg;
        this.kefuCenter = kefuCenter;
        this.kefuCenterText = kefuCenterText;
        this.kefuCenterText3 = kefuCenterText3;
        this.kefuLayout = kefuLayout;
        this.kefuPoint = kefuPoint;
        this.kefuPoint2 = kefuPoint2;
        this.language = language;
        this.laosMessage = laosMessage;
        this.laosMessageText = laosMessageText;
        this.laosPhone = laosPhone;
        this.laosPhoneText = laosPhoneText;
        this.liftOrderIcon = liftOrderIcon;
        this.liftOrderTxt = liftOrderTxt;
        this.list = list;
        this.myMotorcadeIcon = myMotorcadeIcon;
        this.myMotorcadeTxt = myMotorcadeTxt;
        this.optionLayout = optionLayout;
        this.pendingOrderIcon = pendingOrderIcon;
        this.pendingOrderIcon1 = pendingOrderIcon1;
        this.pendingOrderTxt = pendingOrderTxt;
        this.pendingOrderTxt1 = pendingOrderTxt1;
        this.pendingOrderTxt10 = pendingOrderTxt10;
        this.pendingOrderTxt8 = pendingOrderTxt8;
        this.pendingOrderTxt9 = pendingOrderTxt9;
        this.postion = postion;
        this.registIcon = registIcon;
        this.registTxt = registTxt;
        this.reportInspectIcon = reportInspectIcon;
        this.reportInspectTxt = reportInspectTxt;
        this.servicePhoneIcon = servicePhoneIcon;
        this.servicePhoneText = servicePhoneText;
        this.servicesLicenseIcon = servicesLicenseIcon;
        this.servicesLicenseTxt = servicesLicenseTxt;
        this.settingImg = settingImg;
        this.share = share;
        this.timelyOrderIcon = timelyOrderIcon;
        this.timelyOrderTxt = timelyOrderTxt;
        this.title = title;
        this.titleLayout = titleLayout;
        this.unregistButton = unregistButton;
        this.userIcon = userIcon;
        this.userIconLayout = userIconLayout;
        this.userName = userName;
        this.userReportIcon = userReportIcon;
        this.userReportTxt = userReportTxt;
        this.version = version;
        this.versionLayout = versionLayout;
        this.weizhi = weizhi;
        this.weizhi3 = weizhi3;
        this.weizhiLayout3 = weizhiLayout3;
    }

    /**
     * Returns the same root object on every call. This is the view to hand to the host, for
     * example as a fragment's view, and every public field refers to a view inside it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The no-parent form inflates the layout detached. The root then gets no LayoutParams from a
     * parent, so whoever adds it to a container later decides its layout params.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.fragment_main and binds it. parent may be null only when attachToParent is
     * false, because when it is true this method calls parent.addView.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. With true, LayoutInflater returns
        // the parent instead of the inflated root, and bind would then search the parent and cast
        // it to ConstraintLayout. Passing parent still lets the inflater build the root's
        // LayoutParams from its layout_ attributes.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // Attaching by hand gives the same result as inflating with attachToRoot true, while root
        // still refers to the inflated layout itself rather than to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A failed lookup in bind surfaces here as NullPointerException. When attachToParent is
        // true, the root has already been added to parent by the time that exception is thrown.
        return bind(root);
    }

    /**
     * Binds a layout that is already inflated, without inflating it again. rootView must be the
     * root of fragment_main. A view whose lookups all succeed but which is not a ConstraintLayout
     * still fails at the final cast, with ClassCastException.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error code after the block can read the id of
        // the last lookup tried, which is the one that returned null.
        int id;
        // Every failed lookup leaves this block with break missingId and skips the return. A break
        // is therefore the only way to reach the code after the block. The label has the same name
        // as the String declared later, which Java allows because labels and variables live in
        // separate namespaces.
        missingId: {
            id = R.id.bmapView;
            // findViewById searches rootView and all its descendants, and returns the first match
            // in traversal order. If an id is used twice in the hierarchy, only that first view is
            // bound. The typed assignment throws ClassCastException when the view has this id but a
            // different class, so each local's type must match the widget type in the layout.
            MapView bmapView = rootView.findViewById(id);
            // A null result means no view under rootView carries this id. The check runs before id
            // is reassigned, so id still names this view when the error message is built.
            if (bmapView == null) {
                break missingId;
            }

            id = R.id.call_passenger_point1;
            ImageView callPassengerPoint1 = rootView.findViewById(id);
            if (callPassengerPoint1 == null) {
                break missingId;
            }

            id = R.id.callcar_layout;
            ConstraintLayout callcarLayout = rootView.findViewById(id);
            if (callcarLayout == null) {
                break missingId;
            }

            id = R.id.callcar_logo;
            // RoundImageView comes from the navisdk widget package, so the layout must declare
            // that class for this typed assignment to succeed. The same holds for every
            // RoundImageView field.
            RoundImageView callcarLogo = rootView.findViewById(id);
            if (callcarLogo == null) {
                break missingId;
            }

            id = R.id.callcar_text;
            TextView callcarText = rootView.findViewById(id);
            if (callcarText == null) {
                break missingId;
            }

            id = R.id.callcar_title;
            TextView callcarTitle = rootView.findViewById(id);
            if (callcarTitle == null) {
                break missingId;
            }

            id = R.id.car_manager;
            RoundImageView carManager = rootView.findViewById(id);
            if (carManager == null) {
                break missingId;
            }

            id = R.id.car_manager1;
            RoundImageView carManager1 = rootView.findViewById(id);
            if (carManager1 == null) {
                break missingId;
            }

            id = R.id.car_manager2;
            FrameLayout carManager2 = rootView.findViewById(id);
            if (carManager2 == null) {
                break missingId;
            }

            id = R.id.car_manager_bg;
            FrameLayout carManagerBg = rootView.findViewById(id);
            if (carManagerBg == null) {
                break missingId;
            }

            id = R.id.car_manager_point;
            ImageView carManagerPoint = rootView.findViewById(id);
            if (carManagerPoint == null) {
                break missingId;
            }

            id = R.id.car_manager_point2;
            ImageView carManagerPoint2 = rootView.findViewById(id);
            if (carManagerPoint2 == null) {
                break missingId;
            }

            id = R.id.car_manager_text;
            TextView carManagerText = rootView.findViewById(id);
            if (carManagerText == null) {
                break missingId;
            }

            id = R.id.car_manager_text1;
            TextView carManagerText1 = rootView.findViewById(id);
            if (carManagerText1 == null) {
                break missingId;
            }

            id = R.id.chat;
            ImageView chat = rootView.findViewById(id);
            if (chat == null) {
                break missingId;
            }

            id = R.id.china_phone;
            ImageView chinaPhone = rootView.findViewById(id);
            if (chinaPhone == null) {
                break missingId;
            }

            id = R.id.china_phone_text;
            TextView chinaPhoneText = rootView.findViewById(id);
            if (chinaPhoneText == null) {
                break missingId;
            }

            id = R.id.config_icon;
            ImageView configIcon = rootView.findViewById(id);
            if (configIcon == null) {
                break missingId;
            }

            id = R.id.config_txt;
            TextView configTxt = rootView.findViewById(id);
            if (configTxt == null) {
                break missingId;
            }

            id = R.id.create_order_icon;
            RoundImageView createOrderIcon = rootView.findViewById(id);
            if (createOrderIcon == null) {
                break missingId;
            }

            id = R.id.create_order_icon1;
            ImageView createOrderIcon1 = rootView.findViewById(id);
            if (createOrderIcon1 == null) {
                break missingId;
            }

            id = R.id.create_order_icon2;
            ImageView createOrderIcon2 = rootView.findViewById(id);
            if (createOrderIcon2 == null) {
                break missingId;
            }

            id = R.id.create_order_txt;
            TextView createOrderTxt = rootView.findViewById(id);
            if (createOrderTxt == null) {
                break missingId;
            }

            id = R.id.create_order_txt1;
            TextView createOrderTxt1 = rootView.findViewById(id);
            if (createOrderTxt1 == null) {
                break missingId;
            }

            id = R.id.create_order_txt2;
            TextView createOrderTxt2 = rootView.findViewById(id);
            if (createOrderTxt2 == null) {
                break missingId;
            }

            id = R.id.customer_layout;
            ConstraintLayout customerLayout = rootView.findViewById(id);
            if (customerLayout == null) {
                break missingId;
            }

            id = R.id.customer_layout2;
            ConstraintLayout customerLayout2 = rootView.findViewById(id);
            if (customerLayout2 == null) {
                break missingId;
            }

            id = R.id.customer_layout3;
            ConstraintLayout customerLayout3 = rootView.findViewById(id);
            if (customerLayout3 == null) {
                break missingId;
            }

            id = R.id.customer_layout9;
            ConstraintLayout customerLayout9 = rootView.findViewById(id);
            if (customerLayout9 == null) {
                break missingId;
            }

            id = R.id.customer_weizhi;
            RoundImageView customerWeizhi = rootView.findViewById(id);
            if (customerWeizhi == null) {
                break missingId;
            }

            id = R.id.customer_weizhi_text;
            TextView customerWeizhiText = rootView.findViewById(id);
            if (customerWeizhiText == null) {
                break missingId;
            }

            id = R.id.driver_group;
            RoundImageView driverGroup = rootView.findViewById(id);
            if (driverGroup == null) {
                break missingId;
            }

            id = R.id.driver_group_bg;
            FrameLayout driverGroupBg = rootView.findViewById(id);
            if (driverGroupBg == null) {
                break missingId;
            }

            id = R.id.driver_group_point;
            ImageView driverGroupPoint = rootView.findViewById(id);
            if (driverGroupPoint == null) {
                break missingId;
            }

            id = R.id.driver_group_text;
            TextView driverGroupText = rootView.findViewById(id);
            if (driverGroupText == null) {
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

            id = R.id.kefu;
            RoundImageView kefu = rootView.findViewById(id);
            if (kefu == null) {
                break missingId;
            }

            id = R.id.kefu_bg;
            FrameLayout kefuBg = rootView.findViewById(id);
            if (kefuBg == null) {
                break missingId;
            }

            id = R.id.kefu_center;
            TextView kefuCenter = rootView.findViewById(id);
            if (kefuCenter == null) {
                break missingId;
            }

            id = R.id.kefu_center_text;
            TextView kefuCenterText = rootView.findViewById(id);
            if (kefuCenterText == null) {
                break missingId;
            }

            id = R.id.kefu_center_text3;
            TextView kefuCenterText3 = rootView.findViewById(id);
            if (kefuCenterText3 == null) {
                break missingId;
            }

            id = R.id.kefu_layout;
            ConstraintLayout kefuLayout = rootView.findViewById(id);
            if (kefuLayout == null) {
                break missingId;
            }

            id = R.id.kefu_point;
            ImageView kefuPoint = rootView.findViewById(id);
            if (kefuPoint == null) {
                break missingId;
            }

            id = R.id.kefu_point2;
            ImageView kefuPoint2 = rootView.findViewById(id);
            if (kefuPoint2 == null) {
                break missingId;
            }

            id = R.id.language;
            TextView language = rootView.findViewById(id);
            if (language == null) {
                break missingId;
            }

            id = R.id.laos_message;
            FrameLayout laosMessage = rootView.findViewById(id);
            if (laosMessage == null) {
                break missingId;
            }

            id = R.id.laos_message_text;
            TextView laosMessageText = rootView.findViewById(id);
            if (laosMessageText == null) {
                break missingId;
            }

            id = R.id.laos_phone;
            ImageView laosPhone = rootView.findViewById(id);
            if (laosPhone == null) {
                break missingId;
            }

            id = R.id.laos_phone_text;
            TextView laosPhoneText = rootView.findViewById(id);
            if (laosPhoneText == null) {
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

            // RecyclerView is checked like any other view. An absent list stops binding here, and
            // no later id in the order is looked up.
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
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

            id = R.id.option_layout;
            ConstraintLayout optionLayout = rootView.findViewById(id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.pending_order_icon;
            ImageView pendingOrderIcon = rootView.findViewById(id);
            if (pendingOrderIcon == null) {
                break missingId;
            }

            id = R.id.pending_order_icon1;
            ImageView pendingOrderIcon1 = rootView.findViewById(id);
            if (pendingOrderIcon1 == null) {
                break missingId;
            }

            id = R.id.pending_order_txt;
            TextView pendingOrderTxt = rootView.findViewById(id);
            if (pendingOrderTxt == null) {
                break missingId;
            }

            id = R.id.pending_order_txt1;
            TextView pendingOrderTxt1 = rootView.findViewById(id);
            if (pendingOrderTxt1 == null) {
                break missingId;
            }

            // Lookups run in the same string order as the fields, so when several views are absent
            // only the first in that order is reported. If pending_order_txt10 and
            // pending_order_txt8 were both absent, the message would name pending_order_txt10.
            id = R.id.pending_order_txt10;
            TextView pendingOrderTxt10 = rootView.findViewById(id);
            if (pendingOrderTxt10 == null) {
                break missingId;
            }

            id = R.id.pending_order_txt8;
            TextView pendingOrderTxt8 = rootView.findViewById(id);
            if (pendingOrderTxt8 == null) {
                break missingId;
            }

            id = R.id.pending_order_txt9;
            TextView pendingOrderTxt9 = rootView.findViewById(id);
            if (pendingOrderTxt9 == null) {
                break missingId;
            }

            id = R.id.postion;
            TextView postion = rootView.findViewById(id);
            if (postion == null) {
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

            id = R.id.service_phone_icon;
            ImageView servicePhoneIcon = rootView.findViewById(id);
            if (servicePhoneIcon == null) {
                break missingId;
            }

            id = R.id.service_phone_text;
            TextView servicePhoneText = rootView.findViewById(id);
            if (servicePhoneText == null) {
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

            id = R.id.setting_img;
            ImageView settingImg = rootView.findViewById(id);
            if (settingImg == null) {
                break missingId;
            }

            id = R.id.share;
            TextView share = rootView.findViewById(id);
            if (share == null) {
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

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.unregist_button;
            TextView unregistButton = rootView.findViewById(id);
            if (unregistButton == null) {
                break missingId;
            }

            id = R.id.user_icon;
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

            id = R.id.version;
            TextView version = rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            // This id is spelled versionLayout rather than in snake_case like the others, so its R
            // constant keeps that spelling and the field name matches it unchanged.
            id = R.id.versionLayout;
            FrameLayout versionLayout = rootView.findViewById(id);
            if (versionLayout == null) {
                break missingId;
            }

            id = R.id.weizhi;
            ImageView weizhi = rootView.findViewById(id);
            if (weizhi == null) {
                break missingId;
            }

            id = R.id.weizhi3;
            RoundImageView weizhi3 = rootView.findViewById(id);
            if (weizhi3 == null) {
                break missingId;
            }

            // The last lookup. If it succeeds, every view has been found and control falls through
            // to the constructor call, so no break can happen after this point.
            id = R.id.weizhi_layout3;
            FrameLayout weizhiLayout3 = rootView.findViewById(id);
            if (weizhiLayout3 == null) {
                break missingId;
            }

            // The cast checks only the type. If the layout's root is not a ConstraintLayout, this
            // throws ClassCastException, not the missing-view error. Arguments are positional and
            // many share a type (TextView, ImageView, RoundImageView, FrameLayout). If two of the
            // same type are swapped, the code still compiles but binds each field to the other's
            // view, so this list must follow the constructor's order exactly.
            return new FragmentMainBinding((ConstraintLayout) rootView, bmapView,
                    callPassengerPoint1, callcarLayout, callcarLogo, callcarText, callcarTitle,
                    carManager, carManager1, carManager2, carManagerBg, carManagerPoint,
                    carManagerPoint2, carManagerText, carManagerText1, chat, chinaPhone,
                    chinaPhoneText, configIcon, configTxt, createOrderIcon, createOrderIcon1,
                    createOrderIcon2, createOrderTxt, createOrderTxt1, createOrderTxt2,
                    customerLayout, customerLayout2, customerLayout3, customerLayout9,
                    customerWeizhi, customerWeizhiText, driverGroup, driverGroupBg,
                    driverGroupPoint, driverGroupText, joinMotorcadeIcon, joinMotorcadeTxt, kefu,
                    kefuBg, kefuCenter, kefuCenterText, kefuCenterText3, kefuLayout, kefuPoint,
                    kefuPoint2, language, laosMessage, laosMessageText, laosPhone, laosPhoneText,
                    liftOrderIcon, liftOrderTxt, list, myMotorcadeIcon, myMotorcadeTxt,
                    optionLayout, pendingOrderIcon, pendingOrderIcon1, pendingOrderTxt,
                    pendingOrderTxt1, pendingOrderTxt10, pendingOrderTxt8, pendingOrderTxt9,
                    postion, registIcon, registTxt, reportInspectIcon, reportInspectTxt,
                    servicePhoneIcon, servicePhoneText, servicesLicenseIcon, servicesLicenseTxt,
                    settingImg, share, timelyOrderIcon, timelyOrderTxt, title, titleLayout,
                    unregistButton, userIcon, userIconLayout, userName, userReportIcon,
                    userReportTxt, version, versionLayout, weizhi, weizhi3, weizhiLayout3);
        }
        // Reached only through a break. getResourceName returns the full name in
        // package:type/entry form, so a failed lookup of R.id.chat gives a text ending in
        // :id/chat, which points straight at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a binding with an absent
        // view. No binding object is created on this path, because the constructor is never
        // called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
