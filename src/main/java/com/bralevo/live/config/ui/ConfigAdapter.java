/*
 * Backs a sticky-header list of config options, with one row per option. For each position,
 * getView builds a new presenter that is handed the shared currentChanges map, so rows and this
 * adapter work on the same pending edits. Header ids come from the category ordinal, so each
 * category's options need to sit next to each other to share one header. validateCurrentChanges
 * test-serializes each pending value with the option's type, flags the values that fail and then
 * redraws the list so rows can show their error state.
 */
package com.bralevo.live.config.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.Parser;
import com.bralevo.live.databinding.LayoutConfigOptionBinding;
import com.bralevo.live.utils.U;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The config screen's list: one row per option under a header per category, and the edits made
 * in the rows, which stay pending until they are saved.
 */
public class ConfigAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final List<ConfigOptionHolder> options;
    /**
     * Pending edits keyed by option holder, at most one per option; this same map instance goes to
     * every row presenter that getView builds.
     */
    private final Map<ConfigOptionHolder, Change> currentChanges = new HashMap<>();

    public ConfigAdapter(List<ConfigOptionHolder> options) {
        this.options = options;
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the pending edits
     * directly.
     */
    public Map<ConfigOptionHolder, Change> getCurrentChanges() {
        return currentChanges;
    }

    /** Marks each pending value that is no value of its option's type; true when none is. */
    public boolean validateCurrentChanges() {
        Parser parser = UIConfigUtils.defaultParser(U.context());
        boolean valid = true;
        for (Map.Entry<ConfigOptionHolder, Change> entry : currentChanges.entrySet()) {
            try {
                // A value passes when the parser can serialize it as the option's type; only
                // RuntimeException counts as a failure here.
                parser.toJson(entry.getValue().value, entry.getKey().getType());
                entry.getValue().showError = false;
            } catch (RuntimeException e) {
                entry.getValue().showError = true;
                // The loop keeps going after a failure, so every bad entry gets flagged, not just
                // the first.
                valid = false;
            }
        }
        // Runs even when every value passes, so error marks left from an earlier failed check are
        // cleared from the screen.
        notifyDataSetChanged();
        return valid;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public ConfigOptionHolder getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call builds a new presenter and inflates a new binding.
        ConfigOptionPresenter presenter = new ConfigOptionPresenter(options.get(position), currentChanges);
        LayoutConfigOptionBinding binding = presenter.createView(parent.getContext());
        ConfigOptionPresenter.bindView(binding, presenter);
        return binding.getRoot();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused only when it is a TextView; otherwise a new one is made.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        header.setBackgroundColor(Color.LTGRAY);
        header.setTextColor(Color.BLACK);
        header.setText(options.get(position).getCategory().toString());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Every option in one category shares that category's ordinal as its id, for example 2 for
        // all options of the third category.
        return options.get(position).getCategory().ordinal();
    }

    /** A pending value; showError once it failed validation. */
    public static class Change {
        public final String value;
        /**
         * Mutable; validateCurrentChanges sets or clears it on each run.
         */
        public boolean showError;

        public Change(String value) {
            this.value = value;
        }
    }
}
