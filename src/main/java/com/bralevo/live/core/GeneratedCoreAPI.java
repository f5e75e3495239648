/*
 * Wraps CoreAPI so that most core requests run on the shared single-thread executor instead of the
 * caller's thread. This keeps them in call order and off the main thread. setAPIFactory, start and
 * getHashedPassword are not overridden and still run on the thread that calls them.
 */
package com.bralevo.live.core;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.core.api.LoginData;

public final class GeneratedCoreAPI extends CoreAPI {

    /**
     * Bound to the main looper in init, which the constructor calls.
     */
    private Handler handler;

    public GeneratedCoreAPI() {
        super();
        init();
    }

    

    private void runOnUIThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        // Already on the main thread, so the runnable runs at once instead of being posted.
        if (Looper.myLooper() == mainLooper) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
    
    public void onReceive(String arg0) {
        runOnBackground(() -> {
            super.onReceive(arg0);
        });
    }
    public void reset() {
        runOnBackground(() -> {
            super.reset();
        });
    }
    public void onTermsAndCondition(boolean arg0) {
        runOnBackground(() -> {
            super.onTermsAndCondition(arg0);
        });
    }
    public void logout(boolean arg0) {
        runOnBackground(() -> {
            super.logout(arg0);
        });
    }
    public void requestToken(int arg0) {
        runOnBackground(()-> {
            super.requestToken(arg0);
        });
    }
    public void requestUrls(String[] arg0, String arg1) {
        runOnBackground(()-> {
            super.requestUrls(arg0, arg1);
        });
    }
    public void login(LoginData arg0) {
        runOnBackground(()-> {
            super.login(arg0);
        });
    }
    public void requestChangePassword(String arg0, String arg1) {
        runOnBackground(()-> {
            super.requestChangePassword(arg0, arg1);
        });
    }
    public void requestUMSLogout() {
        runOnBackground(()-> {
            super.requestUMSLogout();
        });
    }

    public void requestTempTokenWithCallback(String type, CoreWrapper.OnTokenReceivedCallback callback) {
        runOnBackground(() -> {
            super.requestTempTokenWithCallback(type, callback);
        });
    }

    private void runOnBackground(Runnable runnable) {

        // The returned Future is not kept, so an exception thrown by the task stays inside it and
        // does not reach the caller.
        executor.submit(runnable);
    }

    private void init() {
        handler = new Handler(Looper.getMainLooper());
    }
}
