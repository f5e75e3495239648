/*
 * Parses a JSON message from the frontend in two passes. A plain Gson pass reads the qualifier,
 * which FrontendQualifierResolver maps to a concrete class. If a class is found, the whole input
 * is read again with an adapter that builds every Message-typed value as that class. Otherwise the
 * result is built from the first pass.
 */
package com.bralevo.live.multidomain.protocol;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.bralevo.live.utils.Utils;

public class FrontendMessageParser {

     @NonNull
    public FrontendMessageWrapper parse(String input) {
        Utils.logD("FrontendProtocol", "Received "+input);
        Gson gson = new Gson();
        DumbFrontendMessageWrapper wrapper = gson.fromJson(input, DumbFrontendMessageWrapper.class);
        // A null result means the qualifier is unsupported, and the first-pass wrapper is returned
        // as it is.
        Class qualifierClass = FrontendQualifierResolver.resolve(wrapper.qualifier);

        FrontendMessageWrapper parsedWrapper = new FrontendMessageWrapper(wrapper);
        if(qualifierClass != null) {
            Gson newGson = new GsonBuilder().
                    registerTypeAdapter(
                            Message.class,
                            (JsonDeserializer<Message>) (json, typeOfT, context) -> {
                                // A plain Gson reads the concrete class with default rules, so
                                // this adapter is not entered again for it.
                                Gson inter = new Gson();
                                return (Message) inter.fromJson(json, qualifierClass);
                            }
                    ).create();
            // The input is read a second time, so every field of the wrapper is rebuilt, not only
            // the message.
            parsedWrapper = newGson.fromJson(input, FrontendMessageWrapper.class);
            Utils.logD("FrontendProtocol", "Parsed " + parsedWrapper);
        } else {
            Utils.logD("FrontendProtocol", String.format("Qualifier %s not supported", wrapper.qualifier));
        }
        return parsedWrapper;
    }
}
