/*
 * Shows an editable list of config options that can be narrowed by search text, by tags and by
 * hiding empty values, with actions to apply presets and to save edits before restarting the app.
 * onCreate builds the option metadata from the base JSON, merged with a regulation file when
 * preferences name one, and then fills it with stored and current values. Filters are kept in a
 * map by key, and every change rebuilds the adapter by running them over the full metadata while
 * carrying pending edits across. Edits stay only in the adapter's change map until saveAndRestart
 * writes them.
 */
package com.bralevo.live.config.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigUtils;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;
import com.bralevo.live.databinding.ActivityConfigBinding;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigActivity extends FragmentActivity implements ConfigScreenButtonsHandler {
    private static final String SEARCH_FILTER = "search_filter";
    private static final String EMPTY_VALUES_FILTER = "empty_values_filter";
    private static final String TAGS_FILTER = "tags_filter";
    private static final String TAG = "ConfigActivity";
    private ActivityConfigBinding binding;
    /**
     * Full, unfiltered option list. Filtering always starts from here, never from the adapter's
     * current list.
     */
    private List<ConfigOptionHolder> metadata;
    /**
     * Keyed by the filter constants, so putting a filter again replaces the old one instead of
     * stacking a second copy.
     */
    private Map<String, Filter<ConfigOptionHolder>> filters = new HashMap<>();
    /**
     * Tags currently toggled on. An option must carry every one of them to pass the tags filter.
     */
    private Set<Tag> selectedTags = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U.ignoreZoomDeviceSettings(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Preferences preferences = new Preferences(this);

        Parser parser = UIConfigUtils.defaultParser(this);

        metadata = UIConfigUtils.retrieveMetadata();
        // When a regulation file name is stored, that file's pre-parsing config is merged over the
        // base config and the merged result is used. Otherwise the base config is used alone.
        if (preferences.contains("com.bralevo.prefs.regulation_file_name")) {
            String file = preferences.getString("com.bralevo.prefs.regulation_file_name", "");
            Log.d(TAG, file);
            // A second parser reads the regulation file. Later steps pass this parser along with
            // the merged config.
            Parser regulationParser = UIConfigUtils.defaultParser(this);
            Parser.PreParsingConfig baseConfig = parser.getPreParsingConfig("winforfun88.json");
            Parser.PreParsingConfig regConfig = regulationParser.getPreParsingConfig(file);

            Parser.PreParsingConfig mergedConfig = Parser.mergeChanges(baseConfig, regConfig);
            // The read step runs before the metadata is updated from the config, so the metadata
            // sees the config as read has left it.
            regulationParser.getConfigPrefsInterface().read(regulationParser, mergedConfig, metadata);
            ConfigUtils.updateMetadataWithValues(metadata, mergedConfig);
            ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), regulationParser);
        } else {
            Parser.PreParsingConfig config = parser.getPreParsingConfig("winforfun88.json");
            parser.getConfigPrefsInterface().read(parser, config, metadata);
            ConfigUtils.updateMetadataWithValues(metadata, config);
            ConfigUtils.updateMetadataWithCurrentConfig(metadata, U.config(), parser);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The first adapter holds the full metadata and no pending changes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_config);
        binding.setAdapter(new ConfigAdapter(metadata));
        binding.setHandler(this);

        ViewGroup tagsView = binding.tags;
        // Adds one selectable text view per Tag value. Inflating with a root attaches the view, so
        // the new view is always the root's last child.
        for (final Tag tag : Tag.values()) {
            View.inflate(this, R.layout.layout_tag_text_view, tagsView);
            TextView tagView = (TextView) tagsView.getChildAt(tagsView.getChildCount() - 1);
            tagView.setText(tag.name());
            tagView.setOnClickListener(v -> {
                // The view's selected state and selectedTags are flipped together, so the
                // highlight always matches the filter.
                v.setSelected(!v.isSelected());
                if (v.isSelected())
                    selectedTags.add(tag);
                else
                    selectedTags.remove(tag);
                updateTagsFilter();
            });
        }
    }

    /**
     * Takes a list and returns the part to show. Filters are chained by feeding each one's output
     * into the next.
     */
    interface Filter<T> {
        List<T> filter(List<T> in);
    }

    @NonNull
    private Filter<ConfigOptionHolder> createSearchFilter(CharSequence search) {
        return in -> ConfigUtils.filter(in, search);
    }

    /**
     * Null or empty text removes the search filter instead of filtering by an empty string.
     */
    @Override
    public void search(CharSequence search) {
        if (TextUtils.isEmpty(search)) {
            filters.remove(SEARCH_FILTER);
        } else {
            filters.put(SEARCH_FILTER, createSearchFilter(search));
        }
        applyFilters();
    }

    /**
     * Starts from the full metadata on every call, so removing a filter brings its hidden items
     * back.
     */
    private void applyFilters() {
        ConfigAdapter prevAdapter = binding.getAdapter();
        List<ConfigOptionHolder> filteredMetadata = metadata;
        for (Filter<ConfigOptionHolder> filter : filters.values()) {
            filteredMetadata = filter.filter(filteredMetadata);
        }
        ConfigAdapter adapter = new ConfigAdapter(filteredMetadata);
        // Copies the old adapter's pending edits into the new one. Without this, edits would be
        // lost each time a filter changes.
        adapter.getCurrentChanges().putAll(prevAdapter.getCurrentChanges());
        binding.setAdapter(adapter);
        // Pushes the new adapter to the views at once instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    private void updateTagsFilter() {
        if (selectedTags.isEmpty()) {
            filters.remove(TAGS_FILTER);
        } else {
            // An option passes only if its tags include every selected tag, e.g. with A and B
            // selected, [A] fails and [A, B, C] passes. Options with null tags always pass.
            filters.put(TAGS_FILTER, in -> Utils.filter(in, e -> {
                if (e.tags != null) {
                    List<Tag> tags = Arrays.asList(e.tags);
                    for (Tag selectedTag : selectedTags) {
                        if (!tags.contains(selectedTag)) {
                            return false;
                        }
                    }
                }
                return true;
            }));
        }
        applyFilters();
    }

    @Override
    public void clear() {
        // Only empties the search field. It does not change filters or pending edits directly.
        binding.search.setText("");
    }

    @Override
    public void openPresets() {
        // For each preset key found in the metadata, a value that differs from the option's
        // current value becomes a pending change, and an equal value clears any pending change.
        // Unknown keys are skipped. Credentials, unlike option values, are applied and saved at
        // once.
        UIConfigUtils.showPresetsDialog(getSupportFragmentManager(), preset -> {
            for (Map.Entry<String, String> entry : preset.config.entrySet()) {
                ConfigOptionHolder option = ConfigUtils.findByKey(entry.getKey(), metadata);
                if (null != option) {
                    Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges = binding.getAdapter().getCurrentChanges();
                    if (!TextUtils.equals(option.value, entry.getValue())) {
                        currentChanges.put(option, new ConfigAdapter.Change(entry.getValue()));
                    } else {
                        currentChanges.remove(option);
                    }
                }
            }
            U.app().getConfig().setCredentials(preset.getCredentials());
            ConfigPrefsHelper.savePresetCredentials(this, preset);
            // Redraws the rows so they show the preset values now pending.
            binding.getAdapter().notifyDataSetChanged();
            Toast.makeText(this, "Preset applied", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void resetChanges() {
        // Drops every pending edit, then rebuilds the adapter so the rows show stored values
        // again.
        binding.getAdapter().getCurrentChanges().clear();
        applyFilters();
    }

    @Override
    public void saveAndRestart() {
        // Nothing is written unless validateCurrentChanges returns true. Each pending value is
        // then saved to its category's preferences, and the app restarts so it loads them.
        if (binding.getAdapter().validateCurrentChanges()) {
            Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges = binding.getAdapter().getCurrentChanges();
            for (ConfigOptionHolder holder : currentChanges.keySet()) {
                ConfigPrefsHelper.save(this, holder, currentChanges.get(holder).value);
            }
            Utils.restart(getBaseContext());
        }
    }

    @Override
    public void hideEmpty(boolean checked) {
        if (checked) {
            // Keeps an option that has a non-empty value or a pending change, so a field the user
            // has just edited stays visible. The lambda reads binding.getAdapter() when it runs,
            // which inside applyFilters is still the previous adapter holding those changes.
            filters.put(EMPTY_VALUES_FILTER, in -> {
                List<ConfigOptionHolder> result = new ArrayList<>();
                for (ConfigOptionHolder holder : in) {
                    if (binding.getAdapter().getCurrentChanges().containsKey(holder)
                            || !TextUtils.isEmpty(holder.value)) {
                        result.add(holder);
                    }
                }
                return result;
            });
        } else {
            filters.remove(EMPTY_VALUES_FILTER);
        }
        applyFilters();
    }

    @Override
    public void toggleTagsViewVisibility() {
        View tags = binding.tags;
        tags.setVisibility(tags.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
