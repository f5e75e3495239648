package com.bralevo.live.core.api;

import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.PositionInfo;

import java.util.Collections;
import java.util.List;

/**
 * A joined blackjack table: the table, its seats as the join found them, and whether it takes the
 * 21+3 side bet.
 */
@Core
public class JoinUBJTableInfo extends JoinTableInfo {
	private final String physicalTableId;
	private final String virtualTableName;
	private final boolean unlimited;
	private final List<PositionInfo> positions;
	private final boolean enable21Plus3;

	@Core
	public JoinUBJTableInfo(long id, String physicalTableId, String name, String dealerName, boolean isPrivate,
			String betCoinValue, String dealerImageUrl, String virtualTableName, boolean unlimited,
			BettingMode bettingMode, List<PositionInfo> positions, Boolean enable21Plus3, String tableColorStr) {
		super(id, name, dealerName, dealerImageUrl, isPrivate, betCoinValue, "0", "0", false, false, false,
				parseTableColor(tableColorStr), null, 0);
		this.physicalTableId = physicalTableId;
		this.virtualTableName = virtualTableName;
		this.unlimited = unlimited;
		this.positions = positions == null ? Collections.<PositionInfo>emptyList() : positions;
		// An absent flag means the table doesn't take the side bet.
		this.enable21Plus3 = enable21Plus3 != null && enable21Plus3;
		setBettingMode(bettingMode);
	}

	/** The seats taken at the join. */
	public List<PositionInfo> getPositions() {
		return positions;
	}

	public boolean isEnable21Plus3() {
		return enable21Plus3;
	}

	public boolean isUnlimited() {
		return unlimited;
	}
}
