/*
 * Checks how the start reads the config under Robolectric: a base file with a regulation file
 * merged over it by mergeChanges, options saved per category in SharedPreferences laid over both
 * inside parse, and Parser.toJson accepting or refusing a text value by the type of its option.
 * Option types are looked up by key through ConfigUtils.
 */
package com.bralevo.live.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The config as the start reads it: the file, a regulation file over it, the options saved on the
 * config screen over both, and the values the screen accepts for each option's type.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each category has its own preferences file, the prefix plus the category name; commit writes
     * synchronously, so a parser made right after sees the value.
     */
    private void save(String category, String key, String value) {
        context.getSharedPreferences("com.bralevo.prefs.config." + category, 0).edit().putString(key, value).commit();
    }

    @Test
    public void savedOptionsWinOverTheFilesAndAChosenPresetsCredentialsReplaceTheFiles() {
        save("server", "serverPort", "47005");
        save("general", "isGooglePlayApp", "true");
        save("regulations", "regulation", "italian");
        // A key that names no option; the parse must go on without it.
        save("server", "noSuchOption", "1");
        // Choosing a preset in the preset category makes its credentials replace those from the
        // files.
        save("preset", "credentials_key", "local_bob");
        Parser parser = UIConfigUtils.defaultParser(context);

        // The regulation file is merged over the base file before parse lays the saved options
        // over both.
        Config config = parser.parse(Parser.mergeChanges(parser.getPreParsingConfig("winforfun88.json"),
                parser.getPreParsingConfig("certification_denmark.json")));

        // The port is the saved value; the server IP has nothing saved and keeps the file's value.
        assertEquals(47005, config.server.serverPort);
        assertEquals("127.0.0.1", config.server.serverIp);
        assertTrue(config.isGooglePlayApp());
        assertEquals(Regulation.ITALIAN, config.regulations.regulation);
        // The first credentials' username pattern comes from the chosen preset, not from either
        // file.
        assertEquals("bob", config.getCredentials()[0].getUsernamePattern());
    }

    @Test
    public void onlyValuesOfTheOptionsTypeAreTaken() {
        Parser parser = UIConfigUtils.defaultParser(context);
        // Accepted: a negative integer, a known regulation name, a full JSON array for a list
        // option, and a plain string even when it reads like broken JSON.
        for (String[] accepted : new String[][]{{"webLoginEnabled", "true"}, {"serverPort", "-12"},
                {"regulation", "danish"}, {"allowedCountries", "[\"DE\"]"}, {"casinoName", "[x"}}) {
            parser.toJson(accepted[1], type(accepted[0]));
        }
        // Refused: booleans other than true or false, integers with decimals or letters, a name
        // that is no Regulation value, and list values that are not a complete JSON array.
        for (String[] refused : new String[][]{{"webLoginEnabled", "yes"}, {"webLoginEnabled", "1"},
                {"serverPort", "1.5"}, {"serverPort", "x"}, {"regulation", "dutch"}, {"allowedCountries", "DE"},
                {"allowedCountries", "[\"DE\""}}) {
            try {
                parser.toJson(refused[1], type(refused[0]));
                // Reached only if toJson accepted the value; the message shows the key and value.
                fail(Arrays.toString(refused));
            } catch (JsonParseException expected) {
                // refused
            }
        }
    }

    private static java.lang.reflect.Type type(String key) {
        // Looks the key up among all options; the key must exist for getType to be called.
        return ConfigUtils.findByKey(key, ConfigUtils.options()).getType();
    }
}
