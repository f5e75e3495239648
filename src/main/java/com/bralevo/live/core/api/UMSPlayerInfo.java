package com.bralevo.live.core.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Player profile from the Live1 UMS player-info notification. birthDate is yyyy-MM-dd.
 */
public class UMSPlayerInfo {
    public String firstName;
    public String lastName;
    public String address;
    public String advertiser;
    public String ageVerificationStatus;
    public String birthDate;
    public String casinoName;
    public String username;
    public String clientType;
    public String currency;
    public String frozen;
    public String language;
    public String noBonus;
    public String sex;
    public String signupDate;
    public String vipLevel;
    public String wantMail;
    public String city;
    public String countryCode;
    public String zip;
    /** The player's personal (tax) code, shown in the menu when the config asks for it. */
    public String personalId;

    /**
     * Age in whole years from birthDate, or "" when birthDate is missing or unreadable.
     */
    public String age() {
        if (birthDate == null) {
            return "";
        }
        try {
            Date birth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthDate);
            Calendar b = Calendar.getInstance();
            b.setTime(birth);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                        && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return String.valueOf(age);
        } catch (ParseException e) {
            return "";
        }
    }
}
