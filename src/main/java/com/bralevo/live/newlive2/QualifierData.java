/*
 * Maps protocol qualifier strings to the Wire message classes they stand for, and maps those
 * classes back to their strings. With it, a message name read from the wire becomes the class to
 * decode it with, and a message class becomes the name to tag it with. A static initializer fills
 * the forward table one entry at a time and then inverts it into the reverse table, so both are
 * complete before either lookup can run. The two public methods are plain map reads and return
 * null for any name or class that is not registered. Nothing writes to either table after class
 * initialization.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.proto.LobbySubscribeRequest;
import com.bralevo.live.proto.lobby.LobbySubscribeResponse;
import com.bralevo.live.proto.lobby.LobbyTablesUpdateNotification;
import com.bralevo.live.proto.LobbyUnsubscribeRequest;
import com.bralevo.live.proto.lobby.LobbyUnsubscribeResponse;
import com.bralevo.live.proto.chat.ChatClientToServer;
import com.bralevo.live.proto.chat.ChatClientToServerError;
import com.bralevo.live.proto.chat.ChatClientToServerResponse;
import com.bralevo.live.proto.chat.ChatServerToClient;
import com.bralevo.live.proto.client.stats.RejectedBetsLatencyInfoRequest;
import com.bralevo.live.proto.common.JoinWaitingListError;
import com.bralevo.live.proto.common.JoinWaitingListRequest;
import com.bralevo.live.proto.common.JoinWaitingListResponse;
import com.bralevo.live.proto.common.LeaveWaitingList;
import com.bralevo.live.proto.common.WaitingListAcceptSeatOffer;
import com.bralevo.live.proto.common.WaitingListInfoRequest;
import com.bralevo.live.proto.common.WaitingListInfoResponse;
import com.bralevo.live.proto.common.WaitingListRejectSeatOffer;
import com.bralevo.live.proto.common.WaitingListSeatOffer;
import com.bralevo.live.proto.common.WaitingListSeatOfferDealClosed;
import com.bralevo.live.proto.community.CommunitySubscribeRequest;
import com.bralevo.live.proto.community.CommunityUnsubscribeRequest;
import com.bralevo.live.proto.community.GameBetStatistics;
import com.bralevo.live.proto.community.TableWinnerList;
import com.bralevo.live.proto.game.BehindSeatActionNotification;
import com.bralevo.live.proto.game.BehindSeatBrokenGameNotification;
import com.bralevo.live.proto.game.BehindSeatConfirmedPositionsNotification;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.ChangeLimitsError;
import com.bralevo.live.proto.game.ChangeLimitsRequest;
import com.bralevo.live.proto.game.ChangeLimitsResponse;
import com.bralevo.live.proto.game.ChangePositionError;
import com.bralevo.live.proto.game.ChangePositionRequest;
import com.bralevo.live.proto.game.ChangePositionResponse;
import com.bralevo.live.proto.game.CollectAllNotification;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.DealerLoggedInNotification;
import com.bralevo.live.proto.game.DealerLoggedOutNotification;
import com.bralevo.live.proto.game.DealerTableChangeStartNotification;
import com.bralevo.live.proto.game.DealerTableChangedNotification;
import com.bralevo.live.proto.game.DisconnectNotification;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundStart;
import com.bralevo.live.proto.game.InactivityNotification;
import com.bralevo.live.proto.game.JoinError;
import com.bralevo.live.proto.game.JoinRequest;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeaveBehindSeatPositionError;
import com.bralevo.live.proto.game.LeaveBehindSeatPositionRequest;
import com.bralevo.live.proto.game.LeaveBehindSeatPositionResponse;
import com.bralevo.live.proto.game.LeavePositionError;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeavePositionResponse;
import com.bralevo.live.proto.game.LeaveTableRequest;
import com.bralevo.live.proto.game.LuckyCardNotification;
import com.bralevo.live.proto.game.OpenBrokenGameError;
import com.bralevo.live.proto.game.OpenBrokenGameRequest;
import com.bralevo.live.proto.game.OpenBrokenGameResponse;
import com.bralevo.live.proto.game.PlaceBetsError;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PlaceBetsResponse;
import com.bralevo.live.proto.game.PlayerActionError;
import com.bralevo.live.proto.game.PlayerActionNotification;
import com.bralevo.live.proto.game.PlayerActionRequest;
import com.bralevo.live.proto.game.PlayerActionResponse;
import com.bralevo.live.proto.game.PositionsUpdatedNotification;
import com.bralevo.live.proto.game.RealityCheckDialogChoiceRequest;
import com.bralevo.live.proto.game.RealityCheckDialogChoiceResponse;
import com.bralevo.live.proto.game.ReserveSeatError;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerError;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerRequest;
import com.bralevo.live.proto.game.ResponsibleGamingExtendSessionTimerResponse;
import com.bralevo.live.proto.game.ResponsibleGamingSessionTimerInfo;
import com.bralevo.live.proto.game.RouletteHistorySliderUpdates;
import com.bralevo.live.proto.game.ShoeChangeNotification;
import com.bralevo.live.proto.game.StreamKeyError;
import com.bralevo.live.proto.game.StreamKeyRequest;
import com.bralevo.live.proto.game.StreamKeyResponse;
import com.bralevo.live.proto.game.TakeBehindSeatPositionError;
import com.bralevo.live.proto.game.TakeBehindSeatPositionRequest;
import com.bralevo.live.proto.game.TakeBehindSeatPositionResponse;
import com.bralevo.live.proto.game.TakePositionError;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.proto.game.TipError;
import com.bralevo.live.proto.game.TipRequest;
import com.bralevo.live.proto.game.TipResponse;
import com.bralevo.live.proto.game.WaitForPlayerAction;
import com.bralevo.live.proto.user.BonusError;
import com.bralevo.live.proto.user.BonusRequest;
import com.bralevo.live.proto.user.BonusResponse;
import com.bralevo.live.proto.user.BrokenGamePrompt;
import com.bralevo.live.proto.user.ChooseNicknameError;
import com.bralevo.live.proto.user.ChooseNicknameRequest;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.proto.user.CloseDialogNotification;
import com.bralevo.live.proto.user.CloseDialogRequest;
import com.bralevo.live.proto.user.CloseDialogResponse;
import com.bralevo.live.proto.user.CloseTableNotification;
import com.bralevo.live.proto.user.DepositLimitsError;
import com.bralevo.live.proto.user.DepositLimitsRequest;
import com.bralevo.live.proto.user.DepositLimitsResponse;
import com.bralevo.live.proto.user.GetUrlsError;
import com.bralevo.live.proto.user.GetUrlsRequest;
import com.bralevo.live.proto.user.GetUrlsResponse;
import com.bralevo.live.proto.user.JoinPrivateTableNotification;
import com.bralevo.live.proto.user.LogRequest;
import com.bralevo.live.proto.user.LoginError;
import com.bralevo.live.proto.user.LoginRequest;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.proto.user.LogoutRequest;
import com.bralevo.live.proto.user.NotifyBalanceChange;
import com.bralevo.live.proto.user.OfflineGamesNotification;
import com.bralevo.live.proto.user.PlayerUpdate;
import com.bralevo.live.proto.user.SaveClientSettingsError;
import com.bralevo.live.proto.user.SaveClientSettingsRequest;
import com.bralevo.live.proto.user.SaveClientSettingsResponse;
import com.bralevo.live.proto.user.ShowDialogNotification;
import com.bralevo.live.proto.user.ShowMessageNotification;
import com.bralevo.live.proto.user.TimeRequest;
import com.bralevo.live.proto.user.TimeResponse;
import com.bralevo.live.proto.user.UserDisconnectNotification;
import com.bralevo.live.proto.community.GameActionStatistics;
import com.bralevo.live.proto.config.ClientConfigRequest;
import com.bralevo.live.proto.config.ClientConfigResponse;
import com.bralevo.live.proto.game.HiloActionRequest;
import com.bralevo.live.proto.lobby.LobbySettingsResponse;
import com.bralevo.live.proto.user.BalanceBreakDownRequest;
import com.bralevo.live.proto.user.BalanceBreakDownResponse;
import com.bralevo.live.proto.user.BrokenGamesResponse;
import com.bralevo.live.proto.user.GetJackpotInfoResponse;
import com.bralevo.live.proto.user.GetTemporaryTokenRequest;
import com.bralevo.live.proto.user.GetTemporaryTokenResponse;
import com.bralevo.live.proto.user.JackpotLevelUpdateNotification;
import com.bralevo.live.proto.user.JackpotOfflineGamesNotification;
import com.bralevo.live.proto.user.TermsAndConditionsDecisionRequest;
import com.squareup.wire.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance members; all state and lookups are static. The reverse table is built from the
 * forward one, so registering a message takes a single put in the static block and nothing else.
 */
public class QualifierData {
    /**
     * Forward table, keyed by the exact qualifier string, so spelling and case must match:
     * "pt.live.game/joinRequest/1.0" finds JoinRequest, but "pt.live.game/JoinRequest/1.0" finds
     * nothing. It is private, so only the static block below writes to it.
     */
    private static final HashMap<String, Class<? extends Message>> qualifierToClass = new HashMap<String, Class<? extends Message>>();
    /**
     * Reverse table, filled only by the loop at the end of the static block. Class objects compare
     * by identity, so a subclass of a registered message does not match its parent's entry.
     */
    private static final HashMap<Class<? extends Message>, String> classToQualifier = new HashMap<Class<? extends Message>, String>();

    static {
        // Most qualifiers take the form area/name/version, with a dotted area such as pt.live.chat
        // and version 1.0. The name part is often the class name with a lowercase first letter,
        // but several entries below break that pattern, so each string has to be used exactly as
        // written here and cannot be derived from the class.
        qualifierToClass.put("pt.live.chat/chatClientToServer/1.0", ChatClientToServer.class);
        qualifierToClass.put("pt.live.chat/chatClientToServerError/1.0", ChatClientToServerError.class);
        qualifierToClass.put("pt.live.chat/chatClientToServerResponse/1.0", ChatClientToServerResponse.class);
        qualifierToClass.put("pt.live.chat/chatServerToClient/1.0", ChatServerToClient.class);
        qualifierToClass.put("pt.live.client.stats/rejectedBetsLatencyInfoRequest/1.0", RejectedBetsLatencyInfoRequest.class);
        qualifierToClass.put("pt.live.community/gameBetStatistics/1.0", GameBetStatistics.class);
        qualifierToClass.put("pt.live.community/subscribeRequest/1.0", CommunitySubscribeRequest.class);
        qualifierToClass.put("pt.live.community/unsubscribeRequest/1.0", CommunityUnsubscribeRequest.class);
        // The name part is winnerList while the class is TableWinnerList, one of the entries where
        // the two differ.
        qualifierToClass.put("pt.live.community/winnerList/1.0", TableWinnerList.class);
        qualifierToClass.put("pt.live.game/behindSeatActionNotification/1.0", BehindSeatActionNotification.class);
        qualifierToClass.put("pt.live.game/behindSeatBrokenGameNotification/1.0", BehindSeatBrokenGameNotification.class);
        qualifierToClass.put("pt.live.game/behindSeatConfirmedPositionsNotification/1.0", BehindSeatConfirmedPositionsNotification.class);
        qualifierToClass.put("pt.live.game/betsNotification/1.0", BetsNotification.class);
        qualifierToClass.put("pt.live.game/cancelGame/1.0", CancelGame.class);
        qualifierToClass.put("pt.live.game/changeLimitsError/1.0", ChangeLimitsError.class);
        qualifierToClass.put("pt.live.game/changeLimitsRequest/1.0", ChangeLimitsRequest.class);
        qualifierToClass.put("pt.live.game/changeLimitsResponse/1.0", ChangeLimitsResponse.class);
        qualifierToClass.put("pt.live.game/changePositionError/1.0", ChangePositionError.class);
        qualifierToClass.put("pt.live.game/changePositionRequest/1.0", ChangePositionRequest.class);
        qualifierToClass.put("pt.live.game/changePositionResponse/1.0", ChangePositionResponse.class);
        qualifierToClass.put("pt.live.game/collectAllNotification/1.0", CollectAllNotification.class);
        qualifierToClass.put("pt.live.game/dealCard/1.0", DealCard.class);
        // The qualifier leaves out the Table part of the class name: dealerChangeStartNotification
        // resolves to DealerTableChangeStartNotification, and the next entry does the same for
        // DealerTableChangedNotification.
        qualifierToClass.put("pt.live.game/dealerChangeStartNotification/1.0", DealerTableChangeStartNotification.class);
        qualifierToClass.put("pt.live.game/dealerChangedNotification/1.0", DealerTableChangedNotification.class);
        qualifierToClass.put("pt.live.game/dealerLoggedInNotification/1.0", DealerLoggedInNotification.class);
        qualifierToClass.put("pt.live.game/dealerLoggedOutNotification/1.0", DealerLoggedOutNotification.class);
        // The same name, disconnectNotification, is also registered under the pt.live.user area
        // for UserDisconnectNotification. Only the area prefix keeps the two keys apart, and so
        // the two reverse entries as well.
        qualifierToClass.put("pt.live.game/disconnectNotification/1.0", DisconnectNotification.class);
        qualifierToClass.put("pt.live.game/gameResultStatistics/1.0", GameResultStatistics.class);
        qualifierToClass.put("pt.live.game/gameRoundOver/1.0", GameRoundOver.class);
        qualifierToClass.put("pt.live.game/gameRoundStart/1.0", GameRoundStart.class);
        // The class name adds Roulette and a plural that the qualifier lacks. The string
        // "pt.live.game/historySliderUpdate/1.0" is the key that resolves to
        // RouletteHistorySliderUpdates.
        qualifierToClass.put("pt.live.game/historySliderUpdate/1.0", RouletteHistorySliderUpdates.class);
        qualifierToClass.put("pt.live.game/inactivityNotification/1.0", InactivityNotification.class);
        qualifierToClass.put("pt.live.game/joinError/1.0", JoinError.class);
        qualifierToClass.put("pt.live.game/joinRequest/1.0", JoinRequest.class);
        qualifierToClass.put("pt.live.game/joinResponse/1.0", JoinResponse.class);
        qualifierToClass.put("pt.live.game/leaveBehindSeatPositionError/1.0", LeaveBehindSeatPositionError.class);
        qualifierToClass.put("pt.live.game/leaveBehindSeatPositionRequest/1.0", LeaveBehindSeatPositionRequest.class);
        qualifierToClass.put("pt.live.game/leaveBehindSeatPositionResponse/1.0", LeaveBehindSeatPositionResponse.class);
        qualifierToClass.put("pt.live.game/leavePositionError/1.0", LeavePositionError.class);
        qualifierToClass.put("pt.live.game/leavePositionRequest/1.0", LeavePositionRequest.class);
        qualifierToClass.put("pt.live.game/leavePositionResponse/1.0", LeavePositionResponse.class);
        qualifierToClass.put("pt.live.game/leaveTableRequest/1.0", LeaveTableRequest.class);
        qualifierToClass.put("pt.live.game/luckyCardNotification/1.0", LuckyCardNotification.class);
        qualifierToClass.put("pt.live.game/openBrokenGameError/1.0", OpenBrokenGameError.class);
        qualifierToClass.put("pt.live.game/openBrokenGameRequest/1.0", OpenBrokenGameRequest.class);
        qualifierToClass.put("pt.live.game/openBrokenGameResponse/1.0", OpenBrokenGameResponse.class);
        qualifierToClass.put("pt.live.game/placeBetsError/1.0", PlaceBetsError.class);
        qualifierToClass.put("pt.live.game/placeBetsRequest/1.0", PlaceBetsRequest.class);
        qualifierToClass.put("pt.live.game/placeBetsResponse/1.0", PlaceBetsResponse.class);
        qualifierToClass.put("pt.live.game/playerActionError/1.0", PlayerActionError.class);
        qualifierToClass.put("pt.live.game/playerActionNotification/1.0", PlayerActionNotification.class);
        qualifierToClass.put("pt.live.game/playerActionRequest/1.0", PlayerActionRequest.class);
        qualifierToClass.put("pt.live.game/playerActionResponse/1.0", PlayerActionResponse.class);
        qualifierToClass.put("pt.live.game/positionsUpdatedNotification/1.0", PositionsUpdatedNotification.class);
        // The request below and the response after it use the short realityCheck name, while both
        // classes are named RealityCheckDialogChoice.
        qualifierToClass.put("pt.live.game/realityCheckRequest/1.0", RealityCheckDialogChoiceRequest.class);
        qualifierToClass.put("pt.live.game/realityCheckResponse/1.0", RealityCheckDialogChoiceResponse.class);
        qualifierToClass.put("pt.live.game/reserveSeatError/1.0", ReserveSeatError.class);
        qualifierToClass.put("pt.live.game/reserveSeatRequest/1.0", ReserveSeatRequest.class);
        qualifierToClass.put("pt.live.game/reserveSeatResponse/1.0", ReserveSeatResponse.class);
        qualifierToClass.put("pt.live.game/responsibleGamingExtendSessionTimerError/1.0", ResponsibleGamingExtendSessionTimerError.class);
        qualifierToClass.put("pt.live.game/responsibleGamingExtendSessionTimerRequest/1.0", ResponsibleGamingExtendSessionTimerRequest.class);
        qualifierToClass.put("pt.live.game/responsibleGamingExtendSessionTimerResponse/1.0", ResponsibleGamingExtendSessionTimerResponse.class);
        qualifierToClass.put("pt.live.game/responsibleGamingSessionTimerInfo/1.0", ResponsibleGamingSessionTimerInfo.class);
        qualifierToClass.put("pt.live.game/shoeChangeNotification/1.0", ShoeChangeNotification.class);
        qualifierToClass.put("pt.live.game/streamKeyError/1.0", StreamKeyError.class);
        qualifierToClass.put("pt.live.game/streamKeyRequest/1.0", StreamKeyRequest.class);
        qualifierToClass.put("pt.live.game/streamKeyResponse/1.0", StreamKeyResponse.class);
        qualifierToClass.put("pt.live.game/takeBehindSeatPositionError/1.0", TakeBehindSeatPositionError.class);
        qualifierToClass.put("pt.live.game/takeBehindSeatPositionRequest/1.0", TakeBehindSeatPositionRequest.class);
        qualifierToClass.put("pt.live.game/takeBehindSeatPositionResponse/1.0", TakeBehindSeatPositionResponse.class);
        qualifierToClass.put("pt.live.game/takePositionError/1.0", TakePositionError.class);
        qualifierToClass.put("pt.live.game/takePositionRequest/1.0", TakePositionRequest.class);
        qualifierToClass.put("pt.live.game/takePositionResponse/1.0", TakePositionResponse.class);
        qualifierToClass.put("pt.live.game/tipError/1.0", TipError.class);
        qualifierToClass.put("pt.live.game/tipRequest/1.0", TipRequest.class);
        qualifierToClass.put("pt.live.game/tipResponse/1.0", TipResponse.class);
        // waitForAction resolves to WaitForPlayerAction; again the name part does not follow the
        // class name.
        qualifierToClass.put("pt.live.game/waitForAction/1.0", WaitForPlayerAction.class);
        // Lobby qualifiers carry no version suffix, so a lookup must leave out /1.0.
        // "pt.live.lobby/tablesUpdateNotification" matches,
        // "pt.live.lobby/tablesUpdateNotification/1.0" returns null, and getQualifier hands back
        // the form without a suffix.
        qualifierToClass.put("pt.live.lobby/tablesUpdateNotification", LobbyTablesUpdateNotification.class);
        // balanceChangeNotification resolves to NotifyBalanceChange, and it sits in the user area
        // even though it is placed among the lobby entries.
        qualifierToClass.put("pt.live.user/balanceChangeNotification/1.0", NotifyBalanceChange.class);
        // Lobby subscribe and unsubscribe share their name parts with the community entries above.
        // The area prefix and the missing version keep the keys distinct, as with
        // pt.live.community/subscribeRequest/1.0 next to pt.live.lobby/subscribeRequest.
        qualifierToClass.put("pt.live.lobby/subscribeRequest", LobbySubscribeRequest.class);
        qualifierToClass.put("pt.live.lobby/subscribeResponse", LobbySubscribeResponse.class);
        qualifierToClass.put("pt.live.lobby/unsubscribeRequest", LobbyUnsubscribeRequest.class);
        qualifierToClass.put("pt.live.lobby/unsubscribeResponse", LobbyUnsubscribeResponse.class);
        qualifierToClass.put("pt.live.user/bonusError/1.0", BonusError.class);
        qualifierToClass.put("pt.live.user/bonusRequest/1.0", BonusRequest.class);
        qualifierToClass.put("pt.live.user/bonusResponse/1.0", BonusResponse.class);
        qualifierToClass.put("pt.live.user/brokenGamePrompt/1.0", BrokenGamePrompt.class);
        qualifierToClass.put("pt.live.user/chooseNicknameError/1.0", ChooseNicknameError.class);
        qualifierToClass.put("pt.live.user/chooseNicknameRequest/1.0", ChooseNicknameRequest.class);
        qualifierToClass.put("pt.live.user/chooseNicknameResponse/1.0", ChooseNicknameResponse.class);
        qualifierToClass.put("pt.live.user/closeDialogNotification/1.0", CloseDialogNotification.class);
        qualifierToClass.put("pt.live.user/closeDialogRequest/1.0", CloseDialogRequest.class);
        qualifierToClass.put("pt.live.user/closeDialogResponse/1.0", CloseDialogResponse.class);
        qualifierToClass.put("pt.live.user/closeTableNotification/1.0", CloseTableNotification.class);
        qualifierToClass.put("pt.live.user/depositLimitsError/1.0", DepositLimitsError.class);
        qualifierToClass.put("pt.live.user/depositLimitsRequest/1.0", DepositLimitsRequest.class);
        qualifierToClass.put("pt.live.user/depositLimitsResponse/1.0", DepositLimitsResponse.class);
        // Counterpart of the game-area disconnectNotification:
        // getQualifier(UserDisconnectNotification.class) returns this user-area string, and
        // getQualifier(DisconnectNotification.class) returns the game-area one.
        qualifierToClass.put("pt.live.user/disconnectNotification/1.0", UserDisconnectNotification.class);
        qualifierToClass.put("pt.live.user/getUrlsError/1.0", GetUrlsError.class);
        qualifierToClass.put("pt.live.user/getUrlsRequest/1.0", GetUrlsRequest.class);
        qualifierToClass.put("pt.live.user/getUrlsResponse/1.0", GetUrlsResponse.class);
        qualifierToClass.put("pt.live.user/joinPrivateTableNotification/1.0", JoinPrivateTableNotification.class);
        qualifierToClass.put("pt.live.user/logRequest/1.0", LogRequest.class);
        qualifierToClass.put("pt.live.user/loginError/1.0", LoginError.class);
        qualifierToClass.put("pt.live.user/loginRequest/1.0", LoginRequest.class);
        qualifierToClass.put("pt.live.user/loginResponse/1.0", LoginResponse.class);
        qualifierToClass.put("pt.live.user/logoutRequest/1.0", LogoutRequest.class);
        qualifierToClass.put("pt.live.user/offlineGamesNotification/1.0", OfflineGamesNotification.class);
        // playerInfoUpdate resolves to PlayerUpdate, another entry whose name part and class name
        // differ.
        qualifierToClass.put("pt.live.user/playerInfoUpdate/1.0", PlayerUpdate.class);
        // The stored name part is saveClientSettingRequest, singular, while the error and response
        // entries below use saveClientSettings. Each must be matched exactly as it is stored.
        qualifierToClass.put("pt.live.user/saveClientSettingRequest/1.0", SaveClientSettingsRequest.class);
        qualifierToClass.put("pt.live.user/saveClientSettingsError/1.0", SaveClientSettingsError.class);
        qualifierToClass.put("pt.live.user/saveClientSettingsResponse/1.0", SaveClientSettingsResponse.class);
        qualifierToClass.put("pt.live.user/showDialogNotification/1.0", ShowDialogNotification.class);
        qualifierToClass.put("pt.live.user/showMessageNotification/1.0", ShowMessageNotification.class);
        qualifierToClass.put("pt.live.user/timeRequest/1.0", TimeRequest.class);
        qualifierToClass.put("pt.live.user/timeResponse/1.0", TimeResponse.class);
        qualifierToClass.put("pt.live.wl/joinWaitingListError/1.0", JoinWaitingListError.class);
        qualifierToClass.put("pt.live.wl/joinWaitingListRequest/1.0", JoinWaitingListRequest.class);
        qualifierToClass.put("pt.live.wl/joinWaitingListResponse/1.0", JoinWaitingListResponse.class);
        qualifierToClass.put("pt.live.wl/leaveWaitingList/1.0", LeaveWaitingList.class);
        qualifierToClass.put("pt.live.wl/waitingListAcceptSeatOffer/1.0", WaitingListAcceptSeatOffer.class);
        qualifierToClass.put("pt.live.wl/waitingListInfoRequest/1.0", WaitingListInfoRequest.class);
        qualifierToClass.put("pt.live.wl/waitingListInfoResponse/1.0", WaitingListInfoResponse.class);
        qualifierToClass.put("pt.live.wl/waitingListSeatOffer/1.0", WaitingListSeatOffer.class);
        qualifierToClass.put("pt.live.wl/waitingListSeatOfferDealClosed/1.0", WaitingListSeatOfferDealClosed.class);
        // The qualifier ends in waitingListSeatOfferRejected while the class is
        // WaitingListRejectSeatOffer.
        qualifierToClass.put("pt.live.wl/waitingListSeatOfferRejected/1.0", WaitingListRejectSeatOffer.class);
        // The messages of this build that the table above lacks, named by its rule.
        qualifierToClass.put("pt.live.community/gameActionStatistics/1.0", GameActionStatistics.class);
        // The config area appears only in this group, and its entries use the same area/name/1.0
        // form as most of the rest.
        qualifierToClass.put("pt.live.config/clientConfigRequest/1.0", ClientConfigRequest.class);
        qualifierToClass.put("pt.live.config/clientConfigResponse/1.0", ClientConfigResponse.class);
        qualifierToClass.put("pt.live.game/hiloActionRequest/1.0", HiloActionRequest.class);
        // Like the lobby entries further up, this qualifier has no /1.0 suffix, so
        // getQualifier(LobbySettingsResponse.class) returns "pt.live.lobby/settingsResponse".
        qualifierToClass.put("pt.live.lobby/settingsResponse", LobbySettingsResponse.class);
        qualifierToClass.put("pt.live.user/balanceBreakDownRequest/1.0", BalanceBreakDownRequest.class);
        qualifierToClass.put("pt.live.user/balanceBreakDownResponse/1.0", BalanceBreakDownResponse.class);
        qualifierToClass.put("pt.live.user/brokenGamesResponse/1.0", BrokenGamesResponse.class);
        qualifierToClass.put("pt.live.user/getJackpotInfoResponse/1.0", GetJackpotInfoResponse.class);
        qualifierToClass.put("pt.live.user/getTemporaryTokenRequest/1.0", GetTemporaryTokenRequest.class);
        qualifierToClass.put("pt.live.user/getTemporaryTokenResponse/1.0", GetTemporaryTokenResponse.class);
        qualifierToClass.put("pt.live.user/jackpotLevelUpdateNotification/1.0", JackpotLevelUpdateNotification.class);
        qualifierToClass.put("pt.live.user/jackpotOfflineGamesNotification/1.0", JackpotOfflineGamesNotification.class);
        qualifierToClass.put("pt.live.user/termsAndConditionsDecisionRequest/1.0", TermsAndConditionsDecisionRequest.class);

        // Inverts the finished forward table, so it must run after the last put. An entry added
        // below this loop would exist only in the forward table, and getQualifier would return
        // null for its class. A qualifier put twice keeps only the later class, and the earlier
        // class then gets no reverse entry.
        for (Map.Entry<String, Class<? extends Message>> entry : qualifierToClass.entrySet()) {
            // Each class becomes a key and its qualifier the value. If one class were listed under
            // two qualifiers, the later put would overwrite the earlier one. HashMap iteration
            // order is unspecified, so which qualifier survived would not be predictable.
            classToQualifier.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Accepts any Class, not only Message subclasses. A class outside the table, including a
     * non-message class or a subclass of a registered one, yields null, which callers must handle
     * before tagging a message. For example, getQualifier(JoinRequest.class) returns
     * "pt.live.game/joinRequest/1.0".
     */
    public static String getQualifier(Class<?> cls) {
        // The JVM completes the static block before the first call on this class, so the tables
        // are full here. Its class-initialization lock also makes the filled tables visible to any
        // thread that calls in afterwards.
        return classToQualifier.get(cls);
    }

    /**
     * Static overload with a String parameter, separate from the inherited instance getClass(),
     * and called as QualifierData.getClass(name). Returns null for an unknown, misspelled or
     * wrongly versioned qualifier. It also returns null for a null argument, since HashMap allows
     * a null key but none is ever stored here.
     */
    public static Class<? extends Message> getClass(String qualifier) {
        // Only the class token comes back; creating or decoding the message from it is left to the
        // caller, which must check for null first.
        return qualifierToClass.get(qualifier);
    }
}
