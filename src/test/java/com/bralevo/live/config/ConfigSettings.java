package com.bralevo.live.config;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A flavour's settings for a test class: a Robolectric shadow of Parser that lays the subclass's
 * JSON over the config asset, as a regulation file is laid over it, so that the app starts with
 * them. A test class names its subclass (annotated @Implements(Parser.class) too) in
 * {@code @Config(shadows = ...)}. Such classes run in a class loader of their own, in which
 * ApplicationTracking picks its trackers once, at the first start: the classes sharing one class
 * loader must give the same tracker settings.
 */
@Implements(Parser.class)
public abstract class ConfigSettings {

    @RealObject
    private Parser parser;

    /** The settings, as a JSON object in the asset's form. */
    protected abstract String settings();

    @Implementation
    protected Config parse(Parser.PreParsingConfig config) {
        Parser.PreParsingConfig changes = new Parser.PreParsingConfig(JsonParser.parseString(settings()).getAsJsonObject());
        return reflector(ParserReflector.class, parser).parse(Parser.mergeChanges(config, changes));
    }

    @ForType(Parser.class)
    interface ParserReflector {
        @Direct
        Config parse(Parser.PreParsingConfig config);
    }
}
