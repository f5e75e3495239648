package com.bralevo.live.logic;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.utils.U;

/**
 * The player's login, password and nicknames. save/load/clear keep login and password in the
 * shared preferences ("remember me").
 */
public class UserData extends BaseObservable {
    private static final String KEY_USER_NAME = "com.bralevo.prefs.userName";
    private static final String KEY_PASSWORD = "com.bralevo.prefs.password";

    private String login;
    private String password;
    private String nickname;

    public UserData(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public void setData(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(BR.live2Nickname);
    }

    /** The nickname the Live2 server gave at login or took on (LiveAPI.setNickname). */
    @Bindable
    public String getLive2Nickname() {
        return nickname;
    }

    /** The player's name in the lobby and the tables' chat: the Live2 nickname. */
    public String getLobbyNickname() {
        return nickname;
    }

    public void save() {
        U.prefs().saveString(KEY_USER_NAME, login);
        U.prefs().saveString(KEY_PASSWORD, password);
    }

    /** The saved user, or null when none is saved. */
    public static UserData load() {
        String login = U.prefs().getString(KEY_USER_NAME, null);
        if (login == null) {
            return null;
        }
        return new UserData(login, U.prefs().getString(KEY_PASSWORD, ""));
    }

    public static void clear() {
        U.prefs().remove(KEY_USER_NAME);
        U.prefs().remove(KEY_PASSWORD);
    }
}
