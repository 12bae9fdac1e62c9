/*
 * Turns this app's data-binding layouts into their generated binding objects, and maps tag strings
 * back to layout ids. A static SparseIntArray converts each R.layout id into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag string, and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to the
 * R.layout id, through a HashMap held in a nested class. That class is initialised on first use.
 * convertBrIdToString resolves binding-variable ids to names, and collectDependencies returns the
 * base adapters mapper as the single extra mapper.
 */
package com.gardedor.remote_unlock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardedor.remote_unlock.databinding.ActivityFolderBrowserBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityMainBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityQrcodeBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivitySettingBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityShorcutBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityWebBindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityWelcome2BindingImpl;
import com.gardedor.remote_unlock.databinding.ActivityWifip2pBindingImpl;
import com.gardedor.remote_unlock.databinding.AppAboutBindingImpl;
import com.gardedor.remote_unlock.databinding.AppEmptyBindingImpl;
import com.gardedor.remote_unlock.databinding.BluetoothDeviceItemBindingImpl;
import com.gardedor.remote_unlock.databinding.BluetoothListBindingImpl;
import com.gardedor.remote_unlock.databinding.DataManagementBindingImpl;
import com.gardedor.remote_unlock.databinding.FileTransferFolderShowBindingImpl;
import com.gardedor.remote_unlock.databinding.QmuiTopbarBindingImpl;
import com.gardedor.remote_unlock.databinding.SettingToolbarBindingImpl;
import com.gardedor.remote_unlock.databinding.SettingsMenuBindingImpl;
import com.gardedor.remote_unlock.databinding.UnlockBindingImpl;
import com.gardedor.remote_unlock.databinding.UnlockStatusBindingImpl;
import com.gardedor.remote_unlock.databinding.WifiListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 20 and must stay above zero. SparseIntArray.get returns 0 for a
   * missing key, so 0 is kept to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYFOLDERBROWSER = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYQRCODE = 3;

  private static final int LAYOUT_ACTIVITYSETTING = 4;

  private static final int LAYOUT_ACTIVITYSHORCUT = 5;

  private static final int LAYOUT_ACTIVITYWEB = 6;

  private static final int LAYOUT_ACTIVITYWELCOME2 = 7;

  private static final int LAYOUT_ACTIVITYWIFIP2P = 8;

  private static final int LAYOUT_APPABOUT = 9;

  private static final int LAYOUT_APPEMPTY = 10;

  private static final int LAYOUT_BLUETOOTHDEVICEITEM = 11;

  private static final int LAYOUT_BLUETOOTHLIST = 12;

  private static final int LAYOUT_DATAMANAGEMENT = 13;

  private static final int LAYOUT_FILETRANSFERFOLDERSHOW = 14;

  private static final int LAYOUT_QMUITOPBAR = 15;

  /**
   * SETTINGSMENU is 17 and SETTINGTOOLBAR is 16 even though they are declared in the other order.
   * The numbers follow sorted layout names: "setting_toolbar" sorts before "settings_menu" because
   * '_' is below 's'. Declaration order does not matter, but every value must be unique.
   */
  private static final int LAYOUT_SETTINGSMENU = 17;

  private static final int LAYOUT_SETTINGTOOLBAR = 16;

  private static final int LAYOUT_UNLOCK = 18;

  private static final int LAYOUT_UNLOCKSTATUS = 19;

  private static final int LAYOUT_WIFILIST = 20;

  /**
   * The initial capacity of 20 equals the number of entries put below; the array grows if more are
   * added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout handled by the switch in getDataBinder needs an entry here. Without one, the
    // lookup yields 0 and getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder_browser, LAYOUT_ACTIVITYFOLDERBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shorcut, LAYOUT_ACTIVITYSHORCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome2, LAYOUT_ACTIVITYWELCOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifip2p, LAYOUT_ACTIVITYWIFIP2P);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_about, LAYOUT_APPABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_empty, LAYOUT_APPEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_device_item, LAYOUT_BLUETOOTHDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bluetooth_list, LAYOUT_BLUETOOTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_management, LAYOUT_DATAMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_transfer_folder_show, LAYOUT_FILETRANSFERFOLDERSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qmui_topbar, LAYOUT_QMUITOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_toolbar, LAYOUT_SETTINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_menu, LAYOUT_SETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlock, LAYOUT_UNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlock_status, LAYOUT_UNLOCKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_list, LAYOUT_WIFILIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that was never put into the table gives 0, so the branch is skipped and the
    // method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout this mapper knows whose root view has no tag is treated as an error, not as a
      // miss, so it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFOLDERBROWSER: {
          // equals is called on the literal, so a tag that is not a String, or a different suffix,
          // fails the match and falls through to the throw. Only the "_0" variant of each layout
          // tag is accepted.
          if ("layout/activity_folder_browser_0".equals(tag)) {
            return new ActivityFolderBrowserBindingImpl(component, view);
          }
          // A known layout with a mismatched tag throws IllegalArgumentException, naming the
          // layout and the tag that was received.
          throw new IllegalArgumentException("The tag for activity_folder_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORCUT: {
          if ("layout/activity_shorcut_0".equals(tag)) {
            return new ActivityShorcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shorcut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME2: {
          if ("layout/activity_welcome2_0".equals(tag)) {
            return new ActivityWelcome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFIP2P: {
          if ("layout/activity_wifip2p_0".equals(tag)) {
            return new ActivityWifip2pBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifip2p is invalid. Received: " + tag);
        }
        case  LAYOUT_APPABOUT: {
          if ("layout/app_about_0".equals(tag)) {
            return new AppAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_about is invalid. Received: " + tag);
        }
        case  LAYOUT_APPEMPTY: {
          if ("layout/app_empty_0".equals(tag)) {
            return new AppEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BLUETOOTHDEVICEITEM: {
          if ("layout/bluetooth_device_item_0".equals(tag)) {
            return new BluetoothDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BLUETOOTHLIST: {
          if ("layout/bluetooth_list_0".equals(tag)) {
            return new BluetoothListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bluetooth_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAMANAGEMENT: {
          if ("layout/data_management_0".equals(tag)) {
            return new DataManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETRANSFERFOLDERSHOW: {
          if ("layout/file_transfer_folder_show_0".equals(tag)) {
            return new FileTransferFolderShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_transfer_folder_show is invalid. Received: " + tag);
        }
        case  LAYOUT_QMUITOPBAR: {
          if ("layout/qmui_topbar_0".equals(tag)) {
            return new QmuiTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qmui_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGTOOLBAR: {
          if ("layout/setting_toolbar_0".equals(tag)) {
            return new SettingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMENU: {
          if ("layout/settings_menu_0".equals(tag)) {
            return new SettingsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_UNLOCK: {
          if ("layout/unlock_0".equals(tag)) {
            return new UnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_UNLOCKSTATUS: {
          if ("layout/unlock_status_0".equals(tag)) {
            return new UnlockStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unlock_status is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFILIST: {
          if ("layout/wifi_list_0".equals(tag)) {
            return new WifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise only views[0] has its tag
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view is tagged, this overload
      // still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched. Unknown tags also give 0, matching the "not found"
    // value used by the SparseIntArray above.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and fills its map. Example: "layout/unlock_0"
    // gives R.layout.unlock.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before auto-unboxing, which would throw NullPointerException on a
    // missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to a name, "_all". SparseArray.get returns null for any other id, and that
    // null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency. Each call builds a new list and a new base
    // adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static block runs when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Mirrors BR._all = 0. Each BR id needs a matching entry so its name can be resolved.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag strings tested in getDataBinder, so the tag-to-id and
     * id-to-binding paths agree. The capacity of 20 matches the entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_folder_browser_0", R.layout.activity_folder_browser);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_shorcut_0", R.layout.activity_shorcut);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome2_0", R.layout.activity_welcome2);
      sKeys.put("layout/activity_wifip2p_0", R.layout.activity_wifip2p);
      sKeys.put("layout/app_about_0", R.layout.app_about);
      sKeys.put("layout/app_empty_0", R.layout.app_empty);
      sKeys.put("layout/bluetooth_device_item_0", R.layout.bluetooth_device_item);
      sKeys.put("layout/bluetooth_list_0", R.layout.bluetooth_list);
      sKeys.put("layout/data_management_0", R.layout.data_management);
      sKeys.put("layout/file_transfer_folder_show_0", R.layout.file_transfer_folder_show);
      sKeys.put("layout/qmui_topbar_0", R.layout.qmui_topbar);
      sKeys.put("layout/setting_toolbar_0", R.layout.setting_toolbar);
      sKeys.put("layout/settings_menu_0", R.layout.settings_menu);
      sKeys.put("layout/unlock_0", R.layout.unlock);
      sKeys.put("layout/unlock_status_0", R.layout.unlock_status);
      sKeys.put("layout/wifi_list_0", R.layout.wifi_list);
    }
  }
}
