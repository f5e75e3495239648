package com.bralevo.live.logic;

import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.IAnalyticsAPI;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.notification.GoldenChipTooltipType;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Triple;
import com.bralevo.live.utils.model.TermsAndCondition;

import java.util.Set;

/**
 * An event posted through EventQueue: a type and, through the type parameter, the kind of data
 * that goes with it. Listeners switch on getType() and read the data with getValue(data).
 */
public final class Event<T> {

    public enum EventType {
        UPDATE,
        SHOW_GENERIC_DIALOG,
        DIALOG_ERROR_SHOW,
        DIALOG_ERROR_SHOW_STRING,
        REMOVE_ALL_DIALOGS,
        CHECK_DIALOGS,
        SHOW_MESSAGE_NOTIFICATION,
        RESPONSIBLE_GAMING_NOTIFICATION,
        CLOSE_DIALOG_NOTIFICATION,
        COMMON_SET_LOADING_ANIMATION,
        DIALOG_PROGRESS_SHOW,
        DIALOG_PROGRESS_HIDE,
        INITIALIZATION,
        LIVE1_DISCONNECTED,
        LIVE2_DISCONNECTED,
        LOGIN_DISABLED_BY_LOCATION,
        BROWSE_TO_TERMS_AND_CONDITIONS,
        CHANGE_PASSWORD_REQUIRED,
        REGISTRATION_SUCCESSFUL,
        RELOAD_LOGIN_PAGE,
        OPEN_URL,
        OPEN_GAME_LOBBY,
        ON_TABLE_JOIN_FAILED,
        CHOOSE_NICKNAME,
        SERVER_TIME_UPDATED,
        WEB_GAME_CLOSED,
        GAME_ACTIVITY_STOPPED,
        CLOSE_GAME_IF_POSSIBLE,
        ON_VIDEO_SIZE,
        // the native lobby
        REQUEST_TABLE_JOIN,
        CLOSE_FLOATING_LOBBY,
        ON_OPEN_FLOATING_LOBBY,
        ON_CLOSE_FLOATING_LOBBY,
        NICKNAME_ERROR,
        // the game tables
        ON_ROUND_STARTED,
        ON_START_BETTING,
        ON_END_BETTING,
        ON_ROUND_FINISHED,
        BALANCE_ACTION,
        DISPLAY_WIN,
        DIALOG_ERROR_LIMIT_SHOW,
        // French and exclusive roulette, the game dialogs
        ROULETTE_TABLE_SWITCHED,
        AUTO_CONFIRM,
        TRAIL_BET,
        MENU_DLG_CLOSE,
        SIMPLE_ANALYTICS,
        TABLE_TEXTURE_UPDATE,
        SHOW_GC_TOOLTIP,
        SHOW_TOOLTIP,
        FAVORITE_BAR_OPEN,
        // the blackjack tables
        UPDATE_AVAILABLE_ACTIONS,
        BJ_SPLIT,
        ON_CARD_RECEIVED,
        ON_PLAYER_ACTION_CONFIRMATION,
        ON_BETS_CONFIRMED,
        SHOW_BUBBLES,
        HISTORY_ADD_ITEM,
        SHOW_CARDS_OVERLAY,
        SHOW_BETS_TO_OTHER,
        // the HiLo table
        BUTTON_CLICKED,
        ON_HILO_CARD_UPDATED
    }

    /** The HiLo table's buttons besides the bets (EVENT_BUTTON_CLICKED). */
    public enum ButtonType {
        COLLECT_SOME, COLLECT_ALL, SKIP
    }

    /** What a balance action does to the balance (EVENT_BALANCE_ACTION). */
    public enum Action {
        WIN
    }

    /** Data: Pair(state, payload), see EventQueue.postUiUpdate. */
    public static final Event<Pair<IUpdatable.State, Object>> EVENT_UPDATE = new Event<>(EventType.UPDATE);

    // dialogs
    /** Data: string resource id of the error text. */
    public static final Event<Integer> EVENT_DIALOG_ERROR_SHOW = new Event<>(EventType.DIALOG_ERROR_SHOW);
    public static final Event<String> EVENT_DIALOG_ERROR_SHOW_STRING = new Event<>(EventType.DIALOG_ERROR_SHOW_STRING);
    /** Data: the type whose queued dialog events are dropped. */
    public static final Event<EventType> EVENT_REMOVE_ALL_DIALOGS = new Event<>(EventType.REMOVE_ALL_DIALOGS);
    public static final Event<Void> EVENT_CHECK_DIALOGS = new Event<>(EventType.CHECK_DIALOGS);
    public static final Event<ShowMessageNotification> EVENT_SHOW_MESSAGE_NOTIFICATION = new Event<>(EventType.SHOW_MESSAGE_NOTIFICATION);
    public static final Event<ResponsibleGamingNotification> EVENT_RESPONSIBLE_GAMING_NOTIFICATION = new Event<>(EventType.RESPONSIBLE_GAMING_NOTIFICATION);
    /** Data: the server dialog id. */
    public static final Event<String> EVENT_CLOSE_DIALOG_NOTIFICATION = new Event<>(EventType.CLOSE_DIALOG_NOTIFICATION);
    /** Data: true shows, false hides the loading animation. */
    public static final Event<Boolean> EVENT_COMMON_SET_LOADING_ANIMATION = new Event<>(EventType.COMMON_SET_LOADING_ANIMATION);
    /** Data: the progress message. */
    public static final Event<String> EVENT_DIALOG_PROGRESS_SHOW = new Event<>(EventType.DIALOG_PROGRESS_SHOW);
    public static final Event<Void> EVENT_DIALOG_PROGRESS_HIDE = new Event<>(EventType.DIALOG_PROGRESS_HIDE);

    // start, connection and login
    /** Data: true when initialization succeeded. */
    public static final Event<Boolean> EVENT_INITIALIZATION = new Event<>(EventType.INITIALIZATION);
    public static final Event<INetworkAPI.Reason> EVENT_LIVE1_DISCONNECTED = new Event<>(EventType.LIVE1_DISCONNECTED);
    public static final Event<INetworkAPI.Reason> EVENT_LIVE2_DISCONNECTED = new Event<>(EventType.LIVE2_DISCONNECTED);
    public static final Event<Void> EVENT_LOGIN_DISABLED_BY_LOCATION = new Event<>(EventType.LOGIN_DISABLED_BY_LOCATION);
    public static final Event<TermsAndCondition> EVENT_BROWSE_TO_TERMS_AND_CONDITIONS = new Event<>(EventType.BROWSE_TO_TERMS_AND_CONDITIONS);
    public static final Event<Void> EVENT_CHANGE_PASSWORD_REQUESTED = new Event<>(EventType.CHANGE_PASSWORD_REQUIRED);
    /** Data: the registered user name. */
    public static final Event<String> EVENT_REGISTRATION_SUCCESSFUL = new Event<>(EventType.REGISTRATION_SUCCESSFUL);
    public static final Event<Void> EVENT_RELOAD_LOGIN = new Event<>(EventType.RELOAD_LOGIN_PAGE);

    // navigation and games
    /** Data: the url to show in the web viewer. */
    public static final Event<String> EVENT_OPEN_URL = new Event<>(EventType.OPEN_URL);
    public static final Event<Void> EVENT_OPEN_GAME_LOBBY = new Event<>(EventType.OPEN_GAME_LOBBY);
    public static final Event<Void> EVENT_ON_TABLE_JOIN_FAILED = new Event<>(EventType.ON_TABLE_JOIN_FAILED);
    /** Data: the suggested nickname. */
    public static final Event<String> EVENT_CHOOSE_NICKNAME = new Event<>(EventType.CHOOSE_NICKNAME);
    /** Data: the formatted server time. */
    public static final Event<String> EVENT_SERVER_TIME_UPDATED = new Event<>(EventType.SERVER_TIME_UPDATED);
    /** Data: true when the page asks to close the game too. */
    public static final Event<Boolean> EVENT_WEB_GAME_CLOSED = new Event<>(EventType.WEB_GAME_CLOSED);
    public static final Event<Void> EVENT_GAME_ACTIVITY_STOPPED = new Event<>(EventType.GAME_ACTIVITY_STOPPED);
    public static final Event<Void> EVENT_CLOSE_GAME_IF_POSSIBLE = new Event<>(EventType.CLOSE_GAME_IF_POSSIBLE);

    // the native lobby
    /** The lobby's pending join request (LobbyContext.getPendingJoinRequest) is to be run. */
    public static final Event<Void> EVENT_REQUEST_TABLE_JOIN = new Event<>(EventType.REQUEST_TABLE_JOIN);
    public static final Event<Void> EVENT_CLOSE_FLOATING_LOBBY = new Event<>(EventType.CLOSE_FLOATING_LOBBY);
    public static final Event<Void> EVENT_ON_OPEN_FLOATING_LOBBY = new Event<>(EventType.ON_OPEN_FLOATING_LOBBY);
    public static final Event<Void> EVENT_ON_CLOSE_FLOATING_LOBBY = new Event<>(EventType.ON_CLOSE_FLOATING_LOBBY);
    /** Data: the error and the rejected nickname. */
    public static final Event<Pair<ChooseNicknameResponse.ErrorType, String>> EVENT_NICKNAME_ERROR = new Event<>(EventType.NICKNAME_ERROR);

    // the game tables
    /** Data: the round id. */
    public static final Event<Long> EVENT_ON_ROUND_STARTED = new Event<>(EventType.ON_ROUND_STARTED);
    public static final Event<Void> EVENT_ON_START_BETTING = new Event<>(EventType.ON_START_BETTING);
    public static final Event<Void> EVENT_ON_END_BETTING = new Event<>(EventType.ON_END_BETTING);
    public static final Event<GameRoundResult> EVENT_ON_ROUND_FINISHED = new Event<>(EventType.ON_ROUND_FINISHED);
    /** Data: the action and its amount (a canceled round's stakes come back as a WIN). */
    public static final Event<Pair<Action, BalanceUnit>> EVENT_BALANCE_ACTION = new Event<>(EventType.BALANCE_ACTION);
    /** Data: the winning number and the player's win. */
    public static final Event<Pair<Integer, BalanceUnit>> EVENT_DISPLAY_WIN = new Event<>(EventType.DISPLAY_WIN);
    /** Data: the limit, in cents, that a bet would exceed. */
    public static final Event<Long> EVENT_DIALOG_ERROR_LIMIT_SHOW = new Event<>(EventType.DIALOG_ERROR_LIMIT_SHOW);
    /** The roulette screen shows another desk (NLTableTransitionManager). */
    public static final Event<Void> EVENT_ROULETTE_TABLE_SWITCHED = new Event<>(EventType.ROULETTE_TABLE_SWITCHED);
    /** The settings' switches of auto-confirm and trail bets. */
    public static final Event<Void> EVENT_AUTO_CONFIRM = new Event<>(EventType.AUTO_CONFIRM);
    public static final Event<Void> EVENT_TRAIL_BET = new Event<>(EventType.TRAIL_BET);
    /** A game's menu dialog (the settings) closed. */
    public static final Event<Void> EVENT_MENU_DLG_CLOSE = new Event<>(EventType.MENU_DLG_CLOSE);
    public static final Event<IAnalyticsAPI.AnalyticsEvent> EVENT_SIMPLE_ANALYTICS = new Event<>(EventType.SIMPLE_ANALYTICS);
    public static final Event<TableTexture> EVENT_TABLE_TEXTURE_UPDATE = new Event<>(EventType.TABLE_TEXTURE_UPDATE);
    public static final Event<GoldenChipTooltipType> EVENT_SHOW_GC_TOOLTIP = new Event<>(EventType.SHOW_GC_TOOLTIP);
    public static final Event<TooltipManager.TooltipState> EVENT_SHOW_TOOLTIP = new Event<>(EventType.SHOW_TOOLTIP);
    public static final Event<Void> EVENT_FAVORITE_BAR_OPEN = new Event<>(EventType.FAVORITE_BAR_OPEN);

    // the blackjack tables
    /** Data: the hand to decide, the actions offered and the decision time (ms). */
    public static final Event<Triple<PlayerPosition, Set<BlackJackAction>, Integer>> EVENT_UPDATE_AVAILABLE_ACTIONS = new Event<>(EventType.UPDATE_AVAILABLE_ACTIONS);
    /** Data: the hand split, and whether it is the player's. */
    public static final Event<Pair<PlayerPosition, Boolean>> EVENT_BJ_SPLIT = new Event<>(EventType.BJ_SPLIT);
    public static final Event<Pair<PlayerPosition, Card>> EVENT_ON_CARD_RECEIVED = new Event<>(EventType.ON_CARD_RECEIVED);
    public static final Event<Pair<PlayerPosition, BlackJackAction>> EVENT_ON_PLAYER_ACTION_CONFIRMATION = new Event<>(EventType.ON_PLAYER_ACTION_CONFIRMATION);
    public static final Event<Void> EVENT_ON_BETS_CONFIRMED = new Event<>(EventType.ON_BETS_CONFIRMED);
    /** The hands' sums were switched on or off (the pref com.bralevo.prefs.showBubbles). */
    public static final Event<Void> EVENT_SHOW_BUBBLES = new Event<>(EventType.SHOW_BUBBLES);
    public static final Event<Void> EVENT_HISTORY_ADD_ITEM = new Event<>(EventType.HISTORY_ADD_ITEM);
    public static final Event<Void> EVENT_SHOW_CARDS_OVERLAY = new Event<>(EventType.SHOW_CARDS_OVERLAY);
    public static final Event<Void> EVENT_SHOW_BETS_TO_OTHER = new Event<>(EventType.SHOW_BETS_TO_OTHER);

    // the HiLo table
    public static final Event<ButtonType> EVENT_BUTTON_CLICKED = new Event<>(EventType.BUTTON_CLICKED);
    /** Data: the card now showing. */
    public static final Event<Card> EVENT_ON_HILO_CARD_UPDATED = new Event<>(EventType.ON_HILO_CARD_UPDATED);

    private final EventType type;

    private Event(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    /** The event's data as its type; listeners receive it untyped. */
    @SuppressWarnings("unchecked")
    public T getValue(Object data) {
        return (T) data;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
