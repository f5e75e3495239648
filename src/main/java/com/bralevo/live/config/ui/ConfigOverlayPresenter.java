/*
 * Backs an overlay on the login activity with config actions: opening the config editor or the lab
 * screen, listing URLs, picking or generating credentials, applying presets and resetting stored
 * config. Presets and reset write to preferences at once and restart the app, unlike the editor,
 * which holds edits until they are saved. Credentials are read from the app config on every call,
 * so providers set by a preset are seen by later calls.
 */
package com.bralevo.live.config.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.databinding.ConfigOverlayBinding;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.LabActivity;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.fragments.ListFragment;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class ConfigOverlayPresenter {
    final LoginActivity activity;
    public ConfigOverlayPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Binds the version string and this presenter to the inflated overlay layout.
     */
    public View createView() {
        ConfigOverlayBinding binding = ConfigOverlayBinding.inflate(LayoutInflater.from(this.activity));
        binding.setVersion(UIConfigUtils.getVersionString(this.activity));
        binding.setPresenter(this);
        return binding.getRoot();
    }
    public void openConfig(){
        activity.startActivity(new Intent(activity, ConfigActivity.class));
    }

    /**
     * Lists only the entries whose pair has a non-empty second value. Each row shows that value,
     * and choosing a row copies it to the clipboard.
     */
    public void showUms() {
        Map<String, Pair<String, String>> umsMap = Urls.getUMSMap();
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Pair<String, String>> entry : umsMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue().second)) {
                keys.add(entry.getKey());
            }
        }
        ListFragment<String> umsList = new ListFragment<>(keys, new ListFragment.Adapter<String>() {

            @Override
            public int itemLayoutId() {
                return R.layout.cmn_config_preset_row;
            }

            @Override
            public void bind(View item, String s) {
                ((TextView) item.findViewById(android.R.id.text1)).setText(s);
                ((TextView) item.findViewById(android.R.id.text2)).setText(umsMap.get(s).second);
            }

            @Override
            public void onItemChosen(String s) {
                UIConfigUtils.copyToClipboard(activity, umsMap.get(s).second, "Url copied to clipboard");
            }
        });
        umsList.show(activity.getSupportFragmentManager(), "ums_map_dialog");
    }

    /**
     * Visible only when the config has at least one credentials provider. A null or empty array
     * hides the button.
     */
    public int credentialsButtonVisibility() {
        CredentialsProvider[] credentials = U.app().getConfig().getCredentials();
        return credentials != null && credentials.length > 0 ? View.VISIBLE : View.GONE;
    }

    /**
     * Hidden whenever web login is enabled; otherwise it follows the credentials button.
     */
    public int generateCedentialsButtonVisibility() {
        if (U.app().getConfig().features.webLoginEnabled) {
            return View.GONE;
        }
        return credentialsButtonVisibility();
    }

    /**
     * Picks a provider at random, e.g. with 3 providers nextInt(3) gives 0, 1 or 2. The array must
     * be non-null and non-empty, because nextInt throws on a bound of 0.
     */
    public void generateCredentials() {
        CredentialsProvider[] credentials = U.app().getConfig().getCredentials();
        CredentialsProvider random = credentials[new Random().nextInt(credentials.length)];
        activity.fillCredentials(random.generateUsername(), random.getPassword());
    }

    public void showCredentials() {
        CredentialsProvider[] credentials = U.app().getConfig().getCredentials();
        // Each row shows the username pattern and the password. The copy buttons copy the result
        // of generateUsername, not the pattern, or the password. Choosing a row does nothing.
        ListFragment<CredentialsProvider> presets = new ListFragment<>(Arrays.asList(credentials), new ListFragment.Adapter<CredentialsProvider>() {

            @Override
            public int itemLayoutId() {
                return R.layout.config_credentials_list_item;
            }
            @Override
            public void bind(View item, CredentialsProvider data) {
                ((TextView) item.findViewById(R.id.text1)).setText(data.getUsernamePattern());
                ((TextView) item.findViewById(R.id.text2)).setText(data.getPassword());
                Context context = item.getContext();
                item.findViewById(R.id.copy1).setOnClickListener(v -> {
                    UIConfigUtils.copyToClipboard(context, data.generateUsername(), "Copied to clipboard!");
                });
                item.findViewById(R.id.copy2).setOnClickListener(v -> {
                    UIConfigUtils.copyToClipboard(context, data.getPassword(), "Copied to clipboard!");
                });
            }

            @Override
            public void onItemChosen(CredentialsProvider data) {
            }
        });
        presets.show(activity.getSupportFragmentManager(), "credentials_dialog");
    }

    public void openLab() {
        activity.startActivity(new Intent(activity, LabActivity.class));
    }

    public void openPresets() {
        // Saves the credentials and every preset value whose key matches an option directly to
        // preferences, then restarts the app. Keys not found in the metadata are skipped.
        UIConfigUtils.showPresetsDialog(activity.getSupportFragmentManager(), preset -> {
            U.app().getConfig().setCredentials(preset.getCredentials());
            ConfigPrefsHelper.savePresetCredentials(activity, preset);
            List<ConfigOptionHolder> metadata = UIConfigUtils.retrieveMetadata();
            for (Map.Entry<String, String> entry : preset.config.entrySet()) {
                ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
                if (null != option) {
                    ConfigPrefsHelper.save(activity, option, entry.getValue());
                }
            }
            Utils.restart(activity);
        });
    }

    /**
     * Clears every stored config and preset file plus the user and app preferences, then restarts
     * the app so it starts from defaults.
     */
    public void reset() {
        ConfigPrefsHelper.clear(activity);
        Utils.restart(activity);
    }
}
