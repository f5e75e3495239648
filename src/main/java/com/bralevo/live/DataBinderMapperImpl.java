/*
 * Maps Android layout resource ids and view tags to binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that id and checks the root view's tag string
 * before building the matching binding; a tag that does not match throws, and a resource id
 * missing from the table yields null. getLayoutId works the other way, from a tag string to a
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * bindable-property id into its name through InnerBrLookup. Each table is static and filled once,
 * when its class is first loaded, so a layout is only reachable here if it has a constant, an
 * entry in both layout tables and a switch case.
 */
package com.bralevo.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevo.live.databinding.ActivityConfigBindingImpl;
import com.bralevo.live.databinding.BalanceBreakdownHolderBindingImpl;
import com.bralevo.live.databinding.BalanceBreakdownItemBindingImpl;
import com.bralevo.live.databinding.Bet365CustomDialogBtnBindingImpl;
import com.bralevo.live.databinding.CmnLoginBindingImpl;
import com.bralevo.live.databinding.CmnLoginWebviewBindingImpl;
import com.bralevo.live.databinding.CmnLoginWrapperBindingImpl;
import com.bralevo.live.databinding.CmnProgressBindingImpl;
import com.bralevo.live.databinding.ConfigOverlayBindingImpl;
import com.bralevo.live.databinding.DialogChangePassportContentBindingImpl;
import com.bralevo.live.databinding.DialogVideoViewBindingImpl;
import com.bralevo.live.databinding.FingerprintDialogBindingImpl;
import com.bralevo.live.databinding.HlgrCustomDialogBtnBindingImpl;
import com.bralevo.live.databinding.HlgrDlgBaseBindingImpl;
import com.bralevo.live.databinding.InputWithValidationBindingImpl;
import com.bralevo.live.databinding.LayoutConfigOptionBindingImpl;
import com.bralevo.live.databinding.MenuItemBindingImpl;
import com.bralevo.live.databinding.MenuLobbyBindingImpl;
import com.bralevo.live.databinding.MenuRegulationsBindingImpl;
import com.bralevo.live.databinding.MenuWrapperLeftBindingImpl;
import com.bralevo.live.databinding.MenuWrapperLeftNoRegBindingImpl;
import com.bralevo.live.databinding.MenuWrapperTopBindingImpl;
import com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBindingImpl;
import com.bralevo.live.databinding.RegulationButtonBindingImpl;
import com.bralevo.live.databinding.SettingsItemBindingImpl;
import com.bralevo.live.databinding.ToastDialogBindingImpl;
import com.bralevo.live.databinding.WebGameBindingImpl;
import com.bralevo.live.databinding.BjkChipViewBinding;
import com.bralevo.live.databinding.DialogTipsBinding;
import com.bralevo.live.databinding.LayoutLobbyCategoriesBindingImpl;
import com.bralevo.live.databinding.LayoutLobbyCategoriesBindingPortImpl;
import com.bralevo.live.databinding.LayoutLobbyContentBinding;
import com.bralevo.live.databinding.LbyHlgrFiltersBinding;
import com.bralevo.live.databinding.LbyHlgrLimitedSeatItemBinding;
import com.bralevo.live.databinding.LbyHlgrLimitsDialogBinding;
import com.bralevo.live.databinding.LbyHlgrLimitsItemBinding;
import com.bralevo.live.databinding.LbyHlgrNumberHistoryItemBinding;
import com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding;
import com.bralevo.live.databinding.LbyHlgrSubcategoryItemBinding;
import com.bralevo.live.databinding.LbyTableItemBinding;
import com.bralevo.live.databinding.LobbyCategoryBindingImpl;
import com.bralevo.live.databinding.LobbyCategoryBindingPortImpl;
import com.bralevo.live.databinding.LobbyHeaderBinding;
import com.bralevo.live.databinding.LobbyTechInfoBinding;
import com.bralevo.live.databinding.SubcategoriesBackgroundBindingImpl;
import com.bralevo.live.databinding.SubcategoriesBackgroundBindingPortImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids used as case labels in getDataBinder; each must be positive, because a miss in
   * the SparseIntArray returns 0, and distinct, because two layouts sharing an id would need the
   * same case label, which does not compile.
   */
  private static final int LAYOUT_ACTIVITYCONFIG = 1;

  private static final int LAYOUT_BALANCEBREAKDOWNHOLDER = 2;

  private static final int LAYOUT_BALANCEBREAKDOWNITEM = 3;

  private static final int LAYOUT_BET365CUSTOMDIALOGBTN = 4;

  private static final int LAYOUT_CMNLOGIN = 5;

  private static final int LAYOUT_CMNLOGINWEBVIEW = 6;

  private static final int LAYOUT_CMNLOGINWRAPPER = 7;

  private static final int LAYOUT_CMNPROGRESS = 8;

  private static final int LAYOUT_CONFIGOVERLAY = 9;

  private static final int LAYOUT_DIALOGCHANGEPASSPORTCONTENT = 10;

  private static final int LAYOUT_DIALOGVIDEOVIEW = 11;

  private static final int LAYOUT_FINGERPRINTDIALOG = 12;

  private static final int LAYOUT_HLGRCUSTOMDIALOGBTN = 13;

  private static final int LAYOUT_HLGRDLGBASE = 14;

  private static final int LAYOUT_INPUTWITHVALIDATION = 15;

  private static final int LAYOUT_LAYOUTCONFIGOPTION = 16;

  private static final int LAYOUT_MENUITEM = 17;

  private static final int LAYOUT_MENULOBBY = 18;

  private static final int LAYOUT_MENUREGULATIONS = 19;

  private static final int LAYOUT_MENUWRAPPERLEFT = 20;

  private static final int LAYOUT_MENUWRAPPERLEFTNOREG = 21;

  private static final int LAYOUT_MENUWRAPPERTOP = 22;

  private static final int LAYOUT_REGULATIONBOTTOMPANELLOGINLOBBY = 23;

  private static final int LAYOUT_REGULATIONBUTTON = 24;

  private static final int LAYOUT_SETTINGSITEM = 25;

  private static final int LAYOUT_TOASTDIALOG = 26;

  private static final int LAYOUT_WEBGAME = 27;

  // Layouts of this build that the first commit's mapper doesn't name

  private static final int LAYOUT_BJKCHIPVIEW = 42;

  /**
   * This id and LAYOUT_BJKCHIPVIEW (42) sit outside the 1 to 41 run of the other constants; the
   * switch only needs them positive and unique, so their exact values have no other effect in this
   * class.
   */
  private static final int LAYOUT_DIALOGTIPS = 100;

  /**
   * Ids 28 through 41 continue the sequence after LAYOUT_WEBGAME (27) for the remaining layouts.
   */
  private static final int LAYOUT_LAYOUTLOBBYCATEGORIES = 28;

  private static final int LAYOUT_LAYOUTLOBBYCONTENT = 29;

  private static final int LAYOUT_LBYHLGRFILTERS = 30;

  private static final int LAYOUT_LBYHLGRLIMITEDSEATITEM = 31;

  private static final int LAYOUT_LBYHLGRLIMITSDIALOG = 32;

  private static final int LAYOUT_LBYHLGRLIMITSITEM = 33;

  private static final int LAYOUT_LBYHLGRNUMBERHISTORYITEM = 34;

  private static final int LAYOUT_LBYHLGRSUBCATEGORIESTABLES = 35;

  private static final int LAYOUT_LBYHLGRSUBCATEGORYITEM = 36;

  private static final int LAYOUT_LBYTABLEITEM = 37;

  private static final int LAYOUT_LOBBYCATEGORY = 38;

  private static final int LAYOUT_LOBBYHEADER = 39;

  private static final int LAYOUT_LOBBYTECHINFO = 40;

  private static final int LAYOUT_SUBCATEGORIESBACKGROUND = 41;

  /**
   * Maps R.layout resource ids to the internal ids above, and get() returns 0 for a resource id
   * that was never put, which getDataBinder reads as a layout this mapper does not bind. The 27 is
   * only an initial capacity: the array grows as the static block puts its 43 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Every key is read from R, so renaming or removing a layout resource makes this block fail to
    // compile instead of failing at runtime.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_breakdown_holder, LAYOUT_BALANCEBREAKDOWNHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_breakdown_item, LAYOUT_BALANCEBREAKDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bet365_custom_dialog_btn, LAYOUT_BET365CUSTOMDIALOGBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cmn_login, LAYOUT_CMNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cmn_login_webview, LAYOUT_CMNLOGINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cmn_login_wrapper, LAYOUT_CMNLOGINWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cmn_progress, LAYOUT_CMNPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_overlay, LAYOUT_CONFIGOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_passport_content, LAYOUT_DIALOGCHANGEPASSPORTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_view, LAYOUT_DIALOGVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fingerprint_dialog, LAYOUT_FINGERPRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hlgr_custom_dialog_btn, LAYOUT_HLGRCUSTOMDIALOGBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hlgr_dlg_base, LAYOUT_HLGRDLGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_with_validation, LAYOUT_INPUTWITHVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_config_option, LAYOUT_LAYOUTCONFIGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lobby, LAYOUT_MENULOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_regulations, LAYOUT_MENUREGULATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_wrapper_left, LAYOUT_MENUWRAPPERLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_wrapper_left_no_reg, LAYOUT_MENUWRAPPERLEFTNOREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_wrapper_top, LAYOUT_MENUWRAPPERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regulation_bottom_panel_login_lobby, LAYOUT_REGULATIONBOTTOMPANELLOGINLOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.regulation_button, LAYOUT_REGULATIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_dialog, LAYOUT_TOASTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_game, LAYOUT_WEBGAME);
    // Layouts of this build that the first commit's mapper doesn't name
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bjk_chip_view, LAYOUT_BJKCHIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    // layout_lobby_categories gets one entry here even though it has a portrait variant, because
    // both variants share one resource id and getDataBinder tells them apart by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lobby_categories, LAYOUT_LAYOUTLOBBYCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lobby_content, LAYOUT_LAYOUTLOBBYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_filters, LAYOUT_LBYHLGRFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_limited_seat_item, LAYOUT_LBYHLGRLIMITEDSEATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_limits_dialog, LAYOUT_LBYHLGRLIMITSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_limits_item, LAYOUT_LBYHLGRLIMITSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_number_history_item, LAYOUT_LBYHLGRNUMBERHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_subcategories_tables, LAYOUT_LBYHLGRSUBCATEGORIESTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_hlgr_subcategory_item, LAYOUT_LBYHLGRSUBCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lby_table_item, LAYOUT_LBYTABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lobby_category, LAYOUT_LOBBYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lobby_header, LAYOUT_LOBBYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lobby_tech_info, LAYOUT_LOBBYTECHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subcategories_background, LAYOUT_SUBCATEGORIESBACKGROUND);
  }

  /**
   * Builds the binding for one inflated root view. For example, layoutId R.layout.cmn_login looks
   * up to 5, the view's tag must equal "layout/cmn_login_0", and a CmnLoginBindingImpl over that
   * view is returned. The same id with any other tag throws IllegalArgumentException, and a
   * resource id absent from the lookup returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lobby_header gives 39, while a resource id that the static block never
    // put gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are handled, so the 0 returned for a lookup miss sends unknown layouts
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts this mapper does not
      // bind may carry no tag at all.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this is a hard
      // failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every internal id in the table has a case, and each case either returns a binding or
      // throws, so no case falls through to the next or reaches the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONFIG: {
          // The string constant is on the left, so equals never dereferences the tag; a tag that
          // is not a String never matches and ends in the exception below.
          if("layout/activity_config_0".equals(tag)) {
            return new ActivityConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEBREAKDOWNHOLDER: {
          if("layout/balance_breakdown_holder_0".equals(tag)) {
            return new BalanceBreakdownHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_breakdown_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEBREAKDOWNITEM: {
          if("layout/balance_breakdown_item_0".equals(tag)) {
            return new BalanceBreakdownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_breakdown_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BET365CUSTOMDIALOGBTN: {
          if("layout/bet365_custom_dialog_btn_0".equals(tag)) {
            return new Bet365CustomDialogBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bet365_custom_dialog_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_CMNLOGIN: {
          if("layout/cmn_login_0".equals(tag)) {
            return new CmnLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmn_login is invalid. Received: " + tag);
        }
        case  LAYOUT_CMNLOGINWEBVIEW: {
          if("layout/cmn_login_webview_0".equals(tag)) {
            return new CmnLoginWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmn_login_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_CMNLOGINWRAPPER: {
          if("layout/cmn_login_wrapper_0".equals(tag)) {
            return new CmnLoginWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmn_login_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_CMNPROGRESS: {
          if("layout/cmn_progress_0".equals(tag)) {
            return new CmnProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cmn_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGOVERLAY: {
          if("layout/config_overlay_0".equals(tag)) {
            return new ConfigOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEPASSPORTCONTENT: {
          if("layout/dialog_change_passport_content_0".equals(tag)) {
            return new DialogChangePassportContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_passport_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOVIEW: {
          if("layout/dialog_video_view_0".equals(tag)) {
            return new DialogVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FINGERPRINTDIALOG: {
          if("layout/fingerprint_dialog_0".equals(tag)) {
            return new FingerprintDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fingerprint_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HLGRCUSTOMDIALOGBTN: {
          if("layout/hlgr_custom_dialog_btn_0".equals(tag)) {
            return new HlgrCustomDialogBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hlgr_custom_dialog_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_HLGRDLGBASE: {
          if("layout/hlgr_dlg_base_0".equals(tag)) {
            return new HlgrDlgBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hlgr_dlg_base is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTWITHVALIDATION: {
          if("layout/input_with_validation_0".equals(tag)) {
            return new InputWithValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_with_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIGOPTION: {
          if("layout/layout_config_option_0".equals(tag)) {
            return new LayoutConfigOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_config_option is invalid. Received: " + tag);
        }
        // The menu_item binding is built from a View array, so the single root is wrapped in a
        // one-element array; the View[] overload below builds the same class from the caller's
        // whole array.
        case  LAYOUT_MENUITEM: {
          if("layout/menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        // menu_lobby is wrapped the same way; it and menu_item are the only layouts that the
        // View[] overload also handles.
        case  LAYOUT_MENULOBBY: {
          if("layout/menu_lobby_0".equals(tag)) {
            return new MenuLobbyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for menu_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUREGULATIONS: {
          if("layout/menu_regulations_0".equals(tag)) {
            return new MenuRegulationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_regulations is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUWRAPPERLEFT: {
          if("layout/menu_wrapper_left_0".equals(tag)) {
            return new MenuWrapperLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_wrapper_left is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUWRAPPERLEFTNOREG: {
          if("layout/menu_wrapper_left_no_reg_0".equals(tag)) {
            return new MenuWrapperLeftNoRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_wrapper_left_no_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUWRAPPERTOP: {
          if("layout/menu_wrapper_top_0".equals(tag)) {
            return new MenuWrapperTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_wrapper_top is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULATIONBOTTOMPANELLOGINLOBBY: {
          if("layout/regulation_bottom_panel_login_lobby_0".equals(tag)) {
            return new RegulationBottomPanelLoginLobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for regulation_bottom_panel_login_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_REGULATIONBUTTON: {
          if("layout/regulation_button_0".equals(tag)) {
            return new RegulationButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for regulation_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTDIALOG: {
          if("layout/toast_dialog_0".equals(tag)) {
            return new ToastDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBGAME: {
          if("layout/web_game_0".equals(tag)) {
            return new WebGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_game is invalid. Received: " + tag);
        }
        // Layouts of this build that the first commit's mapper doesn't name
        case  LAYOUT_BJKCHIPVIEW: {
          // From here on several layouts build classes without the Impl suffix, but the
          // constructors take the same component and view arguments as the others.
          if("layout/bjk_chip_view_0".equals(tag)) {
            return new BjkChipViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bjk_chip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        // Two variants share this layout: the "layout/" tag builds
        // LayoutLobbyCategoriesBindingImpl and the "layout-port/" tag builds
        // LayoutLobbyCategoriesBindingPortImpl, so the folder prefix in the root's tag picks the
        // class. Only a tag that matches neither string reaches the exception.
        case  LAYOUT_LAYOUTLOBBYCATEGORIES: {
          if("layout/layout_lobby_categories_0".equals(tag)) {
            return new LayoutLobbyCategoriesBindingImpl(component, view);
          }
          if("layout-port/layout_lobby_categories_0".equals(tag)) {
            return new LayoutLobbyCategoriesBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lobby_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOBBYCONTENT: {
          if("layout/layout_lobby_content_0".equals(tag)) {
            return new LayoutLobbyContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lobby_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRFILTERS: {
          if("layout/lby_hlgr_filters_0".equals(tag)) {
            return new LbyHlgrFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRLIMITEDSEATITEM: {
          if("layout/lby_hlgr_limited_seat_item_0".equals(tag)) {
            return new LbyHlgrLimitedSeatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_limited_seat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRLIMITSDIALOG: {
          if("layout/lby_hlgr_limits_dialog_0".equals(tag)) {
            return new LbyHlgrLimitsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_limits_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRLIMITSITEM: {
          if("layout/lby_hlgr_limits_item_0".equals(tag)) {
            return new LbyHlgrLimitsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_limits_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRNUMBERHISTORYITEM: {
          if("layout/lby_hlgr_number_history_item_0".equals(tag)) {
            return new LbyHlgrNumberHistoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_number_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRSUBCATEGORIESTABLES: {
          if("layout/lby_hlgr_subcategories_tables_0".equals(tag)) {
            return new LbyHlgrSubcategoriesTablesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_subcategories_tables is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYHLGRSUBCATEGORYITEM: {
          if("layout/lby_hlgr_subcategory_item_0".equals(tag)) {
            return new LbyHlgrSubcategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_hlgr_subcategory_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LBYTABLEITEM: {
          if("layout/lby_table_item_0".equals(tag)) {
            return new LbyTableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lby_table_item is invalid. Received: " + tag);
        }
        // Same two-way choice: "layout/lobby_category_0" gives LobbyCategoryBindingImpl and
        // "layout-port/lobby_category_0" gives LobbyCategoryBindingPortImpl.
        case  LAYOUT_LOBBYCATEGORY: {
          if("layout/lobby_category_0".equals(tag)) {
            return new LobbyCategoryBindingImpl(component, view);
          }
          if("layout-port/lobby_category_0".equals(tag)) {
            return new LobbyCategoryBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lobby_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LOBBYHEADER: {
          if("layout/lobby_header_0".equals(tag)) {
            return new LobbyHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lobby_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOBBYTECHINFO: {
          if("layout/lobby_tech_info_0".equals(tag)) {
            return new LobbyTechInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lobby_tech_info is invalid. Received: " + tag);
        }
        // This is the third layout with a portrait variant; the tag prefix decides between
        // SubcategoriesBackgroundBindingImpl and SubcategoriesBackgroundBindingPortImpl.
        case  LAYOUT_SUBCATEGORIESBACKGROUND: {
          if("layout/subcategories_background_0".equals(tag)) {
            return new SubcategoriesBackgroundBindingImpl(component, view);
          }
          if("layout-port/subcategories_background_0".equals(tag)) {
            return new SubcategoriesBackgroundBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subcategories_background is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id has no internal id, because every case entered above
    // returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. A null or empty array returns
   * null before any lookup, and only the tag of views[0] is checked, so the first view must carry
   * "layout/menu_item_0" or "layout/menu_lobby_0".
   */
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
      // Only menu_item and menu_lobby have cases here. Any other mapped layout, such as cmn_login,
      // skips the switch and returns null, even though the single-view overload would bind it.
      switch(localizedLayoutId) {
        // The whole array goes to the same constructor that the single-view overload calls with a
        // one-element array.
        case  LAYOUT_MENUITEM: {
          if("layout/menu_item_0".equals(tag)) {
            return new MenuItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENULOBBY: {
          if("layout/menu_lobby_0".equals(tag)) {
            return new MenuLobbyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for menu_lobby is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a tag string into its R.layout id through InnerLayoutIdLookup. A null tag returns 0
   * before the HashMap is touched, and an unknown tag also returns 0, so 0 is the only not-found
   * value. For example, "layout/lobby_category_0" and "layout-port/lobby_category_0" both return
   * R.layout.lobby_category.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a bindable property id in InnerBrLookup. SparseArray.get gives null for
   * an id with no entry, for example 47 or any id from 74 to 99, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the data binding library's base-adapters mapper, so the
   * library can also consult that mapper for layouts and ids that this one does not answer.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of bindable property names keyed by numeric id, read only by convertBrIdToString. Ids
   * run from 0 to 46, then 48 to 73, then 100 to 103, so an id outside these ranges has no name.
   * The 48 passed to the constructor is an initial capacity, and the array grows to hold all 77
   * entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // In the data binding library, id 0, "_all", stands for every property at once rather than
      // for a single field.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "btnPresenter");
      sKeys.put(3, "data");
      sKeys.put(4, "clientBalance");
      sKeys.put(5, "goldenChips");
      sKeys.put(6, "branding");
      sKeys.put(7, "icon");
      sKeys.put(8, "caption");
      sKeys.put(9, "selectedPath");
      sKeys.put(10, "content");
      sKeys.put(11, "expanded");
      sKeys.put(12, "shown");
      sKeys.put(13, "brandingContext");
      sKeys.put(14, "cancelButtonClickListener");
      sKeys.put(15, "closeListener");
      sKeys.put(16, "fingerprintStatus");
      sKeys.put(17, "nickname");
      sKeys.put(18, "checked");
      sKeys.put(19, "allChips");
      sKeys.put(20, "model");
      sKeys.put(21, "state");
      sKeys.put(22, "text");
      sKeys.put(23, "value");
      sKeys.put(24, "cancelButtonText");
      sKeys.put(25, "goldenPanelExpanded");
      sKeys.put(26, "selectedChip");
      sKeys.put(27, "controller");
      sKeys.put(28, "adapter");
      sKeys.put(29, "presenter");
      sKeys.put(30, "regularChips");
      sKeys.put(31, "tooltipText");
      sKeys.put(32, "isVisible");
      sKeys.put(33, "icons");
      sKeys.put(34, "version");
      sKeys.put(35, "uri");
      sKeys.put(36, "lobbySettingsInitialized");
      sKeys.put(37, "currentLevel");
      sKeys.put(38, "visibilityController");
      sKeys.put(39, "background");
      sKeys.put(40, "hint");
      sKeys.put(41, "name");
      sKeys.put(42, "viewModel");
      sKeys.put(43, "selectedRoom");
      sKeys.put(44, "gameCode");
      sKeys.put(45, "showDot");
      sKeys.put(46, "lobbyBalance");
      // Names of this build that the first commit's mapper doesn't hold
      sKeys.put(48, "amount");
      sKeys.put(49, "category");
      sKeys.put(50, "converter");
      sKeys.put(51, "filterSettings");
      sKeys.put(52, "formattedLimits");
      sKeys.put(53, "free");
      sKeys.put(54, "gameContext");
      sKeys.put(55, "gameLimit");
      sKeys.put(56, "highlighted");
      sKeys.put(57, "imagesLoaded");
      sKeys.put(58, "inFloatingLobby");
      sKeys.put(59, "info");
      sKeys.put(60, "jackpotAlwaysOn");
      sKeys.put(61, "jackpotEnabled");
      sKeys.put(62, "jackpotImageUrl");
      sKeys.put(63, "leftButton");
      sKeys.put(64, "levels");
      sKeys.put(65, "live2Nickname");
      sKeys.put(66, "loading");
      sKeys.put(67, "lobbyContext");
      sKeys.put(68, "number");
      sKeys.put(69, "odd");
      sKeys.put(70, "opened");
      sKeys.put(71, "selected");
      sKeys.put(72, "userData");
      sKeys.put(73, "viewController");
      // Ids 100 to 103 do not follow on from the 48 to 73 run, but a lookup needs only the exact
      // id, so the gap has no effect here.
      sKeys.put(100, "chip");
      sKeys.put(101, "minusEnabled");
      sKeys.put(102, "plusEnabled");
      sKeys.put(103, "favorites");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Its keys are the exact tag strings that getDataBinder
   * compares against. The three layouts with portrait variants appear twice, once per folder
   * prefix, and both keys map to one resource id, so 43 layouts give 46 keys. As a static nested
   * class, it is filled the first time getLayoutId reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/balance_breakdown_holder_0", R.layout.balance_breakdown_holder);
      sKeys.put("layout/balance_breakdown_item_0", R.layout.balance_breakdown_item);
      sKeys.put("layout/bet365_custom_dialog_btn_0", R.layout.bet365_custom_dialog_btn);
      sKeys.put("layout/cmn_login_0", R.layout.cmn_login);
      sKeys.put("layout/cmn_login_webview_0", R.layout.cmn_login_webview);
      sKeys.put("layout/cmn_login_wrapper_0", R.layout.cmn_login_wrapper);
      sKeys.put("layout/cmn_progress_0", R.layout.cmn_progress);
      sKeys.put("layout/config_overlay_0", R.layout.config_overlay);
      sKeys.put("layout/dialog_change_passport_content_0", R.layout.dialog_change_passport_content);
      sKeys.put("layout/dialog_video_view_0", R.layout.dialog_video_view);
      sKeys.put("layout/fingerprint_dialog_0", R.layout.fingerprint_dialog);
      sKeys.put("layout/hlgr_custom_dialog_btn_0", R.layout.hlgr_custom_dialog_btn);
      sKeys.put("layout/hlgr_dlg_base_0", R.layout.hlgr_dlg_base);
      sKeys.put("layout/input_with_validation_0", R.layout.input_with_validation);
      sKeys.put("layout/layout_config_option_0", R.layout.layout_config_option);
      sKeys.put("layout/menu_item_0", R.layout.menu_item);
      sKeys.put("layout/menu_lobby_0", R.layout.menu_lobby);
      sKeys.put("layout/menu_regulations_0", R.layout.menu_regulations);
      sKeys.put("layout/menu_wrapper_left_0", R.layout.menu_wrapper_left);
      sKeys.put("layout/menu_wrapper_left_no_reg_0", R.layout.menu_wrapper_left_no_reg);
      sKeys.put("layout/menu_wrapper_top_0", R.layout.menu_wrapper_top);
      sKeys.put("layout/regulation_bottom_panel_login_lobby_0", R.layout.regulation_bottom_panel_login_lobby);
      sKeys.put("layout/regulation_button_0", R.layout.regulation_button);
      sKeys.put("layout/settings_item_0", R.layout.settings_item);
      sKeys.put("layout/toast_dialog_0", R.layout.toast_dialog);
      sKeys.put("layout/web_game_0", R.layout.web_game);
      // Layouts of this build that the first commit's mapper doesn't name
      sKeys.put("layout/bjk_chip_view_0", R.layout.bjk_chip_view);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/layout_lobby_categories_0", R.layout.layout_lobby_categories);
      // This is a second key for the same layout: the portrait tag resolves to the same resource
      // id as "layout/layout_lobby_categories_0", so getLayoutId cannot tell the two variants
      // apart.
      sKeys.put("layout-port/layout_lobby_categories_0", R.layout.layout_lobby_categories);
      sKeys.put("layout/layout_lobby_content_0", R.layout.layout_lobby_content);
      sKeys.put("layout/lby_hlgr_filters_0", R.layout.lby_hlgr_filters);
      sKeys.put("layout/lby_hlgr_limited_seat_item_0", R.layout.lby_hlgr_limited_seat_item);
      sKeys.put("layout/lby_hlgr_limits_dialog_0", R.layout.lby_hlgr_limits_dialog);
      sKeys.put("layout/lby_hlgr_limits_item_0", R.layout.lby_hlgr_limits_item);
      sKeys.put("layout/lby_hlgr_number_history_item_0", R.layout.lby_hlgr_number_history_item);
      sKeys.put("layout/lby_hlgr_subcategories_tables_0", R.layout.lby_hlgr_subcategories_tables);
      sKeys.put("layout/lby_hlgr_subcategory_item_0", R.layout.lby_hlgr_subcategory_item);
      sKeys.put("layout/lby_table_item_0", R.layout.lby_table_item);
      sKeys.put("layout/lobby_category_0", R.layout.lobby_category);
      sKeys.put("layout-port/lobby_category_0", R.layout.lobby_category);
      sKeys.put("layout/lobby_header_0", R.layout.lobby_header);
      sKeys.put("layout/lobby_tech_info_0", R.layout.lobby_tech_info);
      sKeys.put("layout/subcategories_background_0", R.layout.subcategories_background);
      sKeys.put("layout-port/subcategories_background_0", R.layout.subcategories_background);
    }
  }
}
