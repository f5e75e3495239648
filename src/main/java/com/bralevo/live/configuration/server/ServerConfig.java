/*
 * Builds the lists of live1, live2 and frontend servers that the session layer reads through
 * ServerInfoProvider objects. init loads a saved domain list from preferences and passes it to
 * initServerConfig. With multidomain on, those domains are merged with installer and built-in root
 * domains, and each domain is put into the configured host placeholder. With multidomain off, a
 * single live1 entry comes from the configured address. live2 gets one entry from the server
 * config on each init, and installer domains are only included if they are set before
 * initServerConfig runs.
 */
package com.bralevo.live.configuration.server;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.config.enums.ServerType;
import com.bralevo.live.installer.InstallerDataParser;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.Option;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerConfig {
    private List<ServerInfo> live1Servers;
    private List<ServerInfo> live2Servers;
    private List<String> installerDomains;

    private List<ServerInfo> frontendServers;

    public ServerConfig() {
        live1Servers = new ArrayList<>();
        live2Servers = new ArrayList<>();
        frontendServers = new ArrayList<>();
    }


    public Option<List<String>> loadDomainsFromPreferences() {
        // Returns whatever InstallerDataParser makes of the stored comma-joined string, including
        // the case where nothing was stored and null is passed.
        String domainListFromPrefs = U.app().getPreferences().getString("com.bralevo.prefs.domainList", null);
        if (domainListFromPrefs != null) {
            Utils.logD("Installer", "Domain list from preferences: " + domainListFromPrefs);
        }
        return InstallerDataParser.parseDomainsString(domainListFromPrefs);
    }

    public void initServerConfig(List<String> domains) {
        Config config = U.config();
        Config.Server serverConfig = U.app().getServerConfig();

        if (U.config().features.multidomainEnabled) {
            // Saves before the null check; a null or empty list leaves the stored list untouched.
            saveDomainsToPreferences(domains);
            if (domains == null) {
                domains = new ArrayList<>();
            }

            // The order is remote domains, then installer domains, then built-in ones; duplicates
            // are kept.
            List<String> mergedDomains = new ArrayList<>(domains);
            mergedDomains.addAll(getLocalRootDomains());
            Utils.logD("Multidomain", "Merged list of domains: " + mergedDomains);

            live1Servers = buildServerInfo(mergedDomains, serverConfig.oapiRootDomainPlaceholder, null, serverConfig.serverPort, serverConfig.enableSSL, ServerType.LIVE1_OPENAPI);
            frontendServers = buildServerInfo(mergedDomains, serverConfig.frontendRootDomainPlaceholder, null, serverConfig.frontendPort, serverConfig.frontendSSL, ServerType.LIVE1_FRONTEND);
            Utils.logD("ApplicationFlow", "OGW servers: " + Utils.map(live1Servers, serverInfo -> String.format("%s:%d", serverInfo.getDomain(), serverInfo.getPort())));
        } else {
            // frontendServers is not rebuilt on this path and keeps its previous value, which is
            // empty on a fresh instance.
            live1Servers = buildServerInfo(null, serverConfig.oapiRootDomainPlaceholder, config.getLive1ServerAddress(), serverConfig.serverPort, serverConfig.enableSSL, ServerType.LIVE1_OPENAPI);
        }
    }

    private List<String> getLocalRootDomains() {
        List<String> localDomains = new ArrayList<>();

        if (installerDomains != null && !installerDomains.isEmpty()) {
            localDomains.addAll(installerDomains);
        }

        localDomains.addAll(Arrays.asList(U.app().getServerConfig().baseRootDomain));
        return localDomains;
    }

    public static void saveDomainsToPreferences(List<String> domains) {
        if (domains != null && domains.size() > 0) {
            U.app().getPreferences().saveString("com.bralevo.prefs.domainList", Utils.join(domains, ","));
            Utils.logD("ApplicationFlow", "Saving root domains obtained from frontend: " + Utils.toString(domains));
        }
    }

    public List<ServerInfo> buildServerInfo(List<String> rootDomains, String rootDomainPlaceholder, String address, int port, boolean enableSSL, ServerType type) {
        // Root domains are tried first; when getFromRootDomains gives none, the single configured
        // address is used.
        return getFromRootDomains(rootDomains, rootDomainPlaceholder, port, enableSSL, type)
                .or(() -> getFromConfig(address, port, enableSSL, type))
                .get();
    }

    public void setLive2Servers(List<ServerInfo> live2Servers) {
        this.live2Servers = live2Servers;
    }

    public ServerInfoProvider getLive1ServerInfoProvider() {
        // Each call creates a new provider over the list the field holds at that moment.
        return new ServerInfoProvider(live1Servers);
    }

    public ServerInfoProvider getLive2ServerInfoProvider() {
        return new ServerInfoProvider(live2Servers);
    }

    public ServerInfoProvider getFrontendServerProvider() {
        return new ServerInfoProvider(frontendServers);
    }

    public void init() {
        Config.Server serverConfig = U.app().getServerConfig();

        // Reset before adding, so repeated init calls do not pile up live2 entries.
        live2Servers = new ArrayList<>();
        initServerConfig(loadDomainsFromPreferences().get());
        live2Servers.add(new ServerInfo(
                null,
                serverConfig.newLiveServerIp,
                serverConfig.newLivePort,
                serverConfig.enableLive2SSL, ServerType.LIVE2
        ));
    }

    public static Option<List<ServerInfo>> getFromRootDomains(List<String> rootDomains, String placeholder, int port, boolean enableSSL, ServerType type) {
        // A null placeholder or a null or empty domain list gives none, which makes
        // buildServerInfo fall back to the configured address.
        if (placeholder != null && rootDomains != null && rootDomains.size() > 0) {

            List<ServerInfo> out = Utils.map(rootDomains, rootDomain -> {
                // For example, one root domain yields one ServerInfo whose host is the placeholder
                // with Config.ROOT_DOMAIN_PLACEHOLDER replaced by that domain, and whose domain
                // field is the root domain itself.
                String url = placeholder.replace(Config.ROOT_DOMAIN_PLACEHOLDER, rootDomain);
                return new ServerInfo(rootDomain, url, port, enableSSL, type);
            });

            return new Option<>(out);
        } else {
            return Option.none();
        }
    }

    private static Option<List<ServerInfo>> getFromConfig(String address, int port, boolean enableSSL, ServerType type) {

        List<ServerInfo> out = new ArrayList<>();
        // There is always one entry, even when address is null; the domain field is null because
        // no root domain applies.
        out.add(new ServerInfo(null, address, port, enableSSL, type));
        return new Option<>(out);

    }

    public void setInstallerDomains(List<String> installerDomains) {
        this.installerDomains = installerDomains;
    }
}
