package com.bralevo.live.config;

import com.bralevo.live.config.enums.AppsflyerType;
import com.bralevo.live.config.enums.GooglePlayReviewType;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.enums.UMSInfo;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.config.enums.WebViewClientType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The casino configuration, read by Parser from the JSON asset BuildConfig names. Each section is
 * one JSON object; a missing section or key keeps the default given here.
 */
public class Config {
    /** Stands in a root-domain placeholder for each root domain. */
    public static final String ROOT_DOMAIN_PLACEHOLDER = "{rootDomain}";

    public Features features = new Features();
    public Internal internal = new Internal();
    public Integration integration = new Integration();
    public Regulations regulations = new Regulations();
    public Urls urls = new Urls();
    public Debug debug = new Debug();
    public Server server = new Server();

    @SerializedName("isGooglePlayApp")
    private boolean googlePlayApp;
    @SerializedName("isLocationRestricted")
    private boolean locationRestricted;
    private CredentialsProvider[] credentials = new CredentialsProvider[0];

    public boolean isGooglePlayApp() {
        return googlePlayApp;
    }

    public boolean isLocationRestricted() {
        return locationRestricted;
    }

    public CredentialsProvider[] getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsProvider[] credentials) {
        this.credentials = credentials;
    }

    public boolean isMultiDomainEnabled() {
        return features.multidomainEnabled;
    }

    /**
     * The configured Live1 address; empty when only Live2 is used.
     */
    public String getLive1ServerAddress() {
        return server.serverIp;
    }

    public Server getServer() {
        return server;
    }

    public static class Features {
        public boolean webLoginEnabled;
        public boolean homeButtonEnabled;
        public boolean userNameNumberOnly;
        public boolean clearPassword;
        public boolean showAlderneyLogo;
        public boolean showRegistrationButton;
        public boolean showBralevoLogo;
        public boolean showBralevoCenterLogo;
        public boolean enablePortraitInLogin;
        public boolean googlePlayReviewEnabled;
        public boolean uppercaseUser;
        public boolean multidomainEnabled;
        /** Null when the file leaves it out; CommonApplication then sets false. */
        public Boolean wrappedGamesPreview;
        public boolean embeddedChromeEnabled;
        public boolean ignoreBackByWebView;
        public boolean termsConditionsEnabled;
        public boolean customTimeFormatEnabled;
        /** Time zone id used when customTimeFormatEnabled. */
        public String customTimeFormat;
        public boolean nicknameInGame;
        public List<UMSInfo> umsInfo = new ArrayList<>();
    }

    public static class Internal {
        public String openBetChannel;
        public boolean enableMultiDialogSupport;
        public String imsVersionOvverride;
        public String coinsConfigFileName;
        public boolean regulationButtonEnabled;
        public GooglePlayReviewType googlePlayReviewType = GooglePlayReviewType.GENERIC;
        public WebViewClientType webViewClientType;
        public String sysSourceId;
        private String vendorIdSmart;
        private String vendorIdTablet;
        public boolean loginToUMS;
        public int hashingType;
        public boolean ignoreLoginOnHashingPwd;
        public WalletConfiguration walletConfiguration = WalletConfiguration.STANDALONE;
        public String cookieDomain;
        public String clientConfigConfigurationKey;
        public boolean overrideLobbyMenu;
        public boolean useHashedPasswordForCashier;
        public boolean useLoginTokenForCashier;
        /** Server error code to the text shown instead of the built-in one. */
        public HashMap<Integer, String> errorMessages;

        public String getVendorId(boolean tablet) {
            return tablet ? vendorIdTablet : vendorIdSmart;
        }
    }

    public static class Integration {
        public String appsflyerKey;
        public AppsflyerType appsflyerType;
        public String appsflyerOutOfStoreName;
        public boolean enableGciSdk;
        public String pribeLixAppKey;
        public String pribeLixGcmSenderId;
        public boolean urbanAirshipEnabled;
        public boolean localyticsEnabled;
        public boolean ezPushEnabled;
        public String ezPushAppCode;
        public boolean enablePTAnalytics;
        public String hasoffersAdvertiserId;
        public String hasoffersKey;
        public String urlRegulationConfiguration;
        /** Where RemoteLogger, EzPushApi and PTAnalytics send; unset, their written address. */
        public String remoteLoggerUrl;
        public String ezPushHost;
        public String ptAnalyticsUrl;
    }

    public static class Regulations {
        public Regulation regulation = Regulation.NONE;
        public boolean shouldPassToPlatform;
        public boolean regulationsByLocationEnabled;
        /** ISO country codes allowed to log in; null or empty allows all. */
        public List<String> allowedCountries;
        public boolean enableRegulationsPanelInLogin;
        public boolean enableRegulationsPanelInLobby;
        public boolean enableRegulationsMenuLobby;
        public boolean enableRegulationsPanelInGame;
        public boolean enableGameRegulationIconsBottomPanel;
        public boolean enableGameRegulationIconsTopPanel;
        public boolean enableLobbyRegulationIconsTopPanel;
        public boolean enableRegulationsMenuGame;

        public boolean enabled() {
            return regulation != null && regulation != Regulation.NONE;
        }
    }

    public static class Urls {
        public String registerSuccessUrl;
        public String registerBackUrl;
    }

    public static class Debug {
        /** Root domains used when the multidomain service fails. */
        public List<String> debugRootDomains;
        /** Replaces the app version when picking the wrapped-games config. */
        public String debugHackedAppVersion;
        public boolean playWithVideo;
        /** The app runs as a preview of its UI: no player data (favourite bets) shows. */
        public boolean uiDesignerPreview;
    }

    public static class Server {
        public String casinoName;
        /** Live1 address; empty means Live2 standalone. */
        public String serverIp;
        public int serverPort;
        public boolean enableSSL;
        public int systemId;
        public int live2SystemId;
        public String newLiveServerIp;
        public int newLivePort;
        public boolean enableLive2SSL;
        /** Live1 and frontend hosts with ROOT_DOMAIN_PLACEHOLDER, for multidomain mode. */
        public String oapiRootDomainPlaceholder;
        public String frontendRootDomainPlaceholder;
        public int frontendPort;
        public boolean frontendSSL;
        public String[] baseRootDomain = new String[0];
    }
}
