/*
 * Chooses and builds the data binding object for an inflated layout. getDataBinder takes a layout
 * resource id and the root view inflated from it. It reads the root's tag, whose text names the
 * resource folder and the layout, and builds the binding class written for that folder version.
 * The View[] overload does the same for five layouts whose bindings take an array of roots.
 * getLayoutId goes the other way, from a tag to a layout id, and convertBrIdToString turns a
 * numeric binding field id into its name by array position. No method writes any field; the
 * methods agree only through the tag strings and layout ids each one lists.
 */
package android.databinding;

import com.bralevo.live.R;

/**
 * Maps layout ids plus root tags to binding classes, maps tags back to layout ids, and turns
 * binding field ids into names. Nothing is cached between calls, and every call to getDataBinder
 * builds a new binding.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  
  /**
   * Holds no state, so one instance can serve any number of views and threads.
   */
  public DataBinderMapperImpl() {
  }
  
  /**
   * Picks the binding class for one inflated root view. layoutId chooses the layout, and the
   * root's tag chooses which folder version of it was inflated. Each version can hold different
   * views, so each has its own binding class. A null tag throws RuntimeException, a tag that
   * matches no branch throws IllegalArgumentException, and a layoutId with no case returns null.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view,int layoutId) {
    // Case labels must be constant expressions, so each R.layout value used here has to be a
    // compile-time constant. No two of them may be equal, or the switch will not compile.
    switch(layoutId) {
      // This layout has three folder versions, each with its own class. "layout-port" gives
      // ActionsPanelBindingPortImpl, "layout" gives ActionsPanelBindingImpl and
      // "layout-sw720dp-port" gives ActionsPanelBindingSw720dpPortImpl. A new folder version needs
      // its own branch here; otherwise views inflated from it throw below.
      case R.layout.actions_panel: {
        // Tags have the form "<folder>/<layout>_0" and are compared with equals called on the
        // literal. A tag that is not a String, or differs only in case, matches nothing and
        // reaches the IllegalArgumentException.
        final Object tag = view.getTag();
        // Checked first so that a missing tag reports its own RuntimeException rather than the
        // invalid-tag message.
        if(tag == null) {
          // A plain RuntimeException is thrown here, not IllegalArgumentException. A caller that
          // catches only IllegalArgumentException therefore still sees a missing tag propagate.
          // Every case in this switch runs the null check before any equals test, and the
          // lby_table_placeholders case of the View[] overload does the same.
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/actions_panel_0".equals(tag)) {
          // The order of the branches does not decide the result. Each test is an exact equals on
          // a different literal, so at most one can pass. Trace: a root tagged
          // "layout-port/actions_panel_0" passes the null check, matches here, and a new
          // ActionsPanelBindingPortImpl over that root is returned. getLayoutId maps the same tag
          // back to R.layout.actions_panel.
          return new com.bralevo.live.databinding.ActionsPanelBindingPortImpl(bindingComponent, view);
        } else if ("layout/actions_panel_0".equals(tag)) {
          // A root inflated from the plain folder carries "layout/actions_panel_0". It fails the
          // port test above, matches here and gets ActionsPanelBindingImpl. Two roots passed with
          // the same layoutId can therefore get different binding classes, depending only on their
          // tags.
          return new com.bralevo.live.databinding.ActionsPanelBindingImpl(bindingComponent, view);
        } else if ("layout-sw720dp-port/actions_panel_0".equals(tag)) {
          // The caller passes the same layoutId for all three versions, so layoutId alone cannot
          // choose among these three classes. The tag on the root makes the choice, and a root
          // tagged "layout-sw720dp-port/actions_panel_0" gets the Sw720dpPort class.
          return new com.bralevo.live.databinding.ActionsPanelBindingSw720dpPortImpl(bindingComponent, view);
        }
        // Reached for any non-null tag that names another layout or another folder. The message
        // includes the tag that was received.
        throw new IllegalArgumentException("The tag for actions_panel is invalid. Received: " + tag);
      }
      // This layout has only one folder version, so only "layout/actions_root_0" is accepted.
      // Trace: a root tagged "layout-port/actions_root_0" passes the null check, fails the one
      // equals test and reaches the throw below, whose message ends with that tag. getLayoutId
      // lists only the plain tag for this layout.
      case R.layout.actions_root: {
        // Each case reads the tag into its own local inside its own braces. That is why the same
        // name, tag, can be declared again in every case without a compile error.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/actions_root_0".equals(tag)) {
          return new com.bralevo.live.databinding.ActionsRootBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for actions_root is invalid. Received: " + tag);
      }
      // This case has the same shape as actions_root. Each call builds a new object, so two calls
      // with one root give two separate ActivityConfigBinding instances over the same view. A
      // caller that wants one binding per root has to keep the first result.
      case R.layout.activity_config: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/activity_config_0".equals(tag)) {
          return new com.bralevo.live.databinding.ActivityConfigBinding(bindingComponent, view);
        }
        // The concatenation calls toString on the non-null tag. A tag that is not a String, such
        // as an Integer 7, still gives a readable message: "The tag for activity_config is
        // invalid. Received: 7".
        throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
      }
      // This layout is separate from layout_bj_history_hand and layout_bj_history_hand_info
      // further down. They have different ids and different tags, and equals compares whole
      // strings. A root from one of those layouts, passed with this id, therefore throws instead
      // of binding.
      case R.layout.bj_history_hand_titles: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bj_history_hand_titles_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjHistoryHandTitlesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bj_history_hand_titles is invalid. Received: " + tag);
      }
      // Only "layout/bj_history_item_0" is accepted. The layout has no port or sw720dp version in
      // this switch or in getLayoutId.
      case R.layout.bj_history_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bj_history_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bj_history_item is invalid. Received: " + tag);
      }
      // bj_leave_button and bj_sit_button are neighbouring cases with their own tags. If a root of
      // one is passed with the other's id, it reaches a tag test that fails, and the
      // IllegalArgumentException names the layout of the id, not the layout of the root.
      case R.layout.bj_leave_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bj_leave_button_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjLeaveButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bj_leave_button is invalid. Received: " + tag);
      }
      case R.layout.bj_sit_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bj_sit_button_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjSitButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bj_sit_button is invalid. Received: " + tag);
      }
      // The layout name is a single word, so the tag is "layout/buttons_0". The "_0" suffix is
      // part of the compared text, so a tag such as "layout/buttons" without it does not match and
      // throws.
      case R.layout.buttons: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/buttons_0".equals(tag)) {
          return new com.bralevo.live.databinding.ButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buttons is invalid. Received: " + tag);
      }
      // Only the root's tag is inspected. Its type and its children are not checked here, and the
      // view goes to the binding constructor exactly as passed.
      case R.layout.card_bubbles_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/card_bubbles_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.CardBubblesViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_bubbles_view is invalid. Received: " + tag);
      }
      // chat_message and chat_user_input are separate layouts with separate cases. Each accepts
      // only its own plain-folder tag.
      case R.layout.chat_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/chat_message_0".equals(tag)) {
          return new com.bralevo.live.databinding.ChatMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_message is invalid. Received: " + tag);
      }
      case R.layout.chat_user_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/chat_user_input_0".equals(tag)) {
          return new com.bralevo.live.databinding.ChatUserInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_user_input is invalid. Received: " + tag);
      }
      // chip_item and chip_panel share a prefix but not a tag. "layout/chip_item_0" is accepted
      // only under R.layout.chip_item, and the chip_panel case rejects it.
      case R.layout.chip_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/chip_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.ChipItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chip_item is invalid. Received: " + tag);
      }
      case R.layout.chip_panel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/chip_panel_0".equals(tag)) {
          return new com.bralevo.live.databinding.ChipPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chip_panel is invalid. Received: " + tag);
      }
      // cmn_login_webview and cmn_login_wrapper differ only after their shared prefix. Each case
      // compares the full tag, so neither accepts the other's root.
      case R.layout.cmn_login_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_login_webview_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnLoginWebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_login_webview is invalid. Received: " + tag);
      }
      // This case and the one above it each build a different binding class. Passing a wrapper
      // root with the webview id therefore throws instead of silently building the wrong class.
      case R.layout.cmn_login_wrapper: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_login_wrapper_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnLoginWrapperBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_login_wrapper is invalid. Received: " + tag);
      }
      // bindingComponent is handed to the constructor as received. This method neither checks nor
      // keeps it, so whatever the caller passed, including null, goes to the binding.
      case R.layout.dialog_buy_in: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_buy_in_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogBuyInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_in is invalid. Received: " + tag);
      }
      // The layout name is long, but the rule is unchanged: "layout/" plus the name plus "_0",
      // compared exactly. Any change to the layout's name has to be made in this literal, in the
      // error message and in getLayoutId.
      case R.layout.dialog_change_passport_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_change_passport_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogChangePassportContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_passport_content is invalid. Received: " + tag);
      }
      case R.layout.dialog_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_chat_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat is invalid. Received: " + tag);
      }
      case R.layout.dialog_jackpot: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_jackpot_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogJackpotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_jackpot is invalid. Received: " + tag);
      }
      // dialog_jp_entry_content and dialog_jp_welcome_content below are two layouts with two ids.
      // Each accepts only its own tag, so swapping their ids at a call site throws.
      case R.layout.dialog_jp_entry_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_jp_entry_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogJpEntryContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_jp_entry_content is invalid. Received: " + tag);
      }
      case R.layout.dialog_jp_welcome_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_jp_welcome_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogJpWelcomeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_jp_welcome_content is invalid. Received: " + tag);
      }
      case R.layout.dialog_tips: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_tips_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogTipsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
      }
      // Only the plain folder tag is accepted. getLayoutId maps "layout/dialog_video_view_0" back
      // to this id, so that round trip lands on this case again.
      case R.layout.dialog_video_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/dialog_video_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.DialogVideoViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_view is invalid. Received: " + tag);
      }
      // The tag contains the whole layout name, underscores included, so only
      // "layout/game_italian_regulation_panel_0" is accepted.
      case R.layout.game_italian_regulation_panel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/game_italian_regulation_panel_0".equals(tag)) {
          return new com.bralevo.live.databinding.GameItalianRegulationPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_italian_regulation_panel is invalid. Received: " + tag);
      }
      // golden_chip_selector and golden_chip_vertical_selector are two layouts. The word
      // "vertical" inside the second tag is enough for the equals test to tell them apart.
      case R.layout.golden_chip_selector: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/golden_chip_selector_0".equals(tag)) {
          return new com.bralevo.live.databinding.GoldenChipSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for golden_chip_selector is invalid. Received: " + tag);
      }
      case R.layout.golden_chip_vertical_selector: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/golden_chip_vertical_selector_0".equals(tag)) {
          return new com.bralevo.live.databinding.GoldenChipVerticalSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for golden_chip_vertical_selector is invalid. Received: " + tag);
      }
      // hlgr_custom_dialog_btn and hlgr_dlg_base, the next case, are two plain-folder layouts with
      // separate binding classes.
      case R.layout.hlgr_custom_dialog_btn: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/hlgr_custom_dialog_btn_0".equals(tag)) {
          return new com.bralevo.live.databinding.HlgrCustomDialogBtnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hlgr_custom_dialog_btn is invalid. Received: " + tag);
      }
      case R.layout.hlgr_dlg_base: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/hlgr_dlg_base_0".equals(tag)) {
          return new com.bralevo.live.databinding.HlgrDlgBaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hlgr_dlg_base is invalid. Received: " + tag);
      }
      // jackpot_item_layout, jackpot_switcher and jackpot_ticker_holder come next, one after
      // another. Each has one plain-folder tag and one binding class.
      case R.layout.jackpot_item_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/jackpot_item_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.JackpotItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jackpot_item_layout is invalid. Received: " + tag);
      }
      case R.layout.jackpot_switcher: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/jackpot_switcher_0".equals(tag)) {
          return new com.bralevo.live.databinding.JackpotSwitcherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jackpot_switcher is invalid. Received: " + tag);
      }
      case R.layout.jackpot_ticker_holder: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/jackpot_ticker_holder_0".equals(tag)) {
          return new com.bralevo.live.databinding.JackpotTickerHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for jackpot_ticker_holder is invalid. Received: " + tag);
      }
      // The layout name itself begins with "layout_", so its tag reads
      // "layout/layout_bj_history_bubble_0": the first "layout" is the folder and the second
      // begins the name. A tag with either one missing is rejected.
      case R.layout.layout_bj_history_bubble: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_bj_history_bubble_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBjHistoryBubbleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bj_history_bubble is invalid. Received: " + tag);
      }
      case R.layout.layout_bj_history_cards: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_bj_history_cards_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBjHistoryCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bj_history_cards is invalid. Received: " + tag);
      }
      // "layout-port" gives LayoutBjHistoryHandBindingPortImpl and "layout" gives
      // LayoutBjHistoryHandBindingImpl. The tags differ, so the order of the two checks does not
      // matter.
      case R.layout.layout_bj_history_hand: {
        // Trace: "layout/layout_bj_history_hand_0" passes the null check, fails the port test,
        // passes the plain test and gives LayoutBjHistoryHandBindingImpl. The port tag gives the
        // PortImpl class, and any other tag throws.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/layout_bj_history_hand_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBjHistoryHandBindingPortImpl(bindingComponent, view);
        } else if ("layout/layout_bj_history_hand_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBjHistoryHandBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bj_history_hand is invalid. Received: " + tag);
      }
      // This layout's name extends layout_bj_history_hand, but it has its own id. It accepts only
      // its own plain tag and has no port version.
      case R.layout.layout_bj_history_hand_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_bj_history_hand_info_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBjHistoryHandInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bj_history_hand_info is invalid. Received: " + tag);
      }
      // Only the plain folder tag is accepted. The binding class has no Impl suffix, as is the
      // case for the other single-version layouts here.
      case R.layout.layout_config_option: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_config_option_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutConfigOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_config_option is invalid. Received: " + tag);
      }
      case R.layout.layout_decision_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_decision_icon_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutDecisionIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_decision_icon is invalid. Received: " + tag);
      }
      case R.layout.layout_insurance_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_insurance_icon_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutInsuranceIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_insurance_icon is invalid. Received: " + tag);
      }
      // layout_key_value and layout_key_value_gc_icon, below, are separate cases. A root tagged
      // "layout/layout_key_value_gc_icon_0" does not pass this case, even though its tag starts
      // with this layout's name, because equals compares the whole string.
      case R.layout.layout_key_value: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_key_value_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutKeyValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_key_value is invalid. Received: " + tag);
      }
      case R.layout.layout_key_value_gc_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_key_value_gc_icon_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutKeyValueGcIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_key_value_gc_icon is invalid. Received: " + tag);
      }
      // "layout" gives LayoutLobbyCategoriesBindingImpl and "layout-port" gives
      // LayoutLobbyCategoriesBindingPortImpl. Both tags also appear in getLayoutId.
      case R.layout.layout_lobby_categories: {
        // Trace: "layout-port/layout_lobby_categories_0" passes the null check, fails the plain
        // test, passes the port test and gives LayoutLobbyCategoriesBindingPortImpl. Unlike
        // several other two-folder cases, this one tests the plain folder first.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_lobby_categories_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutLobbyCategoriesBindingImpl(bindingComponent, view);
        } else if ("layout-port/layout_lobby_categories_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutLobbyCategoriesBindingPortImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lobby_categories is invalid. Received: " + tag);
      }
      // layout_lobby_content has a single plain-folder version. Only layout_lobby_categories,
      // above, has a port version among the lobby layouts whose names start with layout_.
      case R.layout.layout_lobby_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_lobby_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutLobbyContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lobby_content is invalid. Received: " + tag);
      }
      // layout_my_bets and layout_my_bets_item are separate ids. An item root passed with the
      // my_bets id fails the tag test and throws.
      case R.layout.layout_my_bets: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_my_bets_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutMyBetsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_bets is invalid. Received: " + tag);
      }
      case R.layout.layout_my_bets_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_my_bets_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutMyBetsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_bets_item is invalid. Received: " + tag);
      }
      // layout_roulette_history and its bet_item, bets_total, list_item, page1 and page2 relatives
      // are six separate ids, each with its own case and tag. Of these six, only list_item and
      // page1 have port versions.
      case R.layout.layout_roulette_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_roulette_history_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_roulette_history is invalid. Received: " + tag);
      }
      case R.layout.layout_roulette_history_bet_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_roulette_history_bet_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryBetItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_roulette_history_bet_item is invalid. Received: " + tag);
      }
      case R.layout.layout_roulette_history_bets_total: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_roulette_history_bets_total_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryBetsTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_roulette_history_bets_total is invalid. Received: " + tag);
      }
      // "layout" gives LayoutRouletteHistoryListItemBindingImpl and "layout-port" gives
      // LayoutRouletteHistoryListItemBindingPortImpl.
      case R.layout.layout_roulette_history_list_item: {
        // Trace: "layout/layout_roulette_history_list_item_0" passes the first test and gives
        // LayoutRouletteHistoryListItemBindingImpl.
        // "layout-port/layout_roulette_history_list_item_0" fails it, passes the second and gives
        // the PortImpl class.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_roulette_history_list_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryListItemBindingImpl(bindingComponent, view);
        } else if ("layout-port/layout_roulette_history_list_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryListItemBindingPortImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_roulette_history_list_item is invalid. Received: " + tag);
      }
      // "layout-port" gives LayoutRouletteHistoryPage1BindingPortImpl and "layout" gives
      // LayoutRouletteHistoryPage1BindingImpl. Page2 below has only the plain folder version.
      case R.layout.layout_roulette_history_page1: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/layout_roulette_history_page1_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryPage1BindingPortImpl(bindingComponent, view);
        } else if ("layout/layout_roulette_history_page1_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryPage1BindingImpl(bindingComponent, view);
        }
        // The message format is the same as in the other cases; only the spacing in the source
        // differs.
        throw new IllegalArgumentException("The tag for layout_roulette_history_page1 is invalid. Received: "+ tag);
      }
      case R.layout.layout_roulette_history_page2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_roulette_history_page2_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutRouletteHistoryPage2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_roulette_history_page2 is invalid. Received: " + tag);
      }
      // layout_seat_caption has a single plain-folder version.
      case R.layout.layout_seat_caption: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_seat_caption_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutSeatCaptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_seat_caption is invalid. Received: " + tag);
      }
      // "layout-port" gives LayoutStatisticsBindingPortImpl and "layout" gives
      // LayoutStatisticsBindingImpl. The two sibling statistics layouts below accept only the
      // plain folder.
      case R.layout.layout_statistics: {
        // Trace: "layout-port/layout_statistics_0" passes the null check, matches the first test
        // and gives LayoutStatisticsBindingPortImpl. "layout/layout_statistics_0" gives
        // LayoutStatisticsBindingImpl.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/layout_statistics_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutStatisticsBindingPortImpl(bindingComponent, view);
        } else if ("layout/layout_statistics_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutStatisticsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_statistics is invalid. Received: " + tag);
      }
      // This layout's tag shares the "layout_statistics" start with the case above, but as a whole
      // string it differs, so each case accepts only its own roots.
      case R.layout.layout_statistics_linear_diagram: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_statistics_linear_diagram_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutStatisticsLinearDiagramBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_statistics_linear_diagram is invalid. Received: " + tag);
      }
      case R.layout.layout_statistics_other: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_statistics_other_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutStatisticsOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_statistics_other is invalid. Received: " + tag);
      }
      // The layout name is spelled "layoute" in the id, the tags and the class names alike; all of
      // them must stay in step or the tag comparison fails. "layout-port" gives the PortImpl class
      // and "layout" gives the Impl class.
      case R.layout.layoute_roulette_history_round_info: {
        // Trace: "layout-port/layoute_roulette_history_round_info_0" matches the first test and
        // gives the PortImpl class. A tag spelled with "layout_" in place of "layoute_" fails both
        // tests and throws.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/layoute_roulette_history_round_info_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayouteRouletteHistoryRoundInfoBindingPortImpl(bindingComponent, view);
        } else if ("layout/layoute_roulette_history_round_info_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayouteRouletteHistoryRoundInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layoute_roulette_history_round_info is invalid. Received: " + tag);
      }
      // The seven lby_hlgr_ cases from here on, from filters to subcategory_item, each accept only
      // the plain folder tag.
      case R.layout.lby_hlgr_filters: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_filters_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrFiltersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_filters is invalid. Received: " + tag);
      }
      case R.layout.lby_hlgr_limited_seat_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_limited_seat_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrLimitedSeatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_limited_seat_item is invalid. Received: " + tag);
      }
      case R.layout.lby_hlgr_limits_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_limits_dialog_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrLimitsDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_limits_dialog is invalid. Received: " + tag);
      }
      case R.layout.lby_hlgr_limits_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_limits_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrLimitsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_limits_item is invalid. Received: " + tag);
      }
      case R.layout.lby_hlgr_number_history_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_number_history_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrNumberHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_number_history_item is invalid. Received: " + tag);
      }
      // lby_hlgr_subcategories_tables and lby_hlgr_subcategory_item, next, differ by a few letters
      // in the middle of their names. Exact equals keeps their roots apart.
      case R.layout.lby_hlgr_subcategories_tables: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_subcategories_tables_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrSubcategoriesTablesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_subcategories_tables is invalid. Received: " + tag);
      }
      case R.layout.lby_hlgr_subcategory_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_hlgr_subcategory_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyHlgrSubcategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_hlgr_subcategory_item is invalid. Received: " + tag);
      }
      // lby_table_item takes a single view. The next case, lby_table_placeholders, is the one that
      // wraps its root in an array.
      case R.layout.lby_table_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_table_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LbyTableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lby_table_item is invalid. Received: " + tag);
      }
      // These binding classes take a View[] even for a single root, so the view is wrapped in a
      // one-element array. The View[] overload accepts the same two tags for this layout.
      case R.layout.lby_table_placeholders: {
        // Trace: "layout-port/lby_table_placeholders_0" passes the null check, fails the plain
        // test and reaches the port branch below, which builds LbyTablePlaceholdersBindingPortImpl
        // over a one-element array holding this view.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_table_placeholders_0".equals(tag)) {
          // The one-element array means the binding sees exactly one root, the view passed in.
          return new com.bralevo.live.databinding.LbyTablePlaceholdersBindingImpl(bindingComponent, new android.view.View[]{view});
        } else if ("layout-port/lby_table_placeholders_0".equals(tag)) {
          // The array is created here on each call, so the binding holds an array that only this
          // call made, containing this one view.
          return new com.bralevo.live.databinding.LbyTablePlaceholdersBindingPortImpl(bindingComponent, new android.view.View[]{view});
        }
        // Reached by a non-null tag from any folder other than plain or port. The View[] overload
        // throws the same message for the same tag.
        throw new IllegalArgumentException("The tag for lby_table_placeholders is invalid. Received: " + tag);
      }
      // Three limits_sliding_dialog layouts follow (item, simple_item and title). Each accepts
      // only its own plain tag and builds its own single-view binding.
      case R.layout.limits_sliding_dialog_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/limits_sliding_dialog_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LimitsSlidingDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for limits_sliding_dialog_item is invalid. Received: " + tag);
      }
      case R.layout.limits_sliding_dialog_simple_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/limits_sliding_dialog_simple_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.LimitsSlidingDialogSimpleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for limits_sliding_dialog_simple_item is invalid. Received: " + tag);
      }
      case R.layout.limits_sliding_dialog_title: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/limits_sliding_dialog_title_0".equals(tag)) {
          return new com.bralevo.live.databinding.LimitsSlidingDialogTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for limits_sliding_dialog_title is invalid. Received: " + tag);
      }
      // MenuGameBinding also takes a View[], so the root is wrapped. Only the plain "layout"
      // folder tag is accepted here, while the View[] overload reads no tag for this layout.
      case R.layout.menu_game: {
        // The two overloads differ for this layout. With a root tagged "layout-port/menu_game_0",
        // this case throws IllegalArgumentException, while the View[] overload with the same root
        // in an array returns a MenuGameBinding without looking at the tag.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_game_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuGameBinding(bindingComponent, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for menu_game is invalid. Received: " + tag);
      }
      // Wrapped in a one-element array for the same reason as menu_game. Only the plain "layout"
      // tag is accepted.
      case R.layout.menu_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_item_0".equals(tag)) {
          // The root is wrapped in a new one-element array, as in the menu_game case.
          return new com.bralevo.live.databinding.MenuItemBinding(bindingComponent, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
      }
      // Wrapped in a one-element array like menu_game. The View[] overload also reaches
      // MenuLobbyBinding for this layout without reading any tag.
      case R.layout.menu_lobby: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_lobby_0".equals(tag)) {
          // A null tag throws in this overload before the array is built. The View[] overload for
          // menu_lobby would build the binding anyway.
          return new com.bralevo.live.databinding.MenuLobbyBinding(bindingComponent, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for menu_lobby is invalid. Received: " + tag);
      }
      // Unlike the menu_game, menu_item and menu_lobby cases above, this binding takes the single
      // view, not an array.
      case R.layout.menu_regulations: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_regulations_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuRegulationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_regulations is invalid. Received: " + tag);
      }
      // menu_wrapper_left, menu_wrapper_left_no_reg and the later menu_wrapper_top are three ids.
      // Each accepts only its own plain tag, and all three take a single view rather than an
      // array.
      case R.layout.menu_wrapper_left: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_wrapper_left_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuWrapperLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_wrapper_left is invalid. Received: " + tag);
      }
      case R.layout.menu_wrapper_left_no_reg: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_wrapper_left_no_reg_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuWrapperLeftNoRegBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_wrapper_left_no_reg is invalid. Received: " + tag);
      }
      // Ten new_rlt_ layouts follow, through new_rlt_special_vertical. Each has exactly one
      // plain-folder tag and one single-view binding class.
      case R.layout.new_rlt_betting_deskview_nl: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_betting_deskview_nl_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltBettingDeskviewNlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_betting_deskview_nl is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_french_betting_desk: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_french_betting_desk_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltFrenchBettingDeskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_french_betting_desk is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_french_game_desk: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_french_game_desk_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltFrenchGameDeskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_french_game_desk is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_french_special_desk: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_french_special_desk_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltFrenchSpecialDeskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_french_special_desk is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_game_deskview_nl: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_game_deskview_nl_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltGameDeskviewNlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_game_deskview_nl is invalid. Received: " + tag);
      }
      // new_rlt_neighbors_horizontal and new_rlt_neighbors_vertical are separate ids that differ
      // only in their last word. A root of one passed with the other's id throws.
      case R.layout.new_rlt_neighbors_horizontal: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_neighbors_horizontal_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltNeighborsHorizontalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_neighbors_horizontal is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_neighbors_vertical: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_neighbors_vertical_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltNeighborsVerticalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_neighbors_vertical is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_special_deskview_nl: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_special_deskview_nl_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltSpecialDeskviewNlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_special_deskview_nl is invalid. Received: " + tag);
      }
      // The special_horizontal and special_vertical cases pair up the same way as the neighbors
      // pair above.
      case R.layout.new_rlt_special_horizontal: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_special_horizontal_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltSpecialHorizontalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_special_horizontal is invalid. Received: " + tag);
      }
      case R.layout.new_rlt_special_vertical: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_rlt_special_vertical_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewRltSpecialVerticalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_rlt_special_vertical is invalid. Received: " + tag);
      }
      // This layout is separate from regulation_icons, next, and from lobby_regulation_icons
      // further down. All three accept only their own plain tags.
      case R.layout.regulation_bottom_panel_login_lobby: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/regulation_bottom_panel_login_lobby_0".equals(tag)) {
          return new com.bralevo.live.databinding.RegulationBottomPanelLoginLobbyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for regulation_bottom_panel_login_lobby is invalid. Received: " + tag);
      }
      case R.layout.regulation_icons: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/regulation_icons_0".equals(tag)) {
          return new com.bralevo.live.databinding.RegulationIconsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for regulation_icons is invalid. Received: " + tag);
      }
      case R.layout.report_issue_entry: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/report_issue_entry_0".equals(tag)) {
          return new com.bralevo.live.databinding.ReportIssueEntryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_issue_entry is invalid. Received: " + tag);
      }
      // rlt_footer and rlt_header are adjacent here. rlt_round_timer and rlt_video_container come
      // later in the second run of names. All four are plain-folder only.
      case R.layout.rlt_footer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/rlt_footer_0".equals(tag)) {
          return new com.bralevo.live.databinding.RltFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rlt_footer is invalid. Received: " + tag);
      }
      case R.layout.rlt_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/rlt_header_0".equals(tag)) {
          return new com.bralevo.live.databinding.RltHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rlt_header is invalid. Received: " + tag);
      }
      // roulette_main has a single version, unlike roulette_game_content further down, which has
      // three.
      case R.layout.roulette_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/roulette_main_0".equals(tag)) {
          return new com.bralevo.live.databinding.RouletteMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for roulette_main is invalid. Received: " + tag);
      }
      // "layout" gives ScorecardsLayoutBindingImpl and "layout-sw720dp" gives
      // ScorecardsLayoutBindingSw720dpImpl. The second folder has no orientation qualifier, so it
      // covers both orientations on the devices it applies to.
      case R.layout.scorecards_layout: {
        // Trace: "layout-sw720dp/scorecards_layout_0" fails the plain test, passes the second and
        // gives ScorecardsLayoutBindingSw720dpImpl. A "layout-sw720dp-port" tag is not listed for
        // this layout, so it throws.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/scorecards_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.ScorecardsLayoutBindingImpl(bindingComponent, view);
        } else if ("layout-sw720dp/scorecards_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.ScorecardsLayoutBindingSw720dpImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scorecards_layout is invalid. Received: " + tag);
      }
      // "layout-sw720dp" gives ScorecardsLayoutMaximizedBindingSw720dpImpl and "layout" gives
      // ScorecardsLayoutMaximizedBindingImpl, matching the folders of scorecards_layout above.
      case R.layout.scorecards_layout_maximized: {
        // This case tests the sw720dp tag first, the reverse of scorecards_layout above. Because
        // the tests are exact and the tags are distinct, the result for each tag is unaffected.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-sw720dp/scorecards_layout_maximized_0".equals(tag)) {
          return new com.bralevo.live.databinding.ScorecardsLayoutMaximizedBindingSw720dpImpl(bindingComponent, view);
        } else if ("layout/scorecards_layout_maximized_0".equals(tag)) {
          return new com.bralevo.live.databinding.ScorecardsLayoutMaximizedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scorecards_layout_maximized is invalid. Received: " + tag);
      }
      // settings_item has a single plain-folder version.
      case R.layout.settings_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/settings_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.SettingsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
      }
      // sm_baccarat_droprect and the later baccarat_drop_rect have similar names but separate ids,
      // tags and binding classes.
      case R.layout.sm_baccarat_droprect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/sm_baccarat_droprect_0".equals(tag)) {
          return new com.bralevo.live.databinding.SmBaccaratDroprectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sm_baccarat_droprect is invalid. Received: " + tag);
      }
      // timer_progress_bar and the later cmn_timer_progress_bar are two ids. A root of one passed
      // with the other's id fails the tag test and throws.
      case R.layout.timer_progress_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/timer_progress_bar_0".equals(tag)) {
          return new com.bralevo.live.databinding.TimerProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timer_progress_bar is invalid. Received: " + tag);
      }
      case R.layout.tips_chip_selector: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/tips_chip_selector_0".equals(tag)) {
          return new com.bralevo.live.databinding.TipsChipSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tips_chip_selector is invalid. Received: " + tag);
      }
      // toast_dialog has a single plain-folder version.
      case R.layout.toast_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/toast_dialog_0".equals(tag)) {
          return new com.bralevo.live.databinding.ToastDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toast_dialog is invalid. Received: " + tag);
      }
      case R.layout.vertical_actions_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/vertical_actions_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.VerticalActionsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vertical_actions_layout is invalid. Received: " + tag);
      }
      // video_lock_button has a single plain-folder version. switch_camera_button further down is
      // a separate id with its own case.
      case R.layout.video_lock_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/video_lock_button_0".equals(tag)) {
          return new com.bralevo.live.databinding.VideoLockButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_lock_button is invalid. Received: " + tag);
      }
      case R.layout.watcher_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/watcher_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.WatcherViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for watcher_view is invalid. Received: " + tag);
      }
      // The names begin again at b here, after watcher_view. A switch on int constants jumps
      // straight to the matching label, so this placement changes nothing.
      case R.layout.baccarat_action_horizontal_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/baccarat_action_horizontal_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.BaccaratActionHorizontalLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for baccarat_action_horizontal_layout is invalid. Received: " + tag);
      }
      case R.layout.baccarat_drop_rect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/baccarat_drop_rect_0".equals(tag)) {
          return new com.bralevo.live.databinding.BaccaratDropRectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for baccarat_drop_rect is invalid. Received: " + tag);
      }
      // balance_breakdown_item has a single plain-folder version.
      case R.layout.balance_breakdown_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/balance_breakdown_item_0".equals(tag)) {
          return new com.bralevo.live.databinding.BalanceBreakdownItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for balance_breakdown_item is invalid. Received: " + tag);
      }
      // bcr_chip_view, bjk_chip_view and hilo_chip_view are three chip view layouts with three
      // ids. Each accepts only its own plain tag.
      case R.layout.bcr_chip_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bcr_chip_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.BcrChipViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bcr_chip_view is invalid. Received: " + tag);
      }
      case R.layout.bcr_vertical_chips_selector: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bcr_vertical_chips_selector_0".equals(tag)) {
          return new com.bralevo.live.databinding.BcrVerticalChipsSelectorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bcr_vertical_chips_selector is invalid. Received: " + tag);
      }
      // bj_betting_view_cards has a single plain-folder version.
      case R.layout.bj_betting_view_cards: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bj_betting_view_cards_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjBettingViewCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bj_betting_view_cards is invalid. Received: " + tag);
      }
      case R.layout.bjk_chip_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bjk_chip_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjkChipViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bjk_chip_view is invalid. Received: " + tag);
      }
      case R.layout.bjk_player_tab: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/bjk_player_tab_0".equals(tag)) {
          return new com.bralevo.live.databinding.BjkPlayerTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bjk_player_tab is invalid. Received: " + tag);
      }
      // "layout" gives BlackjackMainBindingImpl and "layout-port" gives
      // BlackjackMainBindingPortImpl.
      case R.layout.blackjack_main: {
        // Trace: getLayoutId("layout-port/blackjack_main_0") returns R.layout.blackjack_main.
        // Passing that id here with the same root passes the null check, fails the plain test,
        // passes the port test and builds BlackjackMainBindingPortImpl.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/blackjack_main_0".equals(tag)) {
          return new com.bralevo.live.databinding.BlackjackMainBindingImpl(bindingComponent, view);
        } else if ("layout-port/blackjack_main_0".equals(tag)) {
          return new com.bralevo.live.databinding.BlackjackMainBindingPortImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for blackjack_main is invalid. Received: " + tag);
      }
      case R.layout.cmn_chip_panel_nl: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_chip_panel_nl_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnChipPanelNlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_chip_panel_nl is invalid. Received: " + tag);
      }
      // cmn_game_flexible has a single plain-folder version.
      case R.layout.cmn_game_flexible: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_game_flexible_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnGameFlexibleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_game_flexible is invalid. Received: " + tag);
      }
      // cmn_progress has a single plain-folder version.
      case R.layout.cmn_progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_progress_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_progress is invalid. Received: " + tag);
      }
      case R.layout.cmn_timer_progress_bar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/cmn_timer_progress_bar_0".equals(tag)) {
          return new com.bralevo.live.databinding.CmnTimerProgressBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmn_timer_progress_bar is invalid. Received: " + tag);
      }
      // complete_bets has a single plain-folder version.
      case R.layout.complete_bets: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/complete_bets_0".equals(tag)) {
          return new com.bralevo.live.databinding.CompleteBetsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for complete_bets is invalid. Received: " + tag);
      }
      // config_overlay and activity_config, earlier, are separate layouts with separate binding
      // classes.
      case R.layout.config_overlay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/config_overlay_0".equals(tag)) {
          return new com.bralevo.live.databinding.ConfigOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for config_overlay is invalid. Received: " + tag);
      }
      // "layout-port" gives DealerMessageLayoutBindingPortImpl and "layout" gives
      // DealerMessageLayoutBindingImpl.
      case R.layout.dealer_message_layout: {
        // Trace: "layout-port/dealer_message_layout_0" matches the first test and gives the
        // PortImpl class. "layout/dealer_message_layout_0" gives the Impl class.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/dealer_message_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.DealerMessageLayoutBindingPortImpl(bindingComponent, view);
        } else if ("layout/dealer_message_layout_0".equals(tag)) {
          return new com.bralevo.live.databinding.DealerMessageLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dealer_message_layout is invalid. Received: " + tag);
      }
      // Only the "layout-sw720dp-port" tag is accepted. A view tagged with any other folder throws
      // IllegalArgumentException here, and getLayoutId also has a case for the sw720dp-port tag
      // alone.
      case R.layout.game_baccarat_main_part: {
        // Trace: a root tagged "layout/game_baccarat_main_part_0" is not null, fails the single
        // test and throws. getLayoutId returns 0 for that tag, and getDataBinder with id 0 returns
        // null, so this tag never reaches a binding.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-sw720dp-port/game_baccarat_main_part_0".equals(tag)) {
          return new com.bralevo.live.databinding.GameBaccaratMainPartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_baccarat_main_part is invalid. Received: " + tag);
      }
      // hilo_chip_view and hilo_stake_view, next, are separate ids, each with one plain-folder
      // tag.
      case R.layout.hilo_chip_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/hilo_chip_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.HiloChipViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hilo_chip_view is invalid. Received: " + tag);
      }
      case R.layout.hilo_stake_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/hilo_stake_view_0".equals(tag)) {
          return new com.bralevo.live.databinding.HiloStakeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for hilo_stake_view is invalid. Received: " + tag);
      }
      // insurance_popup and layout_insurance_icon, earlier, are two layouts. Each accepts only its
      // own tag.
      case R.layout.insurance_popup: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/insurance_popup_0".equals(tag)) {
          return new com.bralevo.live.databinding.InsurancePopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for insurance_popup is invalid. Received: " + tag);
      }
      // layout_bet_all_some has a single plain-folder version.
      case R.layout.layout_bet_all_some: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/layout_bet_all_some_0".equals(tag)) {
          return new com.bralevo.live.databinding.LayoutBetAllSomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_bet_all_some is invalid. Received: " + tag);
      }
      // "layout" gives LobbyCategoryBindingImpl and "layout-port" gives
      // LobbyCategoryBindingPortImpl.
      case R.layout.lobby_category: {
        // Trace: "layout-port/lobby_category_0" fails the plain test, passes the port test and
        // gives LobbyCategoryBindingPortImpl. getLayoutId maps both of this layout's tags to
        // R.layout.lobby_category.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lobby_category_0".equals(tag)) {
          return new com.bralevo.live.databinding.LobbyCategoryBindingImpl(bindingComponent, view);
        } else if ("layout-port/lobby_category_0".equals(tag)) {
          return new com.bralevo.live.databinding.LobbyCategoryBindingPortImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lobby_category is invalid. Received: " + tag);
      }
      // lobby_header and new_game_header are separate layouts, each accepting only its own plain
      // tag.
      case R.layout.lobby_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lobby_header_0".equals(tag)) {
          return new com.bralevo.live.databinding.LobbyHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lobby_header is invalid. Received: " + tag);
      }
      case R.layout.lobby_regulation_icons: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lobby_regulation_icons_0".equals(tag)) {
          return new com.bralevo.live.databinding.LobbyRegulationIconsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lobby_regulation_icons is invalid. Received: " + tag);
      }
      // lobby_tech_info and the later new_tech_info_panel are separate ids with separate binding
      // classes.
      case R.layout.lobby_tech_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lobby_tech_info_0".equals(tag)) {
          return new com.bralevo.live.databinding.LobbyTechInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lobby_tech_info is invalid. Received: " + tag);
      }
      // Wrapped in a one-element array like menu_game. Only the plain "layout" tag is accepted
      // here.
      case R.layout.menu_broken_game: {
        // Trace: "layout/menu_broken_game_0" passes the null check, matches, and gives a
        // MenuBrokenGameBinding over a new one-element array. Any other tag throws here, though
        // the View[] overload would accept it.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_broken_game_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuBrokenGameBinding(bindingComponent, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for menu_broken_game is invalid. Received: " + tag);
      }
      case R.layout.menu_wrapper_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/menu_wrapper_top_0".equals(tag)) {
          return new com.bralevo.live.databinding.MenuWrapperTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_wrapper_top is invalid. Received: " + tag);
      }
      // new_game_header has a single plain-folder version.
      case R.layout.new_game_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_game_header_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewGameHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_game_header is invalid. Received: " + tag);
      }
      case R.layout.new_tech_info_panel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/new_tech_info_panel_0".equals(tag)) {
          return new com.bralevo.live.databinding.NewTechInfoPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_tech_info_panel is invalid. Received: " + tag);
      }
      // password_validation has a single plain-folder version.
      case R.layout.password_validation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/password_validation_0".equals(tag)) {
          return new com.bralevo.live.databinding.PasswordValidationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for password_validation is invalid. Received: " + tag);
      }
      // rlt_round_timer has a single plain-folder version.
      case R.layout.rlt_round_timer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/rlt_round_timer_0".equals(tag)) {
          return new com.bralevo.live.databinding.RltRoundTimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rlt_round_timer is invalid. Received: " + tag);
      }
      case R.layout.rlt_video_container: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/rlt_video_container_0".equals(tag)) {
          return new com.bralevo.live.databinding.RltVideoContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rlt_video_container is invalid. Received: " + tag);
      }
      // Three folder versions: "layout" gives RouletteGameContentBindingImpl, "layout-port" gives
      // RouletteGameContentBindingPortImpl and "layout-sw720dp-port" gives
      // RouletteGameContentBindingSw720dpPortImpl. All three tags map back to
      // roulette_game_content in getLayoutId.
      case R.layout.roulette_game_content: {
        // Trace: "layout-sw720dp-port/roulette_game_content_0" fails the plain and port tests,
        // passes the third and gives RouletteGameContentBindingSw720dpPortImpl.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/roulette_game_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.RouletteGameContentBindingImpl(bindingComponent, view);
        } else if ("layout-port/roulette_game_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.RouletteGameContentBindingPortImpl(bindingComponent, view);
        } else if ("layout-sw720dp-port/roulette_game_content_0".equals(tag)) {
          return new com.bralevo.live.databinding.RouletteGameContentBindingSw720dpPortImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for roulette_game_content is invalid. Received: " + tag);
      }
      // sm_video_container and rlt_video_container are separate ids. Each accepts only its own
      // plain tag.
      case R.layout.sm_video_container: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/sm_video_container_0".equals(tag)) {
          return new com.bralevo.live.databinding.SmVideoContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sm_video_container is invalid. Received: " + tag);
      }
      // "layout-port" gives SubcategoriesBackgroundBindingPortImpl and "layout" gives
      // SubcategoriesBackgroundBindingImpl.
      case R.layout.subcategories_background: {
        // Trace: "layout-port/subcategories_background_0" matches the first test and gives the
        // PortImpl class. Both of this layout's tags are listed in getLayoutId.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout-port/subcategories_background_0".equals(tag)) {
          return new com.bralevo.live.databinding.SubcategoriesBackgroundBindingPortImpl(bindingComponent, view);
        } else if ("layout/subcategories_background_0".equals(tag)) {
          return new com.bralevo.live.databinding.SubcategoriesBackgroundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subcategories_background is invalid. Received: " + tag);
      }
      // This is the last case of the switch. A layoutId that matches none of the cases above skips
      // every tag check and goes straight to the null return.
      case R.layout.switch_camera_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/switch_camera_button_0".equals(tag)) {
          return new com.bralevo.live.databinding.SwitchCameraButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for switch_camera_button is invalid. Received: " + tag);
      }
    }
    // Reached for any layoutId without a case, including 0, which getLayoutId returns for null or
    // unknown tags. Nothing is thrown on this path.
    return null;
  }

  /**
   * Overload for bindings whose constructor takes an array of root views. Only five layouts have a
   * case here; every other id returns null.
   */
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views,int layoutId) {
    // layoutId is used here only to choose a case. A layout with no case in this switch returns
    // null, even when the array holds correctly tagged roots.
    switch(layoutId) {
      // This is the only case in this overload that checks a tag, and it accepts the same two tags
      // as the single-view case for this layout.
      case R.layout.lby_table_placeholders: {
        // Only the first root's tag is read. An empty array throws ArrayIndexOutOfBoundsException
        // and a null array throws NullPointerException, both before any tag check.
        final Object tag = views[0].getTag();
        // Only views[0] decides the result. Later roots in the array may carry any tag, or none,
        // without changing the class that is chosen.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if ("layout/lby_table_placeholders_0".equals(tag)) {
          // Unlike the single-view overload, which wraps one root, this call passes the caller's
          // whole array. Trace: two roots, the first tagged "layout/lby_table_placeholders_0",
          // give a LbyTablePlaceholdersBindingImpl built over both.
          return new com.bralevo.live.databinding.LbyTablePlaceholdersBindingImpl(bindingComponent, views);
        } else if ("layout-port/lby_table_placeholders_0".equals(tag)) {
          // A first root tagged "layout-port/lby_table_placeholders_0" gives the PortImpl class
          // over the full array.
          return new com.bralevo.live.databinding.LbyTablePlaceholdersBindingPortImpl(bindingComponent, views);
        }
        // A first root tagged for another layout, such as "layout/lby_table_item_0", is not null,
        // fails both tests and throws here.
        throw new IllegalArgumentException("The tag for lby_table_placeholders is invalid. Received: " + tag);
      }
      // These four build from the whole array without reading any tag. Every folder version
      // therefore gets the same class, and a null tag does not throw.
      case R.layout.menu_broken_game:
        // The caller's array goes to the constructor directly; no copy is made here and its length
        // is not checked.
        return new com.bralevo.live.databinding.MenuBrokenGameBinding(bindingComponent, views);
      case R.layout.menu_game:
        // This returns a binding for any tag on the roots. A port-tagged root that the single-view
        // overload rejects for menu_game is accepted here.
        return new com.bralevo.live.databinding.MenuGameBinding(bindingComponent, views);
      case R.layout.menu_item:
        // Same as above for menu_item: no tag is read and no null check is made.
        return new com.bralevo.live.databinding.MenuItemBinding(bindingComponent, views);
      case R.layout.menu_lobby:
        // This is the last case of the overload. The constructor receives the roots in the order
        // the caller put them in the array.
        return new com.bralevo.live.databinding.MenuLobbyBinding(bindingComponent, views);
    }
    // Any other layoutId returns null here, including layouts the single-view overload handles,
    // such as actions_panel.
    return null;
  }

  /**
   * Maps a root view tag to the layout id it belongs to; each qualifier folder's tag is listed
   * separately.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a String throws NullPointerException for null, so null has to be handled before
    // the switch. Null and any unknown tag both give 0, which Android never uses as a resource id,
    // so 0 cannot be taken for a real layout.
    if (tag == null) {
      // A null tag and an unknown tag both end at 0. getDataBinder with layoutId 0 matches no case
      // in either overload and returns null, so this chain ends in null rather than an exception.
      return 0;
    }
    // Several tags can map to one id, since each folder version of a layout has its own tag.
    // Example: "layout/scorecards_layout_0" and "layout-sw720dp/scorecards_layout_0" both give
    // R.layout.scorecards_layout, so the tag cannot be recovered from the id. Matching is exact
    // and case-sensitive, and the order of the cases has no effect.
    switch(tag) {
      // Each label returns at once, so no case falls through to the next. Java rejects duplicate
      // String labels at compile time, so one tag can map to only one layout id.
      case "layout/layout_bj_history_bubble_0":
        return R.layout.layout_bj_history_bubble;
      case "layout/bj_history_hand_titles_0":
        return R.layout.bj_history_hand_titles;
      case "layout/layout_roulette_history_bet_item_0":
        return R.layout.layout_roulette_history_bet_item;
      case "layout/report_issue_entry_0":
        return R.layout.report_issue_entry;
      case "layout/dialog_jackpot_0":
        return R.layout.dialog_jackpot;
      case "layout/cmn_progress_0":
        return R.layout.cmn_progress;
      // This is the first of the two dealer_message_layout tags. The plain
      // "layout/dealer_message_layout_0" label later in this switch returns the same id.
      case "layout-port/dealer_message_layout_0":
        return R.layout.dealer_message_layout;
      case "layout/layout_bet_all_some_0":
        return R.layout.layout_bet_all_some;
      case "layout/new_rlt_french_betting_desk_0":
        return R.layout.new_rlt_french_betting_desk;
      case "layout/sm_video_container_0":
        return R.layout.sm_video_container;
      case "layout/lobby_category_0":
        return R.layout.lobby_category;
      case "layout/tips_chip_selector_0":
        return R.layout.tips_chip_selector;
      case "layout/subcategories_background_0":
        return R.layout.subcategories_background;
      case "layout/lobby_tech_info_0":
        return R.layout.lobby_tech_info;
      case "layout/layout_key_value_0":
        return R.layout.layout_key_value;
      case "layout/layout_roulette_history_0":
        return R.layout.layout_roulette_history;
      // This is the second tag for subcategories_background, after the plain one above. Both
      // return one id, and getDataBinder then reads the tag again to choose between the Impl and
      // PortImpl classes.
      case "layout-port/subcategories_background_0":
        return R.layout.subcategories_background;
      case "layout/layout_config_option_0":
        return R.layout.layout_config_option;
      case "layout/lby_table_item_0":
        return R.layout.lby_table_item;
      // actions_panel has three tags spread through this switch: sw720dp-port here, then port,
      // then plain. All three return R.layout.actions_panel.
      case "layout-sw720dp-port/actions_panel_0":
        return R.layout.actions_panel;
      case "layout/layoute_roulette_history_round_info_0":
        return R.layout.layoute_roulette_history_round_info;
      case "layout/activity_config_0":
        return R.layout.activity_config;
      case "layout/layout_lobby_categories_0":
        return R.layout.layout_lobby_categories;
      case "layout/rlt_video_container_0":
        return R.layout.rlt_video_container;
      case "layout/baccarat_drop_rect_0":
        return R.layout.baccarat_drop_rect;
      case "layout/jackpot_ticker_holder_0":
        return R.layout.jackpot_ticker_holder;
      case "layout/cmn_chip_panel_nl_0":
        return R.layout.cmn_chip_panel_nl;
      case "layout/lby_hlgr_subcategory_item_0":
        return R.layout.lby_hlgr_subcategory_item;
      case "layout/settings_item_0":
        return R.layout.settings_item;
      case "layout/insurance_popup_0":
        return R.layout.insurance_popup;
      case "layout/layout_key_value_gc_icon_0":
        return R.layout.layout_key_value_gc_icon;
      case "layout/menu_lobby_0":
        return R.layout.menu_lobby;
      case "layout/jackpot_switcher_0":
        return R.layout.jackpot_switcher;
      // The port and plain statistics tags sit side by side and give the same id.
      // layout_statistics_linear_diagram and layout_statistics_other have their own plain tags and
      // their own ids.
      case "layout-port/layout_statistics_0":
        return R.layout.layout_statistics;
      case "layout/layout_statistics_0":
        return R.layout.layout_statistics;
      case "layout/dealer_message_layout_0":
        return R.layout.dealer_message_layout;
      case "layout/limits_sliding_dialog_item_0":
        return R.layout.limits_sliding_dialog_item;
      case "layout-port/layout_lobby_categories_0":
        return R.layout.layout_lobby_categories;
      case "layout-port/layout_roulette_history_list_item_0":
        return R.layout.layout_roulette_history_list_item;
      case "layout-port/actions_panel_0":
        return R.layout.actions_panel;
      case "layout/limits_sliding_dialog_simple_item_0":
        return R.layout.limits_sliding_dialog_simple_item;
      case "layout/menu_regulations_0":
        return R.layout.menu_regulations;
      case "layout/baccarat_action_horizontal_layout_0":
        return R.layout.baccarat_action_horizontal_layout;
      case "layout/lobby_regulation_icons_0":
        return R.layout.lobby_regulation_icons;
      case "layout/layout_bj_history_cards_0":
        return R.layout.layout_bj_history_cards;
      case "layout/layout_statistics_linear_diagram_0":
        return R.layout.layout_statistics_linear_diagram;
      // This is the only tag listed for game_baccarat_main_part.
      // "layout/game_baccarat_main_part_0" has no label, so it reaches the final return of 0,
      // which matches getDataBinder rejecting that tag.
      case "layout-sw720dp-port/game_baccarat_main_part_0":
        return R.layout.game_baccarat_main_part;
      case "layout-port/layout_roulette_history_page1_0":
        return R.layout.layout_roulette_history_page1;
      case "layout/scorecards_layout_0":
        return R.layout.scorecards_layout;
      case "layout/dialog_video_view_0":
        return R.layout.dialog_video_view;
      case "layout/golden_chip_selector_0":
        return R.layout.golden_chip_selector;
      case "layout/dialog_change_passport_content_0":
        return R.layout.dialog_change_passport_content;
      case "layout/layout_roulette_history_bets_total_0":
        return R.layout.layout_roulette_history_bets_total;
      case "layout/bj_betting_view_cards_0":
        return R.layout.bj_betting_view_cards;
      case "layout/rlt_round_timer_0":
        return R.layout.rlt_round_timer;
      case "layout/watcher_view_0":
        return R.layout.watcher_view;
      case "layout/lobby_header_0":
        return R.layout.lobby_header;
      case "layout/bjk_chip_view_0":
        return R.layout.bjk_chip_view;
      case "layout/video_lock_button_0":
        return R.layout.video_lock_button;
      case "layout/dialog_buy_in_0":
        return R.layout.dialog_buy_in;
      // "layout-port/blackjack_main_0" and "layout/blackjack_main_0", further down, both return
      // R.layout.blackjack_main.
      case "layout-port/blackjack_main_0":
        return R.layout.blackjack_main;
      case "layout/dialog_chat_0":
        return R.layout.dialog_chat;
      case "layout/new_rlt_french_special_desk_0":
        return R.layout.new_rlt_french_special_desk;
      case "layout/new_tech_info_panel_0":
        return R.layout.new_tech_info_panel;
      case "layout/cmn_login_webview_0":
        return R.layout.cmn_login_webview;
      case "layout/vertical_actions_layout_0":
        return R.layout.vertical_actions_layout;
      case "layout/bjk_player_tab_0":
        return R.layout.bjk_player_tab;
      case "layout/layout_decision_icon_0":
        return R.layout.layout_decision_icon;
      case "layout-sw720dp/scorecards_layout_0":
        return R.layout.scorecards_layout;
      case "layout/chat_message_0":
        return R.layout.chat_message;
      case "layout/layout_roulette_history_page1_0":
        return R.layout.layout_roulette_history_page1;
      case "layout/layout_roulette_history_page2_0":
        return R.layout.layout_roulette_history_page2;
      case "layout/balance_breakdown_item_0":
        return R.layout.balance_breakdown_item;
      case "layout/cmn_login_wrapper_0":
        return R.layout.cmn_login_wrapper;
      case "layout/timer_progress_bar_0":
        return R.layout.timer_progress_bar;
      case "layout/rlt_header_0":
        return R.layout.rlt_header;
      case "layout/golden_chip_vertical_selector_0":
        return R.layout.golden_chip_vertical_selector;
      // Only the plain menu_game tag is listed, so a port-folder tag gives 0 here, even though the
      // View[] overload of getDataBinder reads no tag for this layout.
      case "layout/menu_game_0":
        return R.layout.menu_game;
      case "layout/regulation_icons_0":
        return R.layout.regulation_icons;
      case "layout/regulation_bottom_panel_login_lobby_0":
        return R.layout.regulation_bottom_panel_login_lobby;
      case "layout/jackpot_item_layout_0":
        return R.layout.jackpot_item_layout;
      case "layout/layout_my_bets_0":
        return R.layout.layout_my_bets;
      case "layout/layout_lobby_content_0":
        return R.layout.layout_lobby_content;
      case "layout/menu_item_0":
        return R.layout.menu_item;
      case "layout/actions_panel_0":
        return R.layout.actions_panel;
      case "layout/cmn_timer_progress_bar_0":
        return R.layout.cmn_timer_progress_bar;
      case "layout/menu_wrapper_top_0":
        return R.layout.menu_wrapper_top;
      case "layout/hilo_chip_view_0":
        return R.layout.hilo_chip_view;
      case "layout/dialog_tips_0":
        return R.layout.dialog_tips;
      case "layout/lby_hlgr_filters_0":
        return R.layout.lby_hlgr_filters;
      case "layout/layout_bj_history_hand_info_0":
        return R.layout.layout_bj_history_hand_info;
      case "layout/scorecards_layout_maximized_0":
        return R.layout.scorecards_layout_maximized;
      case "layout/hilo_stake_view_0":
        return R.layout.hilo_stake_view;
      // roulette_game_content has three tags in this switch: sw720dp-port here, then port and
      // plain further down. Each one returns the same id.
      case "layout-sw720dp-port/roulette_game_content_0":
        return R.layout.roulette_game_content;
      case "layout/dialog_jp_entry_content_0":
        return R.layout.dialog_jp_entry_content;
      case "layout/lby_hlgr_subcategories_tables_0":
        return R.layout.lby_hlgr_subcategories_tables;
      case "layout/bj_history_item_0":
        return R.layout.bj_history_item;
      case "layout/layout_roulette_history_list_item_0":
        return R.layout.layout_roulette_history_list_item;
      case "layout/chat_user_input_0":
        return R.layout.chat_user_input;
      case "layout/new_rlt_neighbors_horizontal_0":
        return R.layout.new_rlt_neighbors_horizontal;
      case "layout/roulette_main_0":
        return R.layout.roulette_main;
      case "layout-port/roulette_game_content_0":
        return R.layout.roulette_game_content;
      case "layout/layout_seat_caption_0":
        return R.layout.layout_seat_caption;
      case "layout/blackjack_main_0":
        return R.layout.blackjack_main;
      case "layout/game_italian_regulation_panel_0":
        return R.layout.game_italian_regulation_panel;
      case "layout/actions_root_0":
        return R.layout.actions_root;
      case "layout/lby_hlgr_number_history_item_0":
        return R.layout.lby_hlgr_number_history_item;
      case "layout/buttons_0":
        return R.layout.buttons;
      case "layout/lby_hlgr_limits_item_0":
        return R.layout.lby_hlgr_limits_item;
      case "layout/chip_item_0":
        return R.layout.chip_item;
      // The port tag keeps the "layoute" spelling of the name.
      // "layout-port/layout_roulette_history_round_info_0" is not listed and gives 0.
      case "layout-port/layoute_roulette_history_round_info_0":
        return R.layout.layoute_roulette_history_round_info;
      case "layout/dialog_jp_welcome_content_0":
        return R.layout.dialog_jp_welcome_content;
      case "layout/complete_bets_0":
        return R.layout.complete_bets;
      case "layout/chip_panel_0":
        return R.layout.chip_panel;
      case "layout/password_validation_0":
        return R.layout.password_validation;
      case "layout/new_game_header_0":
        return R.layout.new_game_header;
      case "layout/layout_my_bets_item_0":
        return R.layout.layout_my_bets_item;
      case "layout/new_rlt_game_deskview_nl_0":
        return R.layout.new_rlt_game_deskview_nl;
      case "layout/new_rlt_special_horizontal_0":
        return R.layout.new_rlt_special_horizontal;
      case "layout/lby_hlgr_limits_dialog_0":
        return R.layout.lby_hlgr_limits_dialog;
      case "layout/bj_leave_button_0":
        return R.layout.bj_leave_button;
      case "layout/toast_dialog_0":
        return R.layout.toast_dialog;
      case "layout/bcr_chip_view_0":
        return R.layout.bcr_chip_view;
      case "layout/menu_broken_game_0":
        return R.layout.menu_broken_game;
      case "layout/hlgr_custom_dialog_btn_0":
        return R.layout.hlgr_custom_dialog_btn;
      case "layout/layout_bj_history_hand_0":
        return R.layout.layout_bj_history_hand;
      case "layout/switch_camera_button_0":
        return R.layout.switch_camera_button;
      case "layout/lby_hlgr_limited_seat_item_0":
        return R.layout.lby_hlgr_limited_seat_item;
      case "layout/card_bubbles_view_0":
        return R.layout.card_bubbles_view;
      case "layout/sm_baccarat_droprect_0":
        return R.layout.sm_baccarat_droprect;
      case "layout/menu_wrapper_left_0":
        return R.layout.menu_wrapper_left;
      case "layout/config_overlay_0":
        return R.layout.config_overlay;
      case "layout/new_rlt_french_game_desk_0":
        return R.layout.new_rlt_french_game_desk;
      // scorecards_layout_maximized has the same two folders as scorecards_layout, plain and
      // sw720dp. This is its sw720dp tag, and the plain tag appears earlier in the switch.
      case "layout-sw720dp/scorecards_layout_maximized_0":
        return R.layout.scorecards_layout_maximized;
      case "layout/layout_insurance_icon_0":
        return R.layout.layout_insurance_icon;
      case "layout/new_rlt_neighbors_vertical_0":
        return R.layout.new_rlt_neighbors_vertical;
      case "layout/new_rlt_special_deskview_nl_0":
        return R.layout.new_rlt_special_deskview_nl;
      case "layout/limits_sliding_dialog_title_0":
        return R.layout.limits_sliding_dialog_title;
      case "layout/bcr_vertical_chips_selector_0":
        return R.layout.bcr_vertical_chips_selector;
      case "layout/lby_table_placeholders_0":
        return R.layout.lby_table_placeholders;
      case "layout/new_rlt_betting_deskview_nl_0":
        return R.layout.new_rlt_betting_deskview_nl;
      case "layout/roulette_game_content_0":
        return R.layout.roulette_game_content;
      case "layout/bj_sit_button_0":
        return R.layout.bj_sit_button;
      case "layout/layout_statistics_other_0":
        return R.layout.layout_statistics_other;
      case "layout/new_rlt_special_vertical_0":
        return R.layout.new_rlt_special_vertical;
      case "layout/menu_wrapper_left_no_reg_0":
        return R.layout.menu_wrapper_left_no_reg;
      // This is the port partner of "layout/layout_bj_history_hand_0". Both give
      // R.layout.layout_bj_history_hand.
      case "layout-port/layout_bj_history_hand_0":
        return R.layout.layout_bj_history_hand;
      case "layout/cmn_game_flexible_0":
        return R.layout.cmn_game_flexible;
      case "layout/rlt_footer_0":
        return R.layout.rlt_footer;
      // This is the port partner of "layout/lobby_category_0". Both give R.layout.lobby_category.
      case "layout-port/lobby_category_0":
        return R.layout.lobby_category;
      case "layout/hlgr_dlg_base_0":
        return R.layout.hlgr_dlg_base;
      // This is the last label and the port partner of "layout/lby_table_placeholders_0". The
      // shared id works with either getDataBinder overload, since both have a case for
      // lby_table_placeholders.
      case "layout-port/lby_table_placeholders_0":
        return R.layout.lby_table_placeholders;
    }
    // Reached by a non-null tag with no matching label, such as one in a different case or one
    // without the "_0" suffix.
    return 0;
  }

  /**
   * Looks up a field id by position in InnerBrLookup.sKeys. An id in range gives the stored name,
   * and any other value gives null with no exception. The range test runs before the read, so the
   * index is never negative or past the end.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Declared before the test and left null. The in-range branch returns the array element
    // without going through this variable.
    String tmpVal = null;
    // localId is used directly as an array index, so sKeys[i] must be the name whose id is i.
    // Inserting or removing a name shifts every later id by one. Example: 0 gives "_all" and 1
    // gives "action"; -1 or sKeys.length gives null instead of throwing.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    // tmpVal is never reassigned, so every out-of-range id returns null.
    return tmpVal;
  }

  /**
   * Because the table sits in a nested class, the array is built only when convertBrIdToString
   * first reads sKeys, not when this mapper is loaded. Java initialises a nested class on first
   * use of its static field.
   */
  private static class InnerBrLookup {
    /**
     * Names are looked up by position, so the order matters as much as the content. Matching is
     * case-sensitive, so "bjContext" and "bjcontext" are two separate entries at two separate
     * positions.
     */
    static String[] sKeys = new String[]{"_all", "action", "actionIcon", "activePosition", "adapter", "alertErrorText", "alertTextVisible", "allChips", "amount", "animationDuration", "animationUpdate", "backgroundColor", "balanceManager", "betManager", "betStats", "bettingRoundOver", "bias", "bjContext", "bjcontext", "branding", "brandingContext", "canceledHands", "caption", "cardBublesVisible", "cards", "cardsUpdate", "category", "checked", "chip", "cleanCardBubles", "clientBalance", "closeListener", "completeBetsState", "config", "confirmButtonSelected", "contentDescription", "context", "controller", "converter", "currencySignVisible", "currentActionType", "currentContext", "currentDecisionTime", "currentDesk", "currentLevel", "currentNeighborsDistrict", "currentStreamType", "currentTableName", "data", "dealerInfo", "dealerMessage", "dealerMessageText", "digitalOverlay", "disabledPositions", "discoballPortraitVisible", "discoballVisible", "earlyInsurance", "eligiblePositions", "expanded", "favorites", "filterSettings", "focusBinding", "formattedLimits", "free", "freeSeatsCount", "gameCode", "gameContext", "gameFlowState", "gameLimit", "gameLimits", "goldenChips", "goldenPanelExpanded", "hand", "handleVisibility", "handler", "hasConfirmedBet", "hasJackpotBet", "hasNewMessage", "hideChips", "highlighted", "hiloContext", "hint", "hintTextVisible", "icon", "imagesLoaded", "inFloatingLobby", "info", "insuranceAvailable", "insured", "isEnabled", "isSplit", "isVisible", "isWatcher", "italianTableInfo", "item", "jackpotAlwaysOn", "jackpotEnabled", "jackpotImageUrl", "jackpotInfo", "jackpotLevel", "jackpotMessage", "jackpotOn", "jackpotState", "key", "leftButton", "levels", "listener", "live2Nickname", "loading", "lobbyBalance", "lobbyContext", "mainSeat", "manager", "message", "minusEnabled", "model", "moreInfoClickListener", "multiplaceBetAllowed", "myLastActivePosition", "myPosition", "myPositionIndex", "name", "needDrawBubbles", "nickname", "number", "occupiedSeatsCount", "odd", "opened", "page", "player", "playerBubbleVisible", "playerPositionStats", "plusEnabled", "popupInfo", "position", "presenter", "regularChips", "regulationContentConfig", "regulationIconsConfig", "remainingTime", "requestedSeatCount", "rightCaptionColor", "rouletteContext", "roundResults", "seat", "selected", "selectedChip", "selectedEarlyAction", "selectedItem", "selectedPath", "sendEnabled", "showChips", "showDot", "showGCTooltip", "showSideBets", "shown", "small", "splitSeat", "stake", "stakeBettingMode", "state", "stats", "stringValue", "sum", "tableTexture", "text", "tooltipText", "tutorialClickListener", "ubjTakenSeats", "underlineEnabled", "unreadMessagesCount", "uri", "userData", "value", "version", "vertical", "videoSize", "viewController", "viewMode", "viewModeAutoSwitchLocked", "viewModel", "visibilityController", "visible"};
  }
}
