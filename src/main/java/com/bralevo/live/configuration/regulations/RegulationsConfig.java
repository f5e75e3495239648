/*
 * Holds the regulations content built from a RegulationsDTO and answers, for each screen area,
 * whether regulations are shown there. load replaces the content, or uses the empty content when
 * the DTO is null, then notifies data-binding observers and marks the config initialized. Every
 * is...Enabled check needs both the global regulations switch from the app Config and its own area
 * flag.
 */
package com.bralevo.live.configuration.regulations;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bralevo.live.config.Config;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.utils.U;

public class RegulationsConfig extends BaseObservable {

    private final Config config;

    public RegulationsConfig() {
        this.config = U.app().getConfig();
    }

    /**
     * volatile so that a reader on another thread sees the flag once load has finished.
     */
    private volatile boolean initialized = false;
    private RegulationContentConfig regulationContentConfig;

    public void load(RegulationsDTO dto) throws InitializationException {
        if (dto == null) {
            regulationContentConfig = RegulationContentConfig.getEMPTY();
        } else {
            regulationContentConfig = RegulationContentConfig.init(dto);
        }
        // Observers are notified before initialized becomes true, so a callback that checks
        // isInitialized during this notification still sees false.
        notifyPropertyChanged(10);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Null until load has run.
     */
    @Bindable
    public RegulationContentConfig getContent() {
        return regulationContentConfig;
    }

    public boolean isLoginRegulationsEnabled() {
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInLogin;
    }
    public boolean isLobbyRegulationsEnabled() {
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInLobby;
    }

    public boolean isLobbyMenuRegulationsEnabled() {
        return config.regulations.enabled() && config.regulations.enableRegulationsMenuLobby;
    }

    public boolean isGameBottomPanelRegulationsEnabled() {
        return config.regulations.enabled() && config.regulations.enableRegulationsPanelInGame;
    }

    public boolean isGameBottomPanelRegulationsIconsEnabled() {
        return config.regulations.enabled() && config.regulations.enableGameRegulationIconsBottomPanel;
    }

    public boolean isGameTopPanelRegulationsIconsEnabled() {
        return config.regulations.enabled() && config.regulations.enableGameRegulationIconsTopPanel;
    }

    public boolean isLobbyTopPanelRegulationsIconsEnabled() {
        return config.regulations.enabled() && config.regulations.enableLobbyRegulationIconsTopPanel;
    }

    public boolean isGameMenuRegulationsEnabled() {
        return config.regulations.enabled() && config.regulations.enableRegulationsMenuGame;
    }

    public void updateRegulationsIcons() {
        // Uses the same property id as load, so bound views re-read getContent even though the
        // content object is unchanged.
        notifyPropertyChanged(10);
    }
}
