/*
 * Builds the JSON body for an issue report, sent either as a bare submission-form request or with
 * a full report attached. The constructor chosen fixes the type: without a Report it is
 * SUBMISSION_FORM, and with one it is REPORT_ISSUE. jsonRepresentation writes the enum codes as
 * integers and embeds the report as a JSON string. The nested Report groups device details under a
 * separate capability object.
 */
package com.bralevo.live.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportIssueRequest {
    private final Location location;
    private final Integer networkId;
    private final Report report;
    private final Type type;

    public enum Location {
        TABLE (0), LOBBY(1);

        /**
         * Integer code written to JSON in place of the enum name.
         */
        private final int value;

        Location(int value) {
            this.value = value;
        }
    }

    public enum Type {
        SUBMISSION_FORM (0), REPORT_ISSUE(1);

        /**
         * Integer code written as "type"; the constructors, not the caller, choose which constant
         * applies.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }
    }

    public ReportIssueRequest(Location location, Integer networkId) {
        this.location = location;
        this.networkId = networkId;
        this.report = null;
        this.type = Type.SUBMISSION_FORM;
    }

    public ReportIssueRequest(Location location, Integer networkId, Report report) {
        this.location = location;
        this.networkId = networkId;
        this.report = report;
        this.type = Type.REPORT_ISSUE;
    }

    @NonNull
    public JSONObject jsonRepresentation() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // A null location makes this line throw NullPointerException, since its value field is
        // read directly.
        jsonObject.put("location", this.location.value);
        jsonObject.put("type", this.type.value);
        // Omitted when null; for example, new ReportIssueRequest(Location.LOBBY, null) gives
        // {"location":1,"type":0}.
        if (this.networkId != null) {
            jsonObject.put("networkId", this.networkId);
        }

        if (this.report != null) {
            JSONObject reportJson = this.report.jsonRepresentation();
            // The report goes in as a string holding JSON text, not as a nested object, so the
            // receiver must parse it a second time.
            jsonObject.put("report", reportJson.toString());
        }

        return jsonObject;
    }

    public static class Report {
        final String message;
        final String shortMessage;
        final String nickname;
        final String version;
        final String manufacturer;
        final String playerType;
        final String os;
        final String casino;
        final boolean isDebugger;
        final boolean isWrapper;
        final int code;

        public Report(String message, String nickname, int errorCode, String appVersion,
                      String manufacturer, String playerType, boolean isDebugger,
                      String os, String shortMessage, boolean isWrapper, String casino) {
            this.message = message;
            this.nickname = nickname;
            this.code = errorCode;
            this.version = appVersion;
            this.manufacturer = manufacturer;
            this.playerType = playerType;
            this.isDebugger = isDebugger;
            this.os = os;
            this.shortMessage = shortMessage;
            this.isWrapper = isWrapper;
            this.casino = casino;
        }

        @NonNull
        private JSONObject jsonRepresentation() throws JSONException {
            // Device details are nested as a real object under "capability" inside the report,
            // unlike the report itself in the outer request.
            JSONObject capabilityJson = new JSONObject();

            capabilityJson.put("version", this.version);
            capabilityJson.put("manufacturer", this.manufacturer);
            capabilityJson.put("playerType", this.playerType);
            capabilityJson.put("isDebugger", this.isDebugger);
            capabilityJson.put("os", this.os);

            JSONObject reportJson = new JSONObject();

            // Android's JSONObject.put drops the key when the value is null, so null strings such
            // as a missing nickname are left out of the output.
            reportJson.put("message", this.message);
            reportJson.put("nickname", this.nickname);
            reportJson.put("code", this.code);
            reportJson.put("capability", capabilityJson);
            reportJson.put("short", this.shortMessage);
            reportJson.put("isWrapper", this.isWrapper);
            reportJson.put("casino", this.casino);

            return reportJson;
        }
    }
}
