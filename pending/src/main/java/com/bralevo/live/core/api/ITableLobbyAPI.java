/*
 * Declares the table-lobby operations: adding and removing tables, taking and cancelling seats on
 * single or multi-seat tables, callbacks for seat taking, joins and seat offers, invitations, and
 * moving between the table lobby and the game lobby.
 */
package com.bralevo.live.core.api;

public interface ITableLobbyAPI {
	void addTable(AddTableInfo addTableInfo);
	
	void removeTable(long tableId);

	void cancelMultiSeat (String physicalTableId,String gameTableId);
	
	void cancelSeat (String seatId, String ltSessionId, GameType gameType);
	
	/**
	 * Here the physical table and seat are numeric ids, while the single-table variant takes the
	 * seat as a string.
	 */
	void takeSeatForMultiTable (long physTableId, long seatId, String ltSessionId, GameType gameType);
	
	void takeSeatForSingleTable (String seatId, String ltSessionId, GameType gameType);
	
	void onTakeSeat(String[] tableFullInfo, String sessionId);
	
	void onTableJoin (AddTableInfo addTableInfo, int newSeatId, int gameType);

	void onJoined(String physicalTableId, String gameTableId );

	void onSeatOffer(String physicalTableId, String gameTableId, int seatId, String ltSession);

	void invite(BJTableInvitation[] invitations);

	void requestOfferedSeat(String physicalTableId, boolean multiSeat, String gameTableId, long minBet, long maxBet, String ltSession, int seat);

	void goToTableLobby();
	void returnToGameLobby();
}
