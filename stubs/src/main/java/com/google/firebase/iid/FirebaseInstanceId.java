// Stand-in for firebase-iid's FirebaseInstanceId (com.google.firebase:firebase-iid). The served
// package needs an initialised FirebaseApp and fetches the push token from the vendor's host,
// which can't be reached here; this one makes the instance id and the token on the device, once,
// and keeps them in the app's preferences, as the SDK keeps its own.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public final class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.standin";

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /** The id and the token, made on the first call and the same from then on. */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        String token = prefs.getString("token", null);
        if (id == null || token == null) {
            id = random(11);
            token = id + ":" + random(140);
            prefs.edit().putString("id", id).putString("token", token).apply();
        }
        final String instanceId = id;
        final String instanceToken = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return instanceId;
            }

            @Override
            public String getToken() {
                return instanceToken;
            }
        });
    }

    private static String random(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_";
        SecureRandom random = new SecureRandom();
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return s.toString();
    }

    /** The app's context, as the SDK finds it through its own start-up provider. */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
