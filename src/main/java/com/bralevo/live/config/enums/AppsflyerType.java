/*
 * Lists the variants, each mapped by Gson to a lowercase JSON name.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum AppsflyerType {

	@SerializedName("generic")
	GENERIC,
	@SerializedName("sia")
	SIA,
	@SerializedName("sunvegas")
	SUNVEGAS
}
