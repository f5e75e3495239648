package com.bralevo.live.stubs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the operator's player accounts, shared by the Live1 and Live2 stand-in servers: a
 * small table of players with a password, a nickname (carol has none yet) and a balance, and the
 * tokens the servers hand out.
 */
public final class StandInAccounts {

    /** One player. Balances are in cents. */
    public static final class Player {
        public final String username;
        public volatile String password;
        /** Null until the player chose one (the Live2 login then asks for it). */
        public volatile String nickname;
        public final String currency;
        public volatile long balance;
        /** The server asks for the terms and conditions at the next login. */
        public volatile boolean termsPending;
        /** The server asks for a new password at the next login. */
        public volatile boolean passwordChangeRequired;
        /** The Live2 server refuses the player's login, with this notice first. */
        public volatile String live2Refusal;
        /** The Live1 server refuses the player's login for a responsible-gaming limit, with this text. */
        public volatile String rgLimit;
        /** Casino bonus amounts (cents) by bonus name; they are part of the balance. */
        public final Map<String, Long> bonuses = new ConcurrentHashMap<>();

        Player(String username, String password, String nickname, String currency, long balance) {
            this.username = username;
            this.password = password;
            this.nickname = nickname;
            this.currency = currency;
            this.balance = balance;
        }
    }

    private static final Map<String, Player> players = new LinkedHashMap<>();
    /** Tokens issued by either server, each naming its player. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    static {
        reset();
    }

    private StandInAccounts() {
    }

    /** Back to the players as they start. */
    public static synchronized void reset() {
        players.clear();
        players.put("alice", new Player("alice", "alice123", "Alice", "EUR", 125_000));
        players.get("alice").bonuses.put("Welcome bonus", 20_000L);
        players.put("bob", new Player("bob", "bob456", "Bobby", "GBP", 4_250));
        players.put("carol", new Player("carol", "carol789", null, "EUR", 50_000));
        tokens.clear();
    }

    /** The player, or null for an unknown name (case-insensitive). */
    public static synchronized Player find(String username) {
        return username == null ? null : players.get(username.toLowerCase());
    }

    /** True when a player has the nickname, in any letter case. */
    public static synchronized boolean nicknameTaken(String nickname) {
        for (Player player : players.values()) {
            if (nickname.equalsIgnoreCase(player.nickname)) {
                return true;
            }
        }
        return false;
    }

    /** The player when the name and password match, else null. */
    public static synchronized Player authenticate(String username, String password) {
        Player player = find(username);
        return player != null && player.password.equals(password) ? player : null;
    }

    /** A new token for the player, valid until redeemed with playerOf. */
    public static String issueToken(Player player) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, player.username);
        return token;
    }

    /** The player a token was issued to, or null. */
    public static Player playerOf(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : find(username);
    }
}
