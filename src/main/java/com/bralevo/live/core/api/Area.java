package com.bralevo.live.core.api;

/**
 * A table's overlay area on a lobby video stream: the table it belongs to, its position and size.
 */
public class Area {
	public final long tableId;
	public final double x;
	public final double y;
	public final double height;
	public final double width;

	public Area(long tableId, double x, double y, double height, double width) {
		this.tableId = tableId;
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
	}
}
