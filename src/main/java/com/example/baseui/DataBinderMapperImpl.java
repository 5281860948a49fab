/*
 * Maps this module's data-binding layout resources to their generated binding classes for the
 * data-binding runtime. A layout resource id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must then equal the expected "layout/<name>_0"
 * string before the matching binding is built. InnerLayoutIdLookup maps a tag back to a resource
 * id, and InnerBrLookup turns binding-variable ids into their names. Layouts unknown here yield
 * null or 0, and collectDependencies lists the mappers of two other modules for the runtime to
 * consult as well.
 */
package com.example.baseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.baseui.databinding.IncludeTitleChatBindingImpl;
import com.example.baseui.databinding.IncludeTitleImageBindingImpl;
import com.example.baseui.databinding.ItemMesTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_INCLUDETITLECHAT = 1;

  private static final int LAYOUT_INCLUDETITLEIMAGE = 2;

  private static final int LAYOUT_ITEMMESTAB = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_chat, LAYOUT_INCLUDETITLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_image, LAYOUT_INCLUDETITLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mes_tab, LAYOUT_ITEMMESTAB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_mes_tab maps to 3, so only a view tagged "layout/item_mes_tab_0"
    // yields an ItemMesTabBindingImpl, and any other tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDETITLECHAT: {
          if ("layout/include_title_chat_0".equals(tag)) {
            return new IncludeTitleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEIMAGE: {
          if ("layout/include_title_image_0".equals(tag)) {
            return new IncludeTitleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESTAB: {
          if ("layout/item_mes_tab_0".equals(tag)) {
            return new ItemMesTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mes_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every value that
    // map holds has a case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Example: "layout/include_title_chat_0" returns R.layout.include_title_chat, while an unknown
    // tag gets null from the map and so returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 to 3; for example, 2 gives "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aracoix.register.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/include_title_chat_0", R.layout.include_title_chat);
      sKeys.put("layout/include_title_image_0", R.layout.include_title_image);
      sKeys.put("layout/item_mes_tab_0", R.layout.item_mes_tab);
    }
  }
}
