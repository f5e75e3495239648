/*
 * Turns numeric server error codes into the text the app shows, and routes each reported error to
 * a display or logout action through CommonAPI. At construction, init builds a code-to-text
 * SparseArray from ErrorConstants field names and the raw cmn_casinoerror resource, then copies
 * texts between related codes. Casino errors queued with addPendingError are matched by code when
 * handleError later gets an ErrorInfo with that code. A one-shot flag set by skipNextError makes
 * the next handleError call do nothing.
 */
package com.bralevo.live.logic;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bralevo.live.R;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.core.api.CasinoError;
import com.bralevo.live.core.api.ErrorInfo;
import com.bralevo.live.newlive2.responsehandlers.Live2ErrorHelper;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

public class ErrorHandler {

    // Special error codes
    public static final int ERR_NO_RESPONSE = 11;
    public static final int NOT_ENOUGH_MONEY = 27;
    public static final int NOT_ENOUGH_MONEY_FOR_TIPS = 33;
    public static final int DEALER_MISSING = 204;
    public static final int CODE_211 = 211;
    public static final int GAME_LOGIN = 51;
    public static final int ERR_GAME_IN_PROGRESS = 520;
    public static final int TABLE_NOT_FOUND = 4002;

    // Error messages with build in error code
    static final String ERR_PREFIX = "errormessage_";

    /**
     * Codes that handleError sends to handleCriticalError ahead of any pending casino error;
     * handleCriticalError shows them the same way as unexpected errors.
     */
    private static final Set<Integer> CRITICAL_ERRORS = new HashSet<Integer>(Arrays.asList(
            6,
            103,
            104,
            114,
            2027));

    /**
     * Stays null until buildErrorMap runs in init; every lookup and putMessage uses it.
     */
    private SparseArray<String> errorMessages = null;
    private Live2ErrorHelper live2ErrorHelper;
    /**
     * Pending casino errors keyed by their code; a second error with the same code replaces the
     * first until it is polled.
     */
    private final SparseArray<CasinoError> casinoErrors = new SparseArray<CasinoError>();

    // Flag for forced skipping the next error
    private boolean skipNextError;
    private final CommonAPI commonAPI;

    public ErrorHandler(Resources resources, CommonAPI commonAPI) {
        // init does not use commonAPI, so calling it before the field is assigned is harmless.
        init(resources);
        this.commonAPI = commonAPI;
    }

    public void addPendingError(CasinoError casinoError) {
        casinoErrors.append(casinoError.code, casinoError);
    }

    public String getCasinoErrorText(int errorCode) {
        // Missing codes give an empty string rather than null, so callers can chain fallbacks with
        // TextUtils.isEmpty.
        String res = errorMessages.get(errorCode, "");
        if (TextUtils.isEmpty(res)) {
            Utils.logD("ErrorHandler", "No message for error " + errorCode);
        }
        return res;
    }

    public String getConfigurableErrorText(Integer errorCode) {
        String result = "";

        // The config maps a code to either a string resource name or literal text; for example, if
        // 27 maps to a name that R.string declares, the localized string is returned, otherwise
        // the configured value is returned as it is.
        HashMap<Integer, String> errorMessages = U.app().getConfig().internal.errorMessages;
        if (errorMessages != null && errorMessages.containsKey(errorCode)) {
            result = errorMessages.get(errorCode);
            // A nonzero id means the configured value named a string resource.
            int resId = Utils.getResourceIdByName(R.string.class, result);
            if (resId != 0) {
                result = U.resources().getString(resId);
            }
        }

        return result;
    }

    public void overrideErrorString(int errorCode, String message) {
        putMessage(errorCode, message);
    }

    /**
     * Entries from ErrorConstants come first, with each ERR_ int field's name as its placeholder
     * text; lines from the raw file are read afterwards, so the file's text replaces a field name
     * whenever both share a code.
     */
    private void buildErrorMap(Resources resources) {
        errorMessages = new SparseArray<String>();
        BufferedReader reader = null;

        // Get all constants declared in ErrorConstants
        Class<?> class1 = null;
        try {
            class1 = Class.forName("com.bralevo.live.logic.ErrorConstants");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field[] fields = class1.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            // Only int fields whose names start with ERR_ count, so other constants in that class
            // are not added as codes.
            if (fieldName.startsWith("ERR_") && field.getType() == int.class) {

                int code = 0;
                try {
                    code = field.getInt(ErrorConstants.class);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                putMessage(code, fieldName);
            }
        }

        InputStream inputStream = resources.openRawResource(com.bralevo.live.R.raw.cmn_casinoerror);

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                putErrMessage(line);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    private void putErrMessage(String line) {
        line = line.trim();
        if (line.startsWith(ERR_PREFIX)) {
            // For the line "errormessage_27: Not enough money", the code is the text between the
            // prefix and the first colon, here "27", and the message is everything after that
            // colon, trimmed.
            String errorCode = line.substring(line.indexOf(ERR_PREFIX) + ERR_PREFIX.length(), line.indexOf(":"));

            // Exclude undesired entries such as errormessage_prefix
            if (!errorCode.equals("prefix")) {
                String msg = line.substring(line.indexOf(":") + 1).trim();
                putMessage(Integer.valueOf(errorCode), msg);
            }
        }
    }

    /**
     * Every stored message goes through here, so the customer-support placeholder is expanded for
     * file entries and for overrides alike.
     */
    private void putMessage(Integer errorCode, String msg) {
        // Replacing [customersupport] with the customer support contact
        String cs = Urls.CUSTOMER_SUPPORT.getUrl();

        // Create table of replacements between message text and its replacement
        String[][] msgReplacements = {
                // From // To
                {"\\Q[customersupport]\\E", "\n" + (TextUtils.isEmpty(cs) ? U.resources().getString(R.string.support) : cs)},
        };

        // Replace text fragments from the table
        for (int i = 0; i < msgReplacements.length; i++) {
            msg = msg.replaceAll(msgReplacements[i][0], Matcher.quoteReplacement(msgReplacements[i][1]));
        }

        errorMessages.put(errorCode, msg);
    }

    /**
     * Purpose: Some of error codes contain same messages. Updating such
     * messages centralized.
     */
    private void updateErrorMessages() {
        // Each call copies the source code's current text to the target code, so order matters:
        // DEALER_MISSING is copied again after 16 takes 610's text, so it ends up with 610's text.
        if (errorMessages != null) {
            overrideErrorString(202, getCasinoErrorText(29));
            overrideErrorString(334, getCasinoErrorText(1025));
            overrideErrorString(TABLE_NOT_FOUND, getCasinoErrorText(28));

            overrideErrorString(218, getCasinoErrorText(700));
            overrideErrorString(219, getCasinoErrorText(700));
            overrideErrorString(209, getCasinoErrorText(13));
            overrideErrorString(210, getCasinoErrorText(13));
            overrideErrorString(221, getCasinoErrorText(610));
            overrideErrorString(DEALER_MISSING, getCasinoErrorText(16));
            overrideErrorString(203, getCasinoErrorText(4));

            // With a support URL, codes 6, 211 and 1015 take texts from the map. Without one, they
            // and 105 take no-email string resources instead, since those texts have no contact to
            // point to.
            String cs = Urls.CUSTOMER_SUPPORT.getUrl();
            if (!TextUtils.isEmpty(cs)) {
                overrideErrorString(6, getCasinoErrorText(42));
                overrideErrorString(CODE_211, getCasinoErrorText(647));
                overrideErrorString(1015, getCasinoErrorText(1015));
            } else {
                overrideErrorString(6, U.resources().getString(R.string.error_system_no_email));
                overrideErrorString(105, U.resources().getString(R.string.internal_error_no_email));
                overrideErrorString(CODE_211, U.resources().getString(R.string.place_bets_error_no_email));
                overrideErrorString(1015, U.resources().getString(R.string.error_communication_no_email));
            }
            overrideErrorString(2027, getCasinoErrorText(1015));
            overrideErrorString(16, getCasinoErrorText(610));
            overrideErrorString(DEALER_MISSING, getCasinoErrorText(16));
            overrideErrorString(203, getCasinoErrorText(4));
            overrideErrorString(103, getCasinoErrorText(630));
            overrideErrorString(108, getCasinoErrorText(501));
            overrideErrorString(220, getCasinoErrorText(701));
            overrideErrorString(205, getCasinoErrorText(18));
            overrideErrorString(14880, U.resources().getString(R.string.error_5_sec_autoconfirm));
            overrideErrorString(10029, getCasinoErrorText(10029));
            overrideErrorString(20001, getCasinoErrorText(12));
            overrideErrorString(20002, getCasinoErrorText(1015));
            overrideErrorString(107, U.resources().getString(R.string.message_error_login_error));
        }
    }

    /**
     * Returns the error message for Live2 tables.
     */
    public String getLive2ErrorMessage(Object tag, int errorCode) {
        return live2ErrorHelper.getMessage(tag, errorCode);
    }

    public CasinoError pollPendingError(int updateId) {
        // Returns null when nothing is pending for the code; the entry is removed either way, so
        // each pending error is handled at most once.
        CasinoError casinoError = casinoErrors.get(updateId);
        casinoErrors.remove(updateId);
        return casinoError;
    }

    public boolean isCriticalGameError(int errorCode) {
        return CRITICAL_ERRORS.contains(errorCode);
    }

    /**
     * Order matters: the map must exist before updateErrorMessages reads and overwrites it.
     */
    public void init(Resources resources) {
        buildErrorMap(resources);
        updateErrorMessages();
        live2ErrorHelper = new Live2ErrorHelper(U.resources());
    }

    public void handleError(ErrorInfo errorInfo) {
        handleError(errorInfo, "");
    }

    public void handleError(ErrorInfo errorInfo, String message) {
        if (skipNextError) {
            skipNextError = false;
            return;
        }

        final int errorCode = errorInfo.errorCode;
        // The pending casino error is polled before the critical check, so a critical code still
        // removes its queued casino error even though that error is not used.
        CasinoError casinoError = U.app().getErrorHandler().pollPendingError(errorCode);
        if (U.app().getErrorHandler().isCriticalGameError(errorCode)) {
            handleCriticalError(errorInfo, message);

        } else if (casinoError != null) {
            // Casino error
            handleCasinoError(casinoError, message);

        } else {
            // Other unexpected error
            displayErrorMessage(errorInfo, message);
        }
    }

    /**
     * Set flag for the next error iteration to abort the process. <br />
     * The flag will be reset automatically internally.
     */
    public void skipNextError() {
        skipNextError = true;
    }

    private void handleCriticalError(ErrorInfo errorInfo, String message) {
        displayErrorMessage(errorInfo, message);
    }

    private void displayErrorMessage(ErrorInfo errorInfo, String message) {
        // Text for code 105 is the last-resort message when every other source is empty.
        final String error_internal = getCasinoErrorText(105);

        String configErrorText = getConfigurableErrorText(errorInfo.errorCode);

        if (TextUtils.isEmpty(configErrorText)) {
            configErrorText = getCasinoErrorText(errorInfo.errorCode);
        }

        // The ErrorInfo's own message is used only for non-Casino errors. Casino errors fall from
        // the configured and built-in texts straight to the caller's message.
        if (TextUtils.isEmpty(configErrorText) && errorInfo.type != ErrorInfo.Type.Casino) {
            configErrorText = errorInfo.message;
        }
        if (TextUtils.isEmpty(configErrorText)) {
            configErrorText = message;
        }

        String errorToDisplay = TextUtils.isEmpty(configErrorText)
                ? error_internal
                : configErrorText;
        commonAPI.showError(errorToDisplay);

    }

    private void handleCasinoError(CasinoError casinoError, String message) {
        // Casino errors whose messageId starts with "rg" become a responsible-gaming notification,
        // and no error text is shown for them.
        if (casinoError.messageId != null && casinoError.messageId.startsWith("rg")) {
            commonAPI.onResponsibleGamingNotification(ResponsibleGamingNotification.from(casinoError));
        } else {

            ErrorHandler errorHandler = U.app().getErrorHandler();
            // The server's message comes first, then the built-in text for the code, then the
            // caller's message.
            String errorText = casinoError.message;
            if (TextUtils.isEmpty(errorText)) {
                errorText = errorHandler.getCasinoErrorText(casinoError.code);
            }
            String errmsg = TextUtils.isEmpty(errorText) ? message : errorText;
            commonAPI.showError(errmsg);

            // LOGOUT and OPEN_LOGIN force a logout after the error is shown; any other behavior
            // only shows it.
            switch (casinoError.behavior) {
                case LOGOUT:
                case OPEN_LOGIN:
                    U.app().getLiveAPI().forceLogout();
                    break;
                default:
                    break;
            }
        }
    }

}
