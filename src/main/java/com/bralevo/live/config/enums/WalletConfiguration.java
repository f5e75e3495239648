package com.bralevo.live.config.enums;

public enum WalletConfiguration 
{
STANDALONE("standalone"),
STANDALONE_UMS("standaloneUms"),
FUND_TRANSFER("fundTransfer"),
EXTERNAL_WALLET("externalWallet"),
EXTERNAL_LOGIN("externalLogin");

private String type;

private WalletConfiguration(String type)
{
this.type = type;
}

/**
 * Matches type ignoring case. A null or unknown string falls back to STANDALONE, so this never
 * returns null.
 */
public static WalletConfiguration from(String type)
	{
	for(WalletConfiguration conf : values())
		{
		if(conf.type.equalsIgnoreCase(type))
			{
			return conf;
			}
		}
	
	return WalletConfiguration.STANDALONE;
	}
}
