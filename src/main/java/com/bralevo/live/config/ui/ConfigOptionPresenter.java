/*
 * Drives one config option row. It builds the row around an input view chosen by the option's view
 * type, fills that input with the pending value or else the stored one, and records edits into a
 * change map it shares with the adapter. An edit equal to the stored value removes the pending
 * change, any other value adds one, and the undo button's visibility follows. The binding field is
 * set only in bindView, so getInputView and undo need bindView to have run first.
 */
package com.bralevo.live.config.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bralevo.live.R;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.ConfigOptionViewType;
import com.bralevo.live.config.ui.ConfigAdapter.Change;
import com.bralevo.live.databinding.LayoutConfigOptionBinding;

import java.util.Map;

public class ConfigOptionPresenter {
    private final ConfigOptionHolder configOption;
    /**
     * Shared map of pending edits keyed by option. This presenter only adds or removes its own
     * option's entry.
     */
    private final Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges;
    private LayoutConfigOptionBinding binding;

    public ConfigOptionPresenter(ConfigOptionHolder configOption, Map<ConfigOptionHolder, ConfigAdapter.Change> currentChanges) {
        this.configOption = configOption;
        this.currentChanges = currentChanges;
    }

    /**
     * The input view is added as the first child of inputContainer, and getInputView relies on it
     * being child 0.
     */
    LayoutConfigOptionBinding createView(Context context) {
        LayoutConfigOptionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.layout_config_option, null, false);
        ConfigOptionViewType<View, Context> viewType = getViewType(configOption);
        binding.inputContainer.addView(viewType.createView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return binding;
    }

    @SuppressWarnings("unchecked")
    private static ConfigOptionViewType<View, Context> getViewType(ConfigOptionHolder configOption) {
        return (ConfigOptionViewType<View, Context>) configOption.getViewType();
    }

    static void bindView(LayoutConfigOptionBinding binding, ConfigOptionPresenter presenter) {
        presenter.binding = binding;
        ConfigOptionHolder configOption = presenter.configOption;

        getViewType(configOption).subscribeOnValueChange(presenter.getInputView(), s -> {

        });

        getViewType(configOption).bindView(presenter.getInputView());
        // data-binding variable ids for the presenter and the option name
        binding.setVariable(29, presenter);
        binding.setVariable(41, configOption.getDisplayName());
        binding.executePendingBindings();

        Change currentChange = presenter.currentChanges.get(configOption);
        // A pending change wins over the stored value, so a row that is bound again after
        // scrolling or filtering keeps the user's edit.
        String value = null != currentChange ? currentChange.value : configOption.value;
        getViewType(configOption).setValue(presenter.getInputView(), value);
        getViewType(configOption).subscribeOnValueChange(presenter.getInputView(), s -> {
            // The stored value is compared with its surrounding quotes removed, e.g. a stored
            // "abc" in quotes matches the input abc. Typing the original text back therefore
            // clears the pending change.
            if (TextUtils.equals(strip(configOption.getValue()), s)) {
                presenter.currentChanges.remove(configOption);
            } else {
                presenter.currentChanges.put(configOption, new Change(s));
            }
            binding.undo.setVisibility(presenter.undoVisibility());
        });
    }

    /**
     * Removes one pair of surrounding double quotes and returns null for null, e.g. "42" in quotes
     * becomes 42, while 42 is returned unchanged.
     */
    static String strip(String value) {
        if (value == null) {
            return null;
        }
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    private View getInputView() {
        return binding.inputContainer.getChildAt(0);
    }

    public int undoVisibility() {
        return currentChanges.containsKey(configOption) ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Drops the pending edit, shows the stored value again and hides the undo button.
     */
    public void undo() {
        currentChanges.remove(configOption);
        getViewType(configOption).setValue(getInputView(), configOption.getValue());
        binding.undo.setVisibility(View.INVISIBLE);
    }

    public void info(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(configOption.description))
                .setPositiveButton("GOT IT", (di, i) -> di.dismiss())
                .create().show();
    }

    public int infoVisibility() {
        return TextUtils.isEmpty(configOption.description) ? View.INVISIBLE : View.VISIBLE;
    }

    public int errorVisibility() {
        return errorVisible() ? View.VISIBLE : View.GONE;
    }

    /**
     * An error shows only for a pending change whose showError flag is set. An option with no
     * pending edit never shows one.
     */
    private boolean errorVisible() {
        Change change = currentChanges.get(configOption);
        return change != null && change.showError;
    }
}
