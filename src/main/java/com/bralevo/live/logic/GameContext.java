package com.bralevo.live.logic;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.core.api.UMSLoginResponseInfo;
import com.bralevo.live.core.api.UMSPlayerInfo;
import com.bralevo.live.ezpush.EzPushApi;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.U;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * Holds per-session player and game state. reset() swaps the singleton for a fresh instance.
 */
public final class GameContext extends BaseObservable {
	private boolean chooseNickName;

	public void setRoundId(long roundId) {
		this.roundId = roundId;
	}

	private UMSLoginResponseInfo umsLoginResponseInfo;
	private UMSPlayerInfo umsPlayerInfo;
	private String nickname;

	/**
	 * Receives this during field initialization, before the constructor body has set handler and
	 * currencySigns.
	 */
	private BalanceManager balanceManager = new BalanceManager(this);


	private String currencySign = "";
	private String currencyCode;

	@Bindable
	private volatile String gameCode = "";

	private volatile String serverTime = "";

	private volatile String hashedPassword = "";

	/**
	 * Captured once per instance; an instance created by reset takes the queue current at that
	 * time.
	 */
	final EventQueue eventQueue = U.eventQueue();

	private static GameContext instance = null;

	boolean inGame = false;
	boolean inFloatingLobby = false;
	ItalianTableInfo tableInfo = new ItalianTableInfo();

	private long ligsPing = 0L;

	private HashMap<String, String> currencySigns;
	private long lastJoinTableTime;

	private GameContext() {
		// Bound to the main looper, so posted work runs on the UI thread.
		Handler handler = new Handler(Looper.getMainLooper());
		this.handler = handler;

		currencySigns = new HashMap<String, String>();
		String[] currencyCodes = U.context().getResources().getStringArray(R.array.currency_codes);
		String[] currencySigns = U.context().getResources().getStringArray(R.array.currency_signs);
		// Codes and signs are paired by index, and extra entries of the longer array are ignored.
		// Lookups lowercase the code, so only lowercase codes in the resource can match.
		for (int i = 0; i < currencyCodes.length && i < currencySigns.length; i++) {
			this.currencySigns.put(currencyCodes[i], currencySigns[i]);
		}
	}

	/**
	 * Created lazily on the first call.
	 */
	public static GameContext getInstance() {
		if (instance == null) {
			instance = new GameContext();
		}
		return instance;
	}

	public void setCurrencySign(String currencySign) {
		this.currencySign = currencySign;
	}

	public void setCurrency(String currencyCode) {
		setCurrencyCode(currencyCode);
		setCurrencySign(getCurrencySign(currencyCode));
	}

	/**
	 * Falls back to the code itself in its original case. An unmapped "XYZ" returns "XYZ", and
	 * null returns null.
	 */
	public String getCurrencySign(String currencyCode) {
		if (currencyCode != null) {
			String sign = currencySigns.get(currencyCode.toLowerCase());
			if (sign != null) {
				return sign;
			}
		}
		return currencyCode;
	}

	public String getCurrencySign() {
		return currencySign;
	}

	public void setCurrencyCode(String currencyCode) {
		// Stored lowercased, matching the keys used for sign lookup.
		this.currencyCode = currencyCode == null ? null : currencyCode.toLowerCase();
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(final @NotNull String gameCode) {
		this.gameCode = gameCode;
		// The binding notification fires first, then the event reaches UI listeners.
		notifyPropertyChanged(44);

		eventQueue.postUiUpdate(IUpdatable.State.GAME_CODE_UPDATED, gameCode);
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;

		eventQueue.postEvent(Event.EVENT_SERVER_TIME_UPDATED, serverTime);
	}

	public String getHashedPassword() {
		return hashedPassword;
	}

	public void setHashedPassword(String hashedPassword) {
		this.hashedPassword = hashedPassword;
	}

	public WalletConfiguration getWalletConfig() {
		return U.app().getConfig().internal.walletConfiguration;
	}

	/**********************************************************************************
	 * Application lifecycle
	 **********************************************************************************/

	private void internalDestroy() {
		LobbyContext.getInstance().reset();
	}

	/**
	 * The old instance's lobby context is reset before replacement. A new instance is created even
	 * if none existed.
	 */
	public static void reset() {
		GameContext ctx = instance;
		if (ctx != null) {
			ctx.internalDestroy();
		}
		instance = new GameContext();
		// The game contexts are registered once, at the app's start.
		if (ctx != null) {
			instance.contexts.putAll(ctx.contexts);
		}
	}

	/**********************************************************************************
	 * Navigation
	 **********************************************************************************/

	public void goToLobby() {
		U.app().getNavigationManager().goToLobby();
		// Navigation is requested before the lobby event is posted.
		eventQueue.postEvent(Event.EVENT_OPEN_GAME_LOBBY);

		if (U.config().integration.ezPushEnabled) {
			EzPushApi.updateUserId(U.app().getUsername());
		}
	}

	public void setUmsLoginResponseInfo(UMSLoginResponseInfo aUmsLoginResponseInfo) {
		umsLoginResponseInfo = aUmsLoginResponseInfo;
	}

	public UMSLoginResponseInfo getUmsLoginResponseInfo() {
		return umsLoginResponseInfo;
	}

	public void setUmsPlayerInfo(UMSPlayerInfo umsPlayerInfo) {
		this.umsPlayerInfo = umsPlayerInfo;
	}

	public UMSPlayerInfo getUmsPlayerInfo() {
		return umsPlayerInfo;
	}

	public long getLastJoinTableTime() {
		return lastJoinTableTime;
	}

	@NotNull
	public String getPreviousLoginTime() {
		String previousLoginTime = "";
		if (umsLoginResponseInfo != null) {
			previousLoginTime = umsLoginResponseInfo.previousLoginTime;
			if (U.config().features.customTimeFormatEnabled) {
				// Input must be GMT and end in a literal ".000". On a parse failure the raw server
				// string is returned.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.000");
				df.setTimeZone(TimeZone.getTimeZone("GMT"));

				Date when = null;
				try {
					when = df.parse(umsLoginResponseInfo.previousLoginTime);
				} catch (ParseException e) {
					return previousLoginTime;
				}

				// The label shows the raw offset in whole hours, truncated and space-padded to two
				// characters. A raw offset of 19800000 ms gives 5, shown as "GMT + 5". Daylight
				// saving is not included.
				SimpleDateFormat sdf = new SimpleDateFormat(String.format("dd/MM/yyyy HH:mm:ss ('GMT +%2d')", TimeZone.getTimeZone(U.config().features.customTimeFormat).getRawOffset() / (1000 * 60 * 60)));
				sdf.setTimeZone(TimeZone.getTimeZone(U.config().features.customTimeFormat));
				previousLoginTime = sdf.format(when);
			}
		}
		return previousLoginTime;
	}

	public void pushNickname() {
		// Posts the nickname stored by setNickname, not the one getNickname returns.
		if (chooseNickName) {
			eventQueue.postEvent(Event.EVENT_CHOOSE_NICKNAME, nickname);
		}
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setChooseNickName(boolean chooseNickName) {
		this.chooseNickName = chooseNickName;
	}

	/**********************************************************************************
	 * Handler
	 **********************************************************************************/

	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public String getNickname() {
		// Reads from the application rather than from the nickname field.
		return U.app().getNickname();
	}




	private int tooltipText;

	@Bindable
	public int getTooltipText() {
		return tooltipText;
	}


	public BalanceManager getBalanceManager() {
		return balanceManager;
	}

	/**********************************************************************************
	 * Joining a table (the native lobby)
	 **********************************************************************************/

	private GameState gameState = GameState.LOBBY_SCREEN;
	private GameType selectedGame;
	private JoinTableData currentTableInfo;
	private final HashMap<String, JackpotInfo> jackpotInfos = new HashMap<String, JackpotInfo>();

	/** True while a game table's screen is open (set by the game screens). */
	public boolean isInGame() {
		return inGame;
	}

	/** True while the lobby is shown over a game (FloatingLobbyController). */
	@Bindable
	public boolean isInFloatingLobby() {
		return inFloatingLobby;
	}

	public void setInFloatingLobby(boolean inFloatingLobby) {
		this.inFloatingLobby = inFloatingLobby;
		notifyPropertyChanged(BR.inFloatingLobby);
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	public GameType getSelectedGame() {
		return selectedGame;
	}

	public void setSelectedGame(GameType selectedGame) {
		this.selectedGame = selectedGame;
	}

	/** The table being joined or played, with the limits chosen for it; null before any join. */
	public JoinTableData getCurrentTableInfo() {
		return currentTableInfo;
	}

	/** The table and its game type become the ones being joined. */
	public void selectNewGame(JoinTableData tableInfo, GameType gameType) {
		currentTableInfo = tableInfo;
		setSelectedGame(gameType);
	}

	/**
	 * Opens the selected game's screen through the game context registered for its type, which
	 * becomes the current one and hears the app's events. Returns false when the type has none.
	 */
	public boolean openGameScreen() {
		AbstractContext<?> context = contexts.get(selectedGame);
		if (context == null) {
			return false;
		}
		currentContext = context;
		context.activate();
		context.openGameScreen();
		return true;
	}

	/**
	 * The jackpot of the instance (a table's jackpot instance), empty until its jackpot info
	 * arrives; one object per instance, so bound views follow its changes.
	 */
	public JackpotInfo getJackpotInfo(String jackpotInstance) {
		JackpotInfo info = jackpotInfos.get(jackpotInstance);
		if (info == null) {
			info = new JackpotInfo();
			jackpotInfos.put(jackpotInstance, info);
		}
		return info;
	}

	/**********************************************************************************
	 * The game tables
	 **********************************************************************************/

	/** Where the current round is. */
	public enum GameFlowState {
		BETTING,
		NO_MORE_BETS
	}

	private final HashMap<GameType, AbstractContext<?>> contexts = new HashMap<GameType, AbstractContext<?>>();
	private AbstractContext<?> currentContext;
	private JoinTableInfo currentJoinTableInfo;
	private GameLimits gameLimits = new GameLimits(0, 0);
	private long roundId;
	private boolean bettingRoundOver = true;
	private boolean gameRound;
	private GameFlowState gameFlowState;
	private boolean spinDealRequested;
	private boolean videoPlaying;
	private long currentDecisionTime;
	private final DealerInfoManager dealerInfoManager = new DealerInfoManager();
	private final ChatHandler chatHandler = new ChatHandler();

	public void registerContext(GameType type, AbstractContext<?> context) {
		contexts.put(type, context);
	}

	public void unregisterContext(GameType type) {
		contexts.remove(type);
	}

	public AbstractContext<?> getContext(GameType type) {
		return contexts.get(type);
	}

	/** The context of the game whose screen was opened last. */
	@SuppressWarnings("unchecked")
	public <T extends AbstractContext<?>> T getCurrentContext() {
		return (T) currentContext;
	}

	/**
	 * Leaves the open game's table: its context stops hearing events and its timer, the server is
	 * told, and the lobby is the screen again.
	 */
	public void leaveGame() {
		currentContext.deactivate();
		TimerUtils.stopTimer();
		inGame = false;
		U.app().getApiFactory().getNewLiveApi().leaveTable();
		setGameState(GameState.LOBBY_SCREEN);
		chatHandler.clear();
	}

	public void setInGame(boolean inGame) {
		this.inGame = inGame;
	}

	/** The joined table as the game server describes it; null until the join is answered. */
	public JoinTableInfo getCurrentJoinTableInfo() {
		return currentJoinTableInfo;
	}

	public void setCurrentJoinTableInfo(JoinTableInfo currentJoinTableInfo) {
		this.currentJoinTableInfo = currentJoinTableInfo;
	}

	public String getCurrentTableName() {
		return currentJoinTableInfo == null ? "" : currentJoinTableInfo.getName();
	}

	/** The joined table's limits (KEY_MINBET, KEY_MAXBET, KEY_RLT_MAX_TABLE_LIMIT). */
	public GameLimits getGameLimits() {
		return gameLimits;
	}

	public void setGameLimits(GameLimits gameLimits) {
		this.gameLimits = gameLimits;
	}

	public long getCurrentRound() {
		return roundId;
	}

	/** True from a round's start at the table to its end. */
	public boolean isGameRound() {
		return gameRound;
	}

	public void setGameRound(boolean gameRound) {
		this.gameRound = gameRound;
	}

	public boolean isBettingRoundOver() {
		return bettingRoundOver;
	}

	/** Closing the betting also moves the round on to no more bets. */
	public void setBettingRoundOver(boolean bettingRoundOver) {
		this.bettingRoundOver = bettingRoundOver;
		if (bettingRoundOver) {
			setGameFlowState(GameFlowState.NO_MORE_BETS);
		}
	}

	public GameFlowState getGameFlowState() {
		return gameFlowState;
	}

	/** The current game's context hears of the new stage. */
	public void setGameFlowState(GameFlowState gameFlowState) {
		this.gameFlowState = gameFlowState;
		if (currentContext != null) {
			currentContext.onGameFlowStateChanged(gameFlowState);
		}
	}

	/** True once the player asked for the spin or deal of this round. */
	public boolean isSpinDealRequested() {
		return spinDealRequested;
	}

	/** True while the table's video plays; this version shows no video. */
	public boolean isVideoPlaying() {
		return videoPlaying;
	}

	public void setCurrentDecisionTime(long currentDecisionTime) {
		this.currentDecisionTime = currentDecisionTime;
	}

	public DealerInfoManager getDealerInfoManager() {
		return dealerInfoManager;
	}

	public ChatHandler getChatHandler() {
		return chatHandler;
	}

	/**********************************************************************************
	 * The joined table's video streams (the exclusive roulette's base and zoomed views)
	 **********************************************************************************/

	private List<Stream> streams = Collections.emptyList();
	private Stream.VideoViewType currentStreamType = Stream.VideoViewType.BASE;

	public void setStreams(List<Stream> streams) {
		this.streams = streams;
	}

	/** True when the table has a stream of the type. */
	public boolean hasStreamType(Stream.VideoViewType type) {
		for (Stream stream : streams) {
			if (stream.type == type) {
				return true;
			}
		}
		return false;
	}

	public Stream.VideoViewType getCurrentStreamType() {
		return currentStreamType;
	}

	public void setCurrentStreamType(Stream.VideoViewType currentStreamType) {
		this.currentStreamType = currentStreamType;
	}
}
