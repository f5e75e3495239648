/*
 * Assigns a fixed int id to each name, one public static final constant per name, in numbered
 * blocks: 0 to 47 for general names, 48 to 73 for the native lobby, 74 to 81 for the game tables,
 * 82 to 98 for blackjack, 100 to 103 for roulette and the game dialogs, and 110 to 112 for HiLo.
 * No two constants share a value, so each id maps back to exactly one name.
 */
package com.bralevo.live;

public class BR {
  /**
   * _all holds 0, the lowest value, and every named constant is 1 or above, so 0 never collides
   * with a single name.
   */
  public static final int _all = 0;

  /**
   * This block is ordered by name, not by value, yet it uses each of 0 to 47 exactly once. A new
   * name needs an unassigned value such as 99, one of 104 to 109, or one above 112.
   */
  public static final int adapter = 28;

  public static final int allChips = 19;

  public static final int background = 39;

  public static final int branding = 6;

  public static final int brandingContext = 13;

  public static final int btnPresenter = 2;

  public static final int cancelButtonClickListener = 14;

  public static final int cancelButtonText = 24;

  public static final int caption = 8;

  public static final int checked = 18;

  public static final int clientBalance = 4;

  public static final int closeListener = 15;

  public static final int content = 10;

  public static final int controller = 27;

  public static final int currentLevel = 37;

  public static final int data = 3;

  public static final int expanded = 11;

  public static final int fingerprintStatus = 16;

  public static final int gameCode = 44;

  public static final int goldenChips = 5;

  public static final int goldenPanelExpanded = 25;

  public static final int handler = 1;

  public static final int hint = 40;

  public static final int icon = 7;

  public static final int icons = 33;

  public static final int isVisible = 32;

  public static final int lobbyBalance = 46;

  /**
   * activity breaks the alphabetical run and holds 47, the top of the first block, one below where
   * the native lobby starts.
   */
  public static final int activity = 47;

  public static final int lobbySettingsInitialized = 36;

  public static final int model = 20;

  public static final int name = 41;

  public static final int nickname = 17;

  public static final int presenter = 29;

  public static final int regularChips = 30;

  public static final int selectedChip = 26;

  public static final int selectedPath = 9;

  public static final int selectedRoom = 43;

  public static final int showDot = 45;

  public static final int shown = 12;

  public static final int state = 21;

  public static final int text = 22;

  public static final int tooltipText = 31;

  public static final int uri = 35;

  public static final int value = 23;

  public static final int version = 34;

  public static final int viewModel = 42;

  public static final int visibilityController = 38;

  // The native lobby's names, from 48 on.
  public static final int amount = 48;

  /**
   * The native lobby block runs without gaps from 48 to 73 in alphabetical order, so its values
   * also rise in list order.
   */
  public static final int category = 49;

  public static final int converter = 50;

  public static final int filterSettings = 51;

  public static final int formattedLimits = 52;

  public static final int free = 53;

  public static final int gameContext = 54;

  public static final int gameLimit = 55;

  public static final int highlighted = 56;

  public static final int imagesLoaded = 57;

  public static final int inFloatingLobby = 58;

  public static final int info = 59;

  public static final int jackpotAlwaysOn = 60;

  public static final int jackpotEnabled = 61;

  public static final int jackpotImageUrl = 62;

  public static final int leftButton = 63;

  public static final int levels = 64;

  public static final int live2Nickname = 65;

  public static final int loading = 66;

  public static final int lobbyContext = 67;

  public static final int number = 68;

  public static final int odd = 69;

  public static final int opened = 70;

  public static final int selected = 71;

  public static final int userData = 72;

  public static final int viewController = 73;

  // the game tables
  public static final int balanceManager = 74;

  /**
   * Game table ids continue from 74 to 81 in listing order rather than by name.
   */
  public static final int showGCTooltip = 75;

  public static final int digitalOverlay = 76;

  public static final int jackpotOn = 77;

  public static final int jackpotState = 78;

  public static final int backgroundColor = 79;

  public static final int jackpotMessage = 80;

  public static final int dealerMessage = 81;

  // the blackjack tables
  public static final int occupiedSeatsCount = 82;

  /**
   * Blackjack ids take 82 to 98 in listing order, which leaves 99 unassigned before the next
   * block.
   */
  public static final int isWatcher = 83;

  public static final int context = 84;

  public static final int animationDuration = 85;

  public static final int animationUpdate = 86;

  public static final int cardBublesVisible = 87;

  public static final int cardsUpdate = 88;

  public static final int cleanCardBubles = 89;

  public static final int discoballPortraitVisible = 90;

  public static final int discoballVisible = 91;

  public static final int needDrawBubbles = 92;

  public static final int playerBubbleVisible = 93;

  public static final int roundResults = 94;

  public static final int showChips = 95;

  public static final int showSideBets = 96;

  public static final int ubjTakenSeats = 97;

  public static final int videoSize = 98;
  // French and exclusive roulette and the game dialogs, from 100 on.
  public static final int chip = 100;
  /**
   * This block ends at 103, which leaves 104 to 109 unassigned before HiLo.
   */
  public static final int minusEnabled = 101;
  public static final int plusEnabled = 102;
  public static final int favorites = 103;

  // the HiLo table, from 110 on
  public static final int betManager = 110;

  /**
   * 112 is the largest id here, so any value above it is free.
   */
  public static final int multiplaceBetAllowed = 111;

  public static final int stakeBettingMode = 112;
}
