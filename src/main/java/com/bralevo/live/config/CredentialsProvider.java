package com.bralevo.live.config;

import java.util.Random;

/**
 * A test account from the config's "credentials" list. Each '#' in the user name pattern becomes
 * a random digit, so one entry can stand for a range of accounts.
 */
public class CredentialsProvider {
    private String username;
    private String password;

    public CredentialsProvider(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsernamePattern() {
        return username;
    }

    public String generateUsername() {
        if (username == null) {
            return null;
        }
        Random random = new Random();
        StringBuilder out = new StringBuilder(username.length());
        for (char c : username.toCharArray()) {
            out.append(c == '#' ? (char) ('0' + random.nextInt(10)) : c);
        }
        return out.toString();
    }

    public String getPassword() {
        return password;
    }
}
