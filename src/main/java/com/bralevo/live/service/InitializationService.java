/*
 * Drives app startup off the main thread: onStartCommand marks the app INITIALIZING and starts a
 * thread that loads the configuration manager, optionally fetches the multidomain root list, then
 * opens the server connections. After the socket connects, URL templates are requested; their
 * result, or a failed connection, leads to onInitializationComplete, which records INITIALIZED or
 * ERROR, posts the initialization event, notifies the navigation manager and stops the service.
 * The service itself serves as the worker thread's Runnable and as the ConnectionCallbacks for the
 * network connection.
 */
package com.bralevo.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.multidomain.MultidomainDispatcher;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.List;

/**
 * See {@link CommonApplication.InitializationState#INITIALIZING}
 *
 * Sends {@link Event#EVENT_INITIALIZATION}
 *
 */
public class InitializationService extends Service implements Runnable, ConnectionCallbacks {
    /**
     * Both are read once from the application object when the service instance is created.
     */
    private APIFactory apiFactory   = U.app().getApiFactory();
    private EventQueue eventQueue   = U.app().getEventQueue();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utils.logD("ApplicationFlow", "Initialization started");
        U.app().setInitializationState(CommonApplication.InitializationState.INITIALIZING);
        // The work runs on its own thread so onStartCommand returns at once; each start command
        // spawns a new thread.
        new Thread(this).start();

        // START_NOT_STICKY means the system does not recreate the service to redo this work if it
        // kills the process.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onSocketConnected(String host) {
        Utils.logD("ApplicationFlow", "Requesting URL templates");
        apiFactory.getCommonAPI().requestUrls(Urls.ALL_URL_TYPES,
                new CommonAPI.UmsUrlsCallback() {
                    @Override
                    public void onUmsUrls(UMSUrl[] urls) {
                        Utils.logD("ApplicationFlow", "Done.");

                        // The templates are applied and the error handler refreshed before
                        // completion is reported, so both are in place when the initialization
                        // event is posted; accept() follows completion in both branches.
                        Urls.applyUMSUrls(urls);
                        U.app().updateErrorHandler(Utils.getContext());
                        onInitializationComplete(true);

                        apiFactory.getNetworkApi().accept();
                    }

                    @Override
                    public void onUmsUrlsError() {
                        onInitializationComplete(false);
                        apiFactory.getNetworkApi().accept();
                    }
                });
    }


    @Override
    public void onConnectFailed(boolean retryWillHappen) {
        // Any failed attempt ends initialization with an error, even when retryWillHappen says
        // another attempt will follow.
        onInitializationComplete(false);
    }

    @Override
    public void run() {
        ConfigurationManager.init();
        Utils.logD("ApplicationFlow", "Initialized configuration manager");

        // The method reference defers requestServerConfiguration until the root domain step has
        // finished or been skipped.
        initMultidomains(this::requestServerConfiguration);
    }

    private void initMultidomains(Runnable onFinish) {
        MultidomainDispatcher multidomainDispatcher = new MultidomainDispatcher();
        if (U.config().features.multidomainEnabled) {
            Utils.logD("ApplicationFlow", "Requesting root domains from server");
            multidomainDispatcher.requestRootDomains(new MultidomainDispatcher.MultiDomainRequestCallback() {
                @Override
                public void onSuccess(List<String> rootDomains) {
                    ConfigurationManager.getServerConfig().initServerConfig(rootDomains);

                    Utils.logD("Multidomain", "Root domain list from server: " + rootDomains);
                    Utils.logD("ApplicationFlow", "Received root domain list from server: " + rootDomains);

                    onFinish.run();
                }

                @Override
                public void onFailure(MultidomainDispatcher.MultidomainError error) {
                    // Server errors and connection failures fall back to the configured debug
                    // roots, but only if that list is non-empty, and then continue; SERVER_BLOCKED
                    // moves the dispatcher to the next domain without running onFinish here.
                    switch (error) {
                        case SERVER_ERROR:
                        case CONNECTION_FAILURE:
                            Utils.logError("Multidomain", "Failed to retrieve root domains list: " + error.message);
                            Utils.logD("ApplicationFlow", "Failed to retrieve root domain list: " + error.message);
                            //if fails use debug roots
                            List<String> debugRoots = U.config().debug.debugRootDomains;
                            if (debugRoots != null && !debugRoots.isEmpty()) {
                                ConfigurationManager.getServerConfig().initServerConfig(debugRoots);
                            }

                            onFinish.run();
                            break;
                        case SERVER_BLOCKED:
                            multidomainDispatcher.goToNextDomain();
                            break;
                    }
                }
            });
        } else {
            Utils.logD("ApplicationFlow", "Skipping root domains initialization (disabled in config)");
            onFinish.run();
        }
    }

    private void requestServerConfiguration() {
        // In standalone mode only the new live API connects; otherwise the network API connects
        // too, and this service receives its callbacks.
        if (!UIConfigUtils.isLive2Standalone()) {
            apiFactory.getNetworkApi().connect(this);
        }
        apiFactory.getNewLiveApi().connect();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Static, so it needs no service instance; it stops the service after every call, whether
     * success is true or false.
     */
    public static void onInitializationComplete(boolean success) {
        final CommonApplication app = U.app();
        app.setInitializationState(
                success ? CommonApplication.InitializationState.INITIALIZED : CommonApplication.InitializationState.ERROR
        );
        app.getEventQueue().postEvent(Event.EVENT_INITIALIZATION, success);
        app.getNavigationManager().umsConditionSuccess();
        Utils.logD("ApplicationFlow", success ? "Initialized application" : "Failed to initialize application");
        stop(app);
    }

    public static void start(Context context) {
        // start and stop both target GeneratedInitializationService rather than this class, so
        // they must stay in step for stop to reach the running service.
        Intent intent = new Intent(context, GeneratedInitializationService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, GeneratedInitializationService.class);
        context.stopService(intent);
    }
}
