/*
 * Coordinates navigation after login. UpdateBrokenGamesConditionalTask holds one condition for
 * Live1 and one for Live2 game data. Its runnable plays the broken blackjack games one at a time:
 * the table opens, onActivityCreated requests the round, and finishBrokenGame closes it and moves
 * on, with the lobby opening when the queue is empty. goToLobby separately builds the webgame
 * lobby URL after obtaining two temp tokens in a chain. The login-screen signals go to
 * LoginActivityConditionTask. initialize must run before the other methods because it creates
 * updateTask and loginTask and sets apiFactory.
 */
package com.bralevo.live.navigation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.KotlinUtils;
import com.bralevo.live.utils.StringUtils;
import com.bralevo.live.utils.TokenType;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NavigationManager {

    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_DEPOSIT_URL = "deposit";

    // Parameter names used to fill game wrapper url
    public static final String PARAM_GAME_CODE = "[gameCode]";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_CREFERER = "creferer";
    public static final String PARAM_TEMP_TOKEN = "temptoken";
    public static final String PARAM_LIVE2_TEMP_TOKEN = "live2ttoken";
    public static final String PARAM_LANG = "lang";
    public static final String PARAM_WRAPPER_IDENTIFIER = "wrapperIdentifier";
    public static final String DELEGATE_RUNTIME_CALLS = "delegateRuntimeCalls";

    private LoginActivityConditionTask loginTask;

    private APIFactory apiFactory;

    private List<JackpotOfflineGame> jackpotOfflineGames = new ArrayList<>();

    private UpdateBrokenGamesConditionalTask updateTask;

    /** The broken blackjack games the login left, to be played to their end. */
    private final LinkedList<BrokenGameInfo> brokenGames = new LinkedList<>();

    volatile BrokenGameState state = BrokenGameState.DATA_PENDING;

    public void onLive1LoginSuccess(final String component, final String sessionToken) {
        // Live1 keeps no broken games of its own.
        updateTask.onLiveGames();
        // The Live1 condition is marked before Live2 login starts with the same component.
        CoreWrapper.loginLive2(component);
    }

    public void onVersionRestricted() {
        // The restriction flag is set before the new live API is shut down.
        U.app().setVersionRestricted(true);
        apiFactory.getNewLiveApi().shutdown();
    }

    /**
     * The params map is filled here and later by both token callbacks. The lobby opens only after
     * the general GAMEPLAY token and then the Live2 token both arrive.
     */
    public void goToLobby() {
        final Map<String, String> params = new HashMap<>();
        CommonApplication application = U.app();
        String login = application.getUserData().getLogin();
        boolean uppercaseUser = application.getConfig().features.uppercaseUser;
        params.put(PARAM_USERNAME, uppercaseUser ? login.toUpperCase() : login);
        params.put(PARAM_GAME_CODE, "lobby");
        params.put(DELEGATE_RUNTIME_CALLS, "1");
        // The same adjusted language is sent under both parameter names, language and lang.
        params.put(PARAM_LANGUAGE, U.app().getLanguageManager().getAdjustedLanguage());
        params.put(PARAM_LANG, U.app().getLanguageManager().getAdjustedLanguage());
        params.put(PARAM_WRAPPER_IDENTIFIER, "pt-native-app");

        // The regulation goes to the platform only when regulations are enabled and
        // shouldPassToPlatform is set.
        if (U.config().regulations.enabled() && U.config().regulations.shouldPassToPlatform) {
            params.put("regulation", U.config().regulations.regulation.newPlatformRegulationParam);
        }
        if (U.config().features.wrappedGamesPreview) {
            params.put("preview", "1");
        }

        // A deposit URL is added only in multi-domain mode and when a cashier URL is configured.
        if (U.config().isMultiDomainEnabled() && Urls.AKATEK_CASHIER.getUrl() != null) {
            params.put(PARAM_DEPOSIT_URL, KotlinUtils.prepareUrlFromTemplate(null).buildUrl(Urls.AKATEK_CASHIER.getUrl()));
        }

        if (!TextUtils.isEmpty(U.app().getCreferrer())) {
            // The creferrer is URI-encoded because it becomes a URL parameter value.
            params.put(PARAM_CREFERER, Uri.encode(U.app().getCreferrer()));
        }

        if (!TextUtils.isEmpty(U.config().integration.urlRegulationConfiguration)) {
            params.put("conf", U.config().integration.urlRegulationConfiguration);
        }

        CoreWrapper.OnTokenReceivedCallback live2TokenReceivedCallback = new CoreWrapper.OnTokenReceivedCallback() {
            @Override
            public void onTokenReceived(String newToken) {
                // A broken game being played stays in front; the lobby opens once it is over.
                AbstractContext<?> game = GameContext.getInstance().getCurrentContext();
                if (game != null && game.isInBrokenGame()) {
                    return;
                }
                // This adds the second token to the map that already holds temptoken from the
                // first callback.
                params.put(PARAM_LIVE2_TEMP_TOKEN, newToken);

                String url = U.WGconfig().getUrl();
                // The template carries the literal [gameCode] placeholder, so it is replaced with
                // lobby before fillUrlParams fills the remaining parameters.
                url = url.replace(PARAM_GAME_CODE, "lobby");
                url = StringUtils.fillUrlParams(url, params);

                Intent wgIntent = new Intent(U.context(), WebgameActivity.class);
                OLGcmOnClickReceiver.preparePushIntentData(wgIntent);
                wgIntent.putExtra(WebgameActivity.Companion.getEXTRA_URL(), url);

                // Starting the activity is deferred onto U.handler() instead of running inside the
                // token callback.
                U.handler().post(() -> U.context().startActivity(wgIntent));
            }

            @Override
            public void onTokenAcquiringFailed() {
                // On failure the chain ends with a log entry and no lobby opens.
                Utils.logError(getClass().getSimpleName(), "Failed to acquire Live2 authentication token");
            }
        };

        CoreWrapper.OnTokenReceivedCallback callback = new CoreWrapper.OnTokenReceivedCallback() {
            @Override
            public void onTokenReceived(String newToken) {
                // The first token is stored before the Live2 token is requested for live2SystemId.
                params.put(PARAM_TEMP_TOKEN, newToken);
                application.getApiFactory().getLiveAPI().requestTempTokenWithCallback(live2TokenReceivedCallback, TokenType.GAMEPLAY.getType(), U.serverConfig().live2SystemId);
            }

            @Override
            public void onTokenAcquiringFailed() {
                // If the first token fails, no Live2 token is requested and the lobby stays
                // closed.
                Utils.logError(getClass().getSimpleName(), "Failed to acquire authentication " + "token");

            }
        };
        // This starts the token chain; everything after it happens in the callbacks.
        application.getApiFactory().getLiveAPI().requestTempTokenWithCallbackWithoutSystemId(callback,TokenType.GAMEPLAY.getType());
    }

    public void reset() {
        // A fresh task has both conditions unmet, so the broken games wait again for new data.
        updateTask = new UpdateBrokenGamesConditionalTask();
        // In Live2-standalone mode the Live1 condition is marked at once, so only the Live2
        // broken-games list is awaited.
        if (UIConfigUtils.isLive2Standalone()) {
            updateTask.onLiveGames();
        }
    }

    public void initialize(final APIFactory factory) {
        reset();
        if (loginTask == null) {
            loginTask = new LoginActivityConditionTask();
        } else {
            loginTask.addCondition(LoginActivityConditionTask.GO_TO_WEB_LOGIN_CONDITION);
            loginTask.addCondition(LoginActivityConditionTask.URLTEMPLATES_CONDITIONS);

            if (!TextUtils.isEmpty(U.config().integration.appsflyerKey)) {
                loginTask.addCondition(LoginActivityConditionTask.APPSFLYER_DATA_CONDITION);
            }
        }
        apiFactory = factory;
    }

    public void onBrokenGamesList(final List<BrokenGameInfo> brokenGames) {
        Utils.logD("Broken game", "onBrokenGamesList Live2");
        // The received list replaces any earlier queue before the Live2 condition is marked.
        this.brokenGames.clear();
        this.brokenGames.addAll(brokenGames);
        updateTask.onNewLiveGames();
    }

    /** The broken games are played one at a time; once none is left, the lobby opens. */
    void processBrokenGame() {
        if (brokenGames.isEmpty()) {
            finishBrokenGamesProcessing();
        } else {
            restoreBrokenGame();
        }
    }

    /** The broken game's table opens in broken-game mode; its screen reopens the round (onActivityCreated). */
    private void restoreBrokenGame() {
        // peek leaves the game queued; it is removed only by onActivityCreated once the screen is
        // open. The cast assumes the game type's context is a BJContext.
        com.bralevo.live.core.api.GameType type = com.bralevo.live.core.api.GameType.convert(brokenGames.peek().gameType);
        GameContext.getInstance().setSelectedGame(type);
        ((BJContext) GameContext.getInstance().getContext(type)).setBrokenGame(true);
        GameContext.getInstance().openGameScreen();
    }

    /** The game's screen is open: the broken round is asked for. */
    public void onActivityCreated() {
        // poll returns null on an empty queue, so a screen opened with no pending broken game
        // requests nothing.
        BrokenGameInfo game = brokenGames.poll();
        if (game != null) {
            U.app().getApiFactory().getLiveAPI().startBrokenGame(game);
        }
    }

    public void onBrokenGameRestored() {
        state = BrokenGameState.GAME_RESTORED;
    }

    private void finishBrokenGamesProcessing() {
        // The broken flag is cleared on both blackjack contexts, whichever of them was set.
        state = BrokenGameState.RESOLVED;
        for (com.bralevo.live.core.api.GameType type : new com.bralevo.live.core.api.GameType[]{
                com.bralevo.live.core.api.GameType.Blackjack, com.bralevo.live.core.api.GameType.UnlimitedBlackjack}) {
            BJContext context = (BJContext) GameContext.getInstance().getContext(type);
            context.setBrokenGame(false);
        }
        onLoginSuccessful();
    }

    private void onLoginSuccessful() {
        goToGameLobby();
    }

    /** The broken round is over: its table closes, and the next broken game or the lobby follows. */
    public void finishBrokenGame() {
        apiFactory.getLiveAPI().closeBrokenGame();
        // GAME_FINISHED is set first; processBrokenGame then either restores the next game or sets
        // RESOLVED and opens the lobby.
        state = BrokenGameState.GAME_FINISHED;
        processBrokenGame();
    }

    public void goToGameLobby() {
        // The loading animation stops before the lobby is shown.
        apiFactory.getCommonAPI().stopLoadingAnimation();
        GameContext.getInstance().goToLobby();
    }

    /**
     * Go to login screen
     */
    public void goToLogin() {
        final Intent extras = new Intent();
        OLGcmOnClickReceiver.preparePushIntentData(extras);
        U.app().startNewActivity(LoginActivity.class, extras);
        // Calling reset after the login screen starts makes the broken-games conditions wait again
        // for the next login.
        reset();
    }

    /**
     * Called when accepting a waiting list offer fails; reports a failed table join.
     */
    public void onWaitingListAcceptOfferFailed() {
        U.eventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
    }

    public void appsflyerConditionSuccess() {
        Log.d("LoginActivityCondition", "appsflyerConditionSuccess");
        // loginTask exists only after initialize, so these forwarding methods need it to have run.
        loginTask.appsflyerConditionSuccess();
    }

    public void introConditionSuccess() {
        Log.d("LoginActivityCondition", "introConditionSuccess");
        loginTask.introConditionSuccess();
    }

    public void introFinished(final Runnable runnable) {
        // This replaces the empty runnable given in the constructor with the one that starts the
        // login activity.
        loginTask.setRunnableForStartLoginActivity(runnable);
    }

    public void umsConditionSuccess() {
        loginTask.urlTemplateConditionSuccess();
    }

    /**
     * Gates broken-game processing on two conditions: Live1 data, marked by onLiveGames, and Live2
     * data, marked by onNewLiveGames.
     */
    class UpdateBrokenGamesConditionalTask extends ConditionalTask {

        private static final String LIVE_1_GAMES_CONDITION = "LIVE_1_GAMES_CONDITION";

        private static final String LIVE_2_GAMES_CONDITION = "LIVE_2_GAMES_CONDITION";

        public UpdateBrokenGamesConditionalTask() {
            super(false, new Runnable() {
                @Override
                public void run() {
                    // The state records that the data is in before the first broken game, or the
                    // lobby, is opened.
                    state = BrokenGameState.DATA_ARRIVED;
                    processBrokenGame();
                }
            });

            addCondition(LIVE_1_GAMES_CONDITION);
            addCondition(LIVE_2_GAMES_CONDITION);
        }

        public void onLiveGames() {
            onConditionSatisfied(LIVE_1_GAMES_CONDITION);
        }

        public void onNewLiveGames() {
            onConditionSatisfied(LIVE_2_GAMES_CONDITION);
        }
    }

    /**
     * Gates the login screen on web login, URL templates and, when an AppsFlyer key is configured,
     * AppsFlyer data. The runnable that starts the screen is supplied later through introFinished.
     */
    class LoginActivityConditionTask extends ConditionalTask {

        public static final String GO_TO_WEB_LOGIN_CONDITION = "GO_TO_WEB_LOGIN_CONDITION";
        public static final String APPSFLYER_DATA_CONDITION = "APPSFLYER_DATA_CONDITION";
        public static final String URLTEMPLATES_CONDITIONS = "URLTEMPLATES_CONDITION";

        public LoginActivityConditionTask() {
            super(false, new Runnable() {
                @Override
                public void run() {

                }
            });

            addCondition(GO_TO_WEB_LOGIN_CONDITION);
            if (!TextUtils.isEmpty(U.config().integration.appsflyerKey)) {
                addCondition(APPSFLYER_DATA_CONDITION);
            }
            addCondition(URLTEMPLATES_CONDITIONS);
        }

        public void setRunnableForStartLoginActivity(final Runnable runnableForStartLoginActivity) {
            this.runnable = runnableForStartLoginActivity;
        }

        private void appsflyerConditionSuccess() {
            onConditionSatisfied(APPSFLYER_DATA_CONDITION);
        }

        private void introConditionSuccess() {
            onConditionSatisfied(GO_TO_WEB_LOGIN_CONDITION);
        }

        private void urlTemplateConditionSuccess() {
            onConditionSatisfied(URLTEMPLATES_CONDITIONS);
        }
    }

    /**
     * DATA_PENDING is the initial value and DATA_ARRIVED is set by the update task. GAME_RESTORED
     * and GAME_FINISHED follow each broken round, and RESOLVED is set once the queue is empty.
     */
    enum BrokenGameState {
        DATA_PENDING, DATA_ARRIVED, GAME_RESTORED, GAME_FINISHED, RESOLVED
    }
}
