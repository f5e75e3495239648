package com.bralevo.live.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.CustomDialogBuilder;
import com.bralevo.live.ui.dialogs.HlgrErrorDialogBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers: logging, progress dialogs, device data, formatting and small list functions.
 */
public final class Utils {
    private static final String PREF_DEVICE_UID = "com.bralevo.prefs.device_uid";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, Dialog> progressDialogs = new HashMap<String, Dialog>();
    private static Handler uiHandler;

    private Utils() {
    }

    public interface Filter<T> {
        boolean apply(T item);
    }

    public interface Mapper<A, B> {
        B apply(A item);
    }

    /** TextWatcher with empty methods; subclasses override what they need. */
    public static class TextWatcherStub implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    // -- logging (debug builds only)

    public static void Log(int priority, String tag, String message) {
        if (BuildConfig.DEBUG || priority >= Log.WARN) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public static void logD(String tag, String message) {
        Log(Log.DEBUG, tag, message);
    }

    public static void logError(String tag, String message) {
        Log(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log(Log.ERROR, tag, message + '\n' + Log.getStackTraceString(t));
    }

    /** Logs what should never happen. */
    public static void wtf(String message) {
        Log(Log.ASSERT, "Utils", message);
    }

    // -- application and threads

    public static Context getContext() {
        return U.context();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            synchronized (Utils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
            uiHandler.post(runnable);
        }
    }

    /** Restarts the application: schedules its launch intent and ends the process. */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pending);
        }
        Process.killProcess(Process.myPid());
    }

    // -- dialogs and views

    /** Shows a progress dialog under the tag on the current activity; one per tag. */
    public static void showProgressDialog(final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = CommonApplication.getInstance().getActivityContext();
                if (activity == null || activity.isFinishing() || progressDialogs.containsKey(tag)) {
                    return;
                }
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.setMessage(activity.getString(com.bralevo.live.R.string.message_loading));
                progressDialogs.put(tag, dialog);
                dialog.show();
            }
        });
    }

    public static void hideProgressDialog(final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = progressDialogs.remove(tag);
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // the activity's window is already gone
                    }
                }
            }
        });
    }

    public static CustomDialogBuilder getDialogBuilder() {
        return new CustomDialogBuilder(CustomDialog.Source.CLIENT);
    }

    public static CustomDialogBuilder getAlternativeLoginDialogBuilder() {
        return new HlgrErrorDialogBuilder();
    }

    /** Alternative login needs a secure lock screen (device credentials confirm it). */
    public static boolean isAlternativeLoginPossible() {
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /** Makes the child with the id visible and hides the parent's other children. */
    public static void showOneView(int id, ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setVisibility(child.getId() == id ? View.VISIBLE : View.GONE);
        }
    }

    public static void prepareFullScreenDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Locks the activity to its current orientation. */
    public static void lockScreenOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean reversed = rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
        if (landscape) {
            activity.setRequestedOrientation(reversed ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(reversed ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** The size of an image resource, read without decoding its pixels (outWidth, outHeight). */
    public static BitmapFactory.Options decodeBounds(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        return options;
    }

    /** The measured size within the spec: the spec's size when exact, at most it when limited. */
    public static int getFixedSizeFromSpec(int size, int measureSpec) {
        return View.resolveSize(size, measureSpec);
    }

    /** The window layer (a WindowManager.LayoutParams type) the popup shows in. */
    public static void setPopupWindowZOrder(PopupWindow popupWindow, int windowType) {
        popupWindow.setWindowLayoutType(windowType);
    }

    public static int getPixelsFromDip(float dip) {
        DisplayMetrics metrics = U.resources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics));
    }

    // -- resources

    public static String getResourceAsString(int resId, Context context) {
        InputStream in = context.getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            logError("Utils", "Unable to read resource " + resId, e);
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Id of the static field with the name in the R class (e.g. R.string.class), or 0. */
    public static int getResourceIdByName(Class<?> rClass, String name) {
        try {
            return rClass.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    // -- login and device

    /** Web login page: the operator's third-party login when a referrer came in, else LOGIN. */
    public static String getLoginUrl() {
        String thirdParty = Urls.THIRD_PARTY_LOGIN.getUrl();
        if (!TextUtils.isEmpty(CommonApplication.getInstance().getCreferrer()) && !TextUtils.isEmpty(thirdParty)) {
            return thirdParty;
        }
        return Urls.LOGIN.getUrl();
    }

    /** Credentials link payload ("user&password"), Base64 (URL-safe) encoded. */
    public static String decrypt(String data) {
        if (data == null) {
            return "";
        }
        return new String(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), UTF_8);
    }

    /** Device id: ANDROID_ID, or a random UUID kept in preferences when there is none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceUID() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = U.prefs().getString(PREF_DEVICE_UID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                U.prefs().saveString(PREF_DEVICE_UID, id);
            }
        }
        return id;
    }

    public static DeviceInfo getDeviceInfo() {
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String network = "none";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null) {
            network = info.getTypeName();
        }
        return new DeviceInfo(!U.isTablet(), Build.MODEL, Build.VERSION.RELEASE, network,
                CommonApplication.getInstance().getVersionName(),
                metrics.widthPixels + "x" + metrics.heightPixels);
    }

    /** SHA-256 hex of login and password, lower-case login. */
    public static String createUserHash(String login, String password) {
        String source = (login == null ? "" : login.toLowerCase(Locale.US)) + (password == null ? "" : password);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** First non-loopback IPv4 address of the device, or "". */
    public static String getCurrentIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            logError("Utils", "Unable to get IP address", e);
        }
        return "";
    }

    // -- formatting

    /** Amount in cents as money text with the current currency sign, e.g. "€12.50". */
    public static String formatMoneyString(long cents) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String sign = GameContext.getInstance().getCurrencySign();
        return (sign == null ? "" : sign) + format.format(cents / 100.0);
    }

    /** As formatMoneyString(cents), without the currency sign when hideCurrencySign is set. */
    public static String formatMoneyString(long cents, boolean hideCurrencySign) {
        return formatMoneyString(cents, hideCurrencySign, false);
    }

    /** trimZeroCents leaves ".00" off a whole amount: "€500" rather than "€500.00". */
    public static String formatMoneyString(long cents, boolean hideCurrencySign, boolean trimZeroCents) {
        DecimalFormat format = new DecimalFormat(trimZeroCents && cents % 100 == 0 ? "#,##0" : "#,##0.00",
                DecimalFormatSymbols.getInstance(Locale.US));
        String sign = hideCurrencySign ? null : GameContext.getInstance().getCurrencySign();
        return (sign == null ? "" : sign) + format.format(cents / 100.0);
    }

    /** Shows the image at the URL (Glide). */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * Shows the image at the URL as the view's background (Glide), the placeholder (0 for none)
     * until it loads; the callback hears how the loading goes.
     */
    public static void loadImageToBackground(final View view, final String url, int placeholder, final ILoadImageCallback callback) {
        final ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
        if (placeholder != 0) {
            view.setBackgroundResource(placeholder);
        }
        callback.onStartLoading(imageView, url);
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
                callback.onImageLoaded(imageView, url);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onImageError(imageView, url, new IOException("cannot load " + url));
            }
        });
    }

    /** A background painted by the shader (e.g. KotlinUtils.gradient). */
    public static void setShader(View view, ShapeDrawable.ShaderFactory shaderFactory) {
        ShapeDrawable background = new ShapeDrawable(new RectShape());
        background.setShaderFactory(shaderFactory);
        view.setBackground(background);
    }

    // -- lists

    public static <A, B> List<B> map(List<A> list, Mapper<A, B> mapper) {
        List<B> out = new ArrayList<B>(list.size());
        for (A item : list) {
            out.add(mapper.apply(item));
        }
        return out;
    }

    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> out = new ArrayList<T>();
        for (T item : list) {
            if (filter.apply(item)) {
                out.add(item);
            }
        }
        return out;
    }

    public static String join(List<?> list, String separator) {
        return TextUtils.join(separator, list);
    }

    public static String toString(List<?> list) {
        return list == null ? "null" : list.toString();
    }

    /** The web views' cookies for the domain, by name; empty when there are none. */
    public static HashMap<String, String> getCookies(String domain) {
        HashMap<String, String> cookies = new HashMap<>();
        String header = CookieManager.getInstance().getCookie("https://" + domain);
        if (header != null) {
            for (String cookie : header.split(";")) {
                int equals = cookie.indexOf('=');
                if (equals > 0) {
                    cookies.put(cookie.substring(0, equals).trim(), cookie.substring(equals + 1).trim());
                }
            }
        }
        return cookies;
    }
}
