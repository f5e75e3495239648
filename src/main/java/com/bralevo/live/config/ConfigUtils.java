/*
 * options() reflects over each Category's class to build one holder per option.
 * updateMetadataWithValues then fills each holder's text from the JSON tree, and
 * updateMetadataWithCurrentConfig fills only the holders still empty from the parsed Config.
 * Calling them in that order lets values in the file win over the defaults. putValueToConfig
 * writes an edited value back into the same tree, which it changes in place.
 */
package com.bralevo.live.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The config options as the config screen handles them: found by key, searched, and their values
 * read from and put into the config's JSON tree.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** One holder per option of each category, in the categories' order. */
    public static List<ConfigOptionHolder> options() {
        List<ConfigOptionHolder> options = new ArrayList<>();
        for (Category category : Category.values()) {
            for (Field field : optionFields(category)) {
                // getGenericType keeps type arguments, so a list option stays a ParameterizedType
                // and gets the text view. For GENERAL, this adds isGooglePlayApp,
                // isLocationRestricted and credentials.
                options.add(new ConfigOptionHolder(keyOf(field), category, field.getGenericType()));
            }
        }
        return options;
    }

    /**
     * This is a linear search that returns the first match or null, so if two categories share a
     * key, the one earlier in Category order is returned.
     */
    public static ConfigOptionHolder findByKey(String key, List<ConfigOptionHolder> metadata) {
        for (ConfigOptionHolder option : metadata) {
            if (option.getKey().equals(key)) {
                return option;
            }
        }
        return null;
    }

    /** The options whose key or value contains the search, ignoring case. */
    public static List<ConfigOptionHolder> filter(List<ConfigOptionHolder> in, CharSequence search) {
        // An empty search is contained in every string, so it keeps all options.
        String lower = search.toString().toLowerCase(Locale.ROOT);
        List<ConfigOptionHolder> found = new ArrayList<>();
        for (ConfigOptionHolder option : in) {
            if (option.getKey().toLowerCase(Locale.ROOT).contains(lower)
                    || (option.value != null && option.value.toLowerCase(Locale.ROOT).contains(lower))) {
                found.add(option);
            }
        }
        return found;
    }

    public static void putValueToConfig(String key, Category category, Parser.ValueHolder value, Parser.PreParsingConfig config) {
        JsonObject target = config.json;
        if (category.section != null) {
            // A missing section, or a section that holds a non-object value, is replaced by an
            // empty object before the key is written; add then overwrites any existing value for
            // the key.
            if (!target.has(category.section) || !target.get(category.section).isJsonObject()) {
                target.add(category.section, new JsonObject());
            }
            target = target.getAsJsonObject(category.section);
        }
        target.add(key, value.value);
    }

    /** Sets each option's value to the one the config's JSON tree holds. */
    public static void updateMetadataWithValues(List<ConfigOptionHolder> metadata, Parser.PreParsingConfig config) {
        for (ConfigOptionHolder option : metadata) {
            JsonObject section = config.json;
            if (option.getCategory().section != null) {
                JsonElement element = config.json.get(option.getCategory().section);
                // A missing section reads as empty, so each of its options gets "".
                section = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            }
            option.value = text(section.get(option.getKey()));
        }
    }

    /** Gives the options that the file leaves out the value the running config has for them. */
    public static void updateMetadataWithCurrentConfig(List<ConfigOptionHolder> metadata, Config config, Parser parser) {
        for (ConfigOptionHolder option : metadata) {
            if (!TextUtils.isEmpty(option.value)) {
                continue;
            }
            try {
                Object section = config;
                if (option.getCategory() != Category.GENERAL) {
                    // Each section string equals the name of Config's public field for that
                    // section; for example, "server" reads Config.server.
                    section = Config.class.getField(option.getCategory().section).get(config);
                }
                // There is no break, so if two fields share a key, the last one scanned sets the
                // value.
                for (Field field : optionFields(option.getCategory())) {
                    if (keyOf(field).equals(option.getKey())) {
                        // This is needed for private fields such as googlePlayApp or
                        // vendorIdSmart.
                        field.setAccessible(true);
                        // A null field becomes JsonNull and so "", leaving the option empty; an
                        // enum default such as GooglePlayReviewType.GENERIC gives "generic".
                        option.value = text(parser.gson.toJsonTree(field.get(section)));
                    }
                }
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // A JSON string comes back without its quotes (abc, not "abc"); true, 5, or ["a"] come
        // back as their JSON text.
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        return element.toString();
    }

    private static List<Field> optionFields(Category category) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields returns fields in no guaranteed order, so options within a category
        // have no fixed order.
        for (Field field : category.type.getDeclaredFields()) {
            boolean section = false;
            for (Category c : Category.values()) {
                // A field whose type is one of the section classes, such as Config.server, is
                // listed as its own category, not as an option of GENERAL.
                section |= c != Category.GENERAL && c.type == field.getType();
            }
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !section) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String keyOf(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        // The key matches the JSON name Gson uses; for example, googlePlayApp becomes
        // isGooglePlayApp.
        return name != null ? name.value() : field.getName();
    }
}
