package com.bralevo.live.core.api;

/**
 * Live1 line asking the server for the caller's country; serialized with Gson. The reply is
 * {"type":"GetIpInfoResponse","data":{"country":"XX"}}.
 */
public class GetIpInfoRequest {
    private final String type = "GetIpInfoRequest";
    private String casino;

    public void setCasino(String casino) {
        this.casino = casino;
    }
}
