/*
 * Loads a regulation-icon configuration with Gson from a local file or a URL, and resolves its
 * icons and display settings for the app's current country. The icon and display getters prefer
 * the countriesSpecific entry keyed by the country code and otherwise fall back to the top-level
 * values. initFromUrl maps download and parse errors to InitializationException results. It then
 * checks that every configured index list and row-height list fits the resolved icon list.
 */
package com.bralevo.live.configuration.regulations;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.configuration.ConfigurationReader;
import com.bralevo.live.configuration.GsonConfig;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.ui.views.RegulationIconsView;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@GsonConfig
public class RegulationIconsConfig {

    /**
     * Shared instance built with double-brace initialization: it has an empty icon list and no
     * country map, so its getIcons returns that empty list, and its display configuration is null.
     */
    public static RegulationIconsConfig EMPTY = new RegulationIconsConfig() {{ setIcons(new ArrayList<>());}};

    /**
     * Maps a country code to a nested configuration. Only the nested entry's icons and
     * displayConfiguration are read; its own countriesSpecific is never consulted.
     */
    private Map<String, RegulationIconsConfig> countriesSpecific;
    private ArrayList<RegulationsIcon> icons;
    private DisplayConfiguration displayConfiguration;

    public Map<String, RegulationIconsConfig> getCountries() {
        return countriesSpecific;
    }

    public void setCountries(Map<String, RegulationIconsConfig> countriesSpecific) {
        this.countriesSpecific = countriesSpecific;
    }

    public ArrayList<RegulationsIcon> getIcons() {
        String countryCode = U.app().getCountryCode();
        // The country override applies only when the code is non-empty, the map exists and it has
        // an entry for that code. An entry whose icons field is null still wins, so null is
        // returned instead of the top-level list.
        if (!TextUtils.isEmpty(countryCode) && countriesSpecific != null && countriesSpecific.get(countryCode) != null) {
            return countriesSpecific.get(countryCode).icons;
        } else {
            return icons;
        }
    }

    public void setIcons(ArrayList<RegulationsIcon> icons) {
        this.icons = icons;
    }

    /**
     * Picks the element settings for one screen location from the country-resolved display
     * configuration. Both menu locations fall back to the generic menu: for LOBBY_MENU with
     * lobbyMenu null and menu set, menu is returned.
     */
    public DisplayElementConfiguration getDisplayElementsConfiguration(final RegulationIconsView.DisplayLocation displayLocation) {
        DisplayConfiguration displayConfiguration = getDisplayConfiguration();
        if (displayConfiguration == null) {
            return null;
        }

        switch (displayLocation) {
            case BOTTOM_PANEL:
                return displayConfiguration.getBottomPanel();
            case LOBBY_MENU:
                return displayConfiguration.getLobbyMenu() != null
                        ? displayConfiguration.getLobbyMenu()
                        : displayConfiguration.getMenu();
            case GAME_MENU:
                return displayConfiguration.getGameMenu() != null
                        ? displayConfiguration.getGameMenu()
                        : displayConfiguration.getMenu();
            case LOBBY:
                return displayConfiguration.getLobby();
            default:
                return null;
        }
    }

    public DisplayConfiguration getDisplayConfiguration() {
        String countryCode = U.app().getCountryCode();
        // Uses the same country resolution rule as getIcons, so icons and display settings always
        // come from the same entry.
        if (!TextUtils.isEmpty(countryCode) && countriesSpecific != null && countriesSpecific.get(countryCode) != null) {
            return countriesSpecific.get(countryCode).displayConfiguration;
        } else {
            return displayConfiguration;
        }
    }

    public void setDisplayConfiguration(DisplayConfiguration displayConfiguration) {
        this.displayConfiguration = displayConfiguration;
    }

    /**
     * Unlike initFromUrl, this neither validates the result nor converts parse errors into
     * InitializationException.
     */
    public static RegulationIconsConfig initFromFile(String fileName) {
        return new Gson().fromJson(ConfigurationReader.readConfigurationFile(fileName), RegulationIconsConfig.class);
    }

    public static RegulationIconsConfig initFromUrl(String url) throws InitializationException{
        RegulationIconsConfig configuration;
        try {
            configuration = new Gson().fromJson(ConfigurationReader.readConfigurationUrl(url), RegulationIconsConfig.class);
        } catch (NetworkUtils.DownloadException e) {
            // SSL and network errors both report NETWORK_FAILURE, bad payloads report
            // PARSE_FAILURE, and any other check result reports GENERAL_FAILURE.
            switch (e.getCheckResult()) {
                case SSL_ERROR:
                case NETWORK_ERROR:
                    throw new InitializationException(
                            ConfigurationManager.ConfigurationEntity.REGULATIONS,
                            ConfigurationManager.ConfigLoadResult.NETWORK_FAILURE);
                case WRONG_DATA_RECEIVED:
                    throw new InitializationException(
                            ConfigurationManager.ConfigurationEntity.REGULATIONS,
                            ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
                default:
                    throw new InitializationException(
                            ConfigurationManager.ConfigurationEntity.REGULATIONS,
                            ConfigurationManager.ConfigLoadResult.GENERAL_FAILURE);
            }
        } catch (JsonParseException e) {
            throw new InitializationException(
                    ConfigurationManager.ConfigurationEntity.REGULATIONS,
                    ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
        }
        // Parsing succeeded, but a null result or indices that point past the icon list are
        // reported as CONSISTENCY_FAILURE.
        if(!validateConfig(configuration)) {
            throw new InitializationException(
                    ConfigurationManager.ConfigurationEntity.REGULATIONS,
                    ConfigurationManager.ConfigLoadResult.CONSISTENCY_FAILURE);
        }
        return configuration;
    }

    private static boolean validateConfig(RegulationIconsConfig regulationIconsConfig) {
        // Validation goes through the country-resolving getters, so what is checked depends on the
        // country code at load time.
        if (regulationIconsConfig == null || regulationIconsConfig.getIcons() == null) {
            return false;
        }
        int regulationsIconCount = regulationIconsConfig.getIcons().size();
        // A missing display configuration is accepted. Otherwise the bottom panel, menu, game menu
        // and lobby menu must each pass.
        return regulationIconsConfig.getDisplayConfiguration() == null ||
                (isDisplayConfigurationValid(regulationsIconCount, regulationIconsConfig.getDisplayConfiguration().getBottomPanel()) &&
                isDisplayConfigurationValid(regulationsIconCount, regulationIconsConfig.getDisplayConfiguration().getMenu()) &&
                isDisplayConfigurationValid(regulationsIconCount, regulationIconsConfig.getDisplayConfiguration().getGameMenu()) &&
                isDisplayConfigurationValid(regulationsIconCount, regulationIconsConfig.getDisplayConfiguration().getLobbyMenu()));
    }

    private static boolean isDisplayConfigurationValid(int regulationsIconCount, DisplayElementConfiguration displayElementConfiguration) {
        return (displayElementConfiguration == null) ||
                (isIndicesValid(regulationsIconCount, displayElementConfiguration.getLineBreaks()) &&
                isIndicesValid(regulationsIconCount, displayElementConfiguration.getOrder()) &&
                isRowHeightsConfiugrationValid(displayElementConfiguration));
    }

    /**
     * Row heights are valid when absent, when there is a single height and lineBreaks is null, or
     * when there is one more height than line breaks. For example, lineBreaks [2, 4] makes three
     * rows and needs exactly three heights. An empty lineBreaks list with one height also passes,
     * since 0 + 1 = 1.
     */
    private static boolean isRowHeightsConfiugrationValid(DisplayElementConfiguration displayElementConfiguration) {
        return displayElementConfiguration.getRowHeights() == null ||
                (displayElementConfiguration.getRowHeights().size() == 1 && displayElementConfiguration.getLineBreaks() == null) ||
                (displayElementConfiguration.getLineBreaks() != null &&
                displayElementConfiguration.getRowHeights().size() == displayElementConfiguration.getLineBreaks().size() + 1);
    }

    private static boolean isIndicesValid(int regulationsIconCount, ArrayList<Integer> indices) {
        // Indices must lie in [0, iconCount). With 3 icons, order [0, 2, 1] passes, but [3] fails
        // because 3 is not below 3. Null or empty lists always pass.
        return (indices == null || indices.isEmpty()) || (Collections.max(indices) < regulationsIconCount && Collections.min(indices) >= 0);
    }
}
