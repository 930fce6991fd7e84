/*
 * Turns an inflated layout resource id into the matching generated binding object for nine
 * data-binding layouts. The layout id is first translated to a private local number from 1 to 9.
 * The root view's tag is then checked against the expected "layout/<name>_0" string, and the
 * binding is built only on a match. getLayoutId runs the same mapping backwards from tag to layout
 * id, convertBrIdToString turns BR variable numbers into names, and collectDependencies adds the
 * data-binding library's base-adapters mapper. All lookup tables are filled once in static
 * initializers and are only read afterwards.
 */
package cn.pelbetro.car;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.databinding.FragmentChatLayoutBindingImpl;
import cn.pelbetro.car.databinding.FragmentCreateOrderBindingImpl;
import cn.pelbetro.car.databinding.FragmentFeedbackBindingImpl;
import cn.pelbetro.car.databinding.FragmentKefuLayoutBindingImpl;
import cn.pelbetro.car.databinding.FragmentLicenseBindingImpl;
import cn.pelbetro.car.databinding.FragmentMainBottomLayoutBindingImpl;
import cn.pelbetro.car.databinding.FragmentRegistBindingImpl;
import cn.pelbetro.car.databinding.ListLiftOrderItemBindingImpl;
import cn.pelbetro.car.databinding.TitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * stays free to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTCHATLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTCREATEORDER = 2;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 3;

  private static final int LAYOUT_FRAGMENTKEFULAYOUT = 4;

  private static final int LAYOUT_FRAGMENTLICENSE = 5;

  private static final int LAYOUT_FRAGMENTMAINBOTTOMLAYOUT = 6;

  private static final int LAYOUT_FRAGMENTREGIST = 7;

  private static final int LAYOUT_LISTLIFTORDERITEM = 8;

  private static final int LAYOUT_TITLELAYOUT = 9;

  /**
   * Maps R.layout ids to the local numbers above and is sized for its nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_layout, LAYOUT_FRAGMENTCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_order, LAYOUT_FRAGMENTCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kefu_layout, LAYOUT_FRAGMENTKEFULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license, LAYOUT_FRAGMENTLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_bottom_layout, LAYOUT_FRAGMENTMAINBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regist, LAYOUT_FRAGMENTREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_lift_order_item, LAYOUT_LISTLIFTORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, so the method skips the switch and returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout was inflated, so a view without one cannot be
      // matched and raises the RuntimeException below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only one exact tag string. For example, R.layout.title_layout maps to
        // 9, and only a root tagged "layout/title_layout_0" produces a TitleLayoutBindingImpl; any
        // other tag throws IllegalArgumentException naming the layout and the tag received.
        case  LAYOUT_FRAGMENTCHATLAYOUT: {
          if ("layout/fragment_chat_layout_0".equals(tag)) {
            return new FragmentChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEORDER: {
          if ("layout/fragment_create_order_0".equals(tag)) {
            return new FragmentCreateOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEFULAYOUT: {
          if ("layout/fragment_kefu_layout_0".equals(tag)) {
            return new FragmentKefuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kefu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLICENSE: {
          if ("layout/fragment_license_0".equals(tag)) {
            return new FragmentLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINBOTTOMLAYOUT: {
          if ("layout/fragment_main_bottom_layout_0".equals(tag)) {
            return new FragmentMainBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGIST: {
          if ("layout/fragment_regist_0".equals(tag)) {
            return new FragmentRegistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regist is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLIFTORDERITEM: {
          if ("layout/list_lift_order_item_0".equals(tag)) {
            return new ListLiftOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_lift_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLELAYOUT: {
          if ("layout/title_layout_0".equals(tag)) {
            return new TitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, because each of the
    // nine known ids either returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; every path of this method then
    // returns null, so no binding is built from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Reverses the tag check in getDataBinder: "layout/fragment_regist_0" gives
    // R.layout.fragment_regist, while an unlisted tag gives null, which becomes 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list holding one dependency mapper on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the constants in BR, from id to field name, so the two must be kept in step when
   * variables are added.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "feedback");
      sKeys.put(3, "order");
      sKeys.put(4, "title");
      sKeys.put(5, "user");
    }
  }

  /**
   * Maps each expected root tag to its R.layout id; the keys must match the strings compared in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_chat_layout_0", R.layout.fragment_chat_layout);
      sKeys.put("layout/fragment_create_order_0", R.layout.fragment_create_order);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_kefu_layout_0", R.layout.fragment_kefu_layout);
      sKeys.put("layout/fragment_license_0", R.layout.fragment_license);
      sKeys.put("layout/fragment_main_bottom_layout_0", R.layout.fragment_main_bottom_layout);
      sKeys.put("layout/fragment_regist_0", R.layout.fragment_regist);
      sKeys.put("layout/list_lift_order_item_0", R.layout.list_lift_order_item);
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
    }
  }
}
