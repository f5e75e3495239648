package com.bralevo.live.config.ui;

/**
 * What the config screen's search field, filters and buttons do.
 */
public interface ConfigScreenButtonsHandler {
    void search(CharSequence search);

    void clear();

    void openPresets();

    void resetChanges();

    void saveAndRestart();

    void hideEmpty(boolean checked);

    void toggleTagsViewVisibility();
}
