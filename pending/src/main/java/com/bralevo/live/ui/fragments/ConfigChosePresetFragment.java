/*
 * Shows a dialog that lists preset server setups for test environments. Choosing one writes its
 * hosts, ports, casino name, credentials and flags into the app preferences, then asks the hosting
 * ConfigActivity to restart after a delay. The preset list is built in an instance initializer
 * each time the fragment is created, and logins are drawn at random from ranges set per
 * environment through the shared static Random. getView inflates the dialog, binds the list
 * through an ArrayAdapter and installs the click handler, and onStop cancels a restart that is
 * still pending.
 */
package com.bralevo.live.ui.fragments;

import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.ui.activity.ConfigActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ConfigChosePresetFragment extends DialogFragment {
    /**
     * Holds one login and password pair; each anonymous subclass below fills both in its own
     * initializer block, so the random part is drawn once, when that subclass is created.
     */
    static class CredentialsGenerator {
        public String login;
        public String pass;
    }

    /**
     * Filled in display order by the initializer that follows; the click handler indexes it by
     * list position, so the adapter must keep showing this same list in the same order.
     */
    public List<ServerConfig> list = new ArrayList<ServerConfig>();
    {
        CredentialsGenerator RealCG = new CredentialsGenerator() {{
            // gen leaves out its upper bound, so this suffix runs from 700 to 798.
            login = "TESTA0" + gen(700, 799);
            pass = "PASSWORD_1";
        }};
        CredentialsGenerator RealSCCTestCG = new CredentialsGenerator() {{
            login = "TESTB" + gen(1, 2);
            pass = "PASSWORD_2";
        }};
        CredentialsGenerator stagingKievTest = new CredentialsGenerator() {{
            login = "testc" + gen(1, 100);
            pass = "PASSWORD_3";
        }};
        CredentialsGenerator bralevoCG = new CredentialsGenerator() {{
            login = "TESTD" + gen(10, 80);
            pass = "PASSWORD_4";
        }};
        CredentialsGenerator galiciaCG = new CredentialsGenerator() {{
            login = "TESTE" + gen(10, 20);
            pass = "PASSWORD_5";
        }};
        CredentialsGenerator nlIntegrationCG = new CredentialsGenerator() {{
            // Drawn once so that login and password match: ids 1 to 9 get the first password, and
            // ids 21 and 22 get the second.
            final int id = genNL();
            login = "TESTF" + id;
            pass = id < 10 ? "PASSWORD_5" : "PASSWORD_4";
        }};
        CredentialsGenerator sichTestCG = new CredentialsGenerator() {{
            login = "testg" + gen(1, 100);
            pass = "PASSWORD_3";
        }};
        CredentialsGenerator extDev1CG = new CredentialsGenerator() {{
            login = "TESTH" + gen(1, 200);
            pass = "PASSWORD_6";
        }};
        CredentialsGenerator RealEur02CG = new CredentialsGenerator() {{
            // Zero-padded to two digits, giving suffixes "01" to "49"; the next generator pads to
            // three digits, "001" to "049".
            login = "TESTI" + gen(1, 50, 2);
            pass = "PASSWORD_7";
        }};
        CredentialsGenerator RealEur03CG = new CredentialsGenerator() {{
            login = "TESTI" + gen(1, 50, 3);
            pass = "PASSWORD_7";
        }};
        CredentialsGenerator extDevStaging = new CredentialsGenerator() {{
            login = "TESTJ";
            pass = "PASSWORD_8";
        }};
        CredentialsGenerator horizonCG = new CredentialsGenerator() {{
            login = "testk" + gen(100, 999);
            pass = "PASSWORD_3";
        }};
        CredentialsGenerator live2CRTCG = new CredentialsGenerator() {{
            login = "TESTL";
            pass = "PASSWORD_9";
        }};
        CredentialsGenerator LiveQACG = new CredentialsGenerator() {{
            login = "testc" + gen(1, 100);
            pass = "PASSWORD_3";
        }};


        // Generators are shared between entries, so within one fragment the two bralevo entries
        // share one login and the four sich entries share another; seven-argument entries set the
        // Live1 port, and six-argument ones keep the default 1237.
        list.add(new ServerConfig("playtechhorizon", "server-a.example", 4805,
                "server-b.example", 4855, "playtechhorizon", horizonCG).setSSLEnabled(true).setLive2SystemId(498));
        list.add(new ServerConfig("Bralevo staging", "203.0.113.2", 4800,
                null, 0, "playtechstaging", stagingKievTest).setSystemId(641));
        list.add(new ServerConfig("Live QA", "172.31.64.118", 1237,
                "", 0, "bralevo11001", LiveQACG).setSSLEnabled(false));
        list.add(new ServerConfig("Live2 Dev", "", "server-c.example", 4850, "bralevo800034", extDev1CG));
        list.add(new ServerConfig("Live2 Dev", "", "server-c.example", 4850, "bralevo800070", RealEur02CG));
        list.add(new ServerConfig("Live2 Dev", "", "server-c.example", 4855, "bralevo810034", RealEur03CG));
        list.add(new ServerConfig("Live2 Stable", "", "server-d.example", 4850, "bralevo800034", extDev1CG));
        list.add(new ServerConfig("Live2 Stable", "", "server-d.example", 4850, "bralevo810034", RealEur03CG));
        list.add(new ServerConfig("Live2 ExtDev", "", "10.27.32.11", 4850, "bralevo800022", extDevStaging));
        list.add(new ServerConfig("Live2 Crt", "", "server-e.example", 4855, "bralevo800016", live2CRTCG));
        list.add(new ServerConfig("bralevo'90", "203.0.113.90", null, 0,
                "bralevo", bralevoCG));
        list.add(new ServerConfig("bralevo'89", "203.0.113.89", null, 0,
                "bralevo", bralevoCG));
        list.add(new ServerConfig("galicia-italy'89", "203.0.113.89", null, 0,
                "galicia", galiciaCG).setLoginToUMS(false).setRegulation(ServerConfig.Regulation.ITALIAN));
        list.add(new ServerConfig("NL integration (sich)'89", "203.0.113.89",
                "server-f.example", 4850, "sich", sichTestCG).setLive2SystemId(8743));
        list.add(new ServerConfig("NL integration (sich)'90", "203.0.113.90",
                "server-f.example", 4850, "sich", sichTestCG).setLive2SystemId(8743));
        list.add(new ServerConfig("Live1 sich'89", "203.0.113.89",
                "", 4850, "sich", sichTestCG));
        list.add(new ServerConfig("Live1 sich'90", "203.0.113.90",
                "", 4850, "sich", sichTestCG));
        list.add(new ServerConfig("Staging L1+L2", "203.0.113.2", 4800,
                "server-g.example", 4855, "playtechstaging", stagingKievTest).setSystemId(641).setLive2SystemId(71));
        list.add(new ServerConfig("Staging standalone", "", "server-g.example", 4855, "playtechstaging", stagingKievTest).setLive2SystemId(71));
    }
    /**
     * Static, so it is set up at class load, before the instance initializer above calls gen, even
     * though it is declared later.
     */
    private static Random r = new Random();

    /**
     * Holds plain public fields; each setter returns this, so a preset can be adjusted in one
     * chained expression after construction.
     */
    public static class ServerConfig {
        public String serverIp;
        public int serverPort = 1237;
        public String description;
        public String casinoName;
        public String newLiveServerIp;
        public int newliveServerPort;
        public String login;
        public String pass;
        public boolean loginToUMS = false;
        public boolean disableSSL = true;
        public String systemId = "";
        public String live2SystemId = "";
        public Regulation regulation;

        enum Regulation {
            ITALIAN ("italianRegulationEnabled"),
            SPANISH ("spanishRegulationEnabled"),
            UK ("ukRegulationEnabled"),
            DANISH("danishRegulationEnabled");

            /**
             * Appended to "com.bralevo.prefs." to form the preference key that stores this
             * regulation's on or off flag.
             */
            final String optionKey;
            Regulation(String key) {
                optionKey = key;
            }
        }

        /**
         * Delegates to the other constructor and then replaces serverPort; the other constructor
         * leaves it at the 1237 default.
         */
        public ServerConfig(String description, String serverIp, int serverPort,
                            String newLiveServerIp, int newliveServerPort, String casinoName,
                            CredentialsGenerator generator) {
            this(description, serverIp, newLiveServerIp, newliveServerPort, casinoName, generator);
            this.serverPort = serverPort;
        }
        public ServerConfig(String description, String serverIp,
                            String newLiveServerIp, int newliveServerPort, String casinoName,
                            CredentialsGenerator generator) {
            this.serverIp = serverIp;
            this.newLiveServerIp = newLiveServerIp;
            this.newliveServerPort = newliveServerPort;
            this.casinoName = casinoName;
            this.description = description;
            // Copies the pair the generator already drew, so building several configs from one
            // generator gives them the same credentials.
            this.login = generator.login;
            this.pass = generator.pass;
            this.loginToUMS = false;
            this.disableSSL = true;
        }

        public ServerConfig setLoginToUMS(boolean loginToUMS) {
            this.loginToUMS = loginToUMS;
            return this;
        }

        public ServerConfig setLive1ServerPort(int port) {
            serverPort = port;
            return this;
        }

        public ServerConfig setSSLEnabled(boolean sslEnabled) {
            // Stored inverted, and disableSSL defaults to true, so SSL stays off unless a preset
            // turns it on.
            disableSSL = !sslEnabled;
            return this;
        }

        public ServerConfig setSystemId(int systemId) {
            this.systemId = Integer.toString(systemId);
            return this;
        }

        public ServerConfig setLive2SystemId(int systemId) {
            this.live2SystemId = Integer.toString(systemId);
            return this;
        }

        public ServerConfig setRegulation(Regulation regulation) {
            this.regulation = regulation;
            return this;
        }
    }

    public static String gen(int min, int max, int digits) {
        // For example, digits 3 and a draw of 7 build the format "%03d" and give "007"; a wider
        // value is not cut short.
        return String.format("%0"+digits+"d", randomNumBetween(min, max));
    }

    public static String gen(int min, int max) {
        return Integer.toString(randomNumBetween(min, max));
    }

    // Yields 1-9, or 21-22 for the two highest draws
    private static int genNL() {
        int usr = r.nextInt(11) + 1;
        if (usr > 9) usr += 11;
        return usr;
    }

    public static int randomNumBetween(int min, int max) {
        // The result lies in [min, max), with max left out; when min equals max, nextInt(0) throws
        // IllegalArgumentException, so max must be greater than min.
        return r.nextInt(max-min) + min;
    }

    public ConfigChosePresetFragment() {
    }

    private Preferences preferences;
    public LayoutInflater inflater;

    @Override
    public View getView() {
        // Builds a new dialog view on each call and refreshes the inflater and preferences fields
        // that the adapter and click handler read later.
        inflater = LayoutInflater.from(getActivity());
        preferences = CommonApplication.getInstance().getPreferences();

        View view = inflater.inflate(R.layout.cmn_config_preset_dialog, null);
        final ListView listView = (ListView) view.findViewById(android.R.id.list);
        final View text = view.findViewById(android.R.id.text1);
        progress = view.findViewById(android.R.id.progress);
        // At first only the list shows; the text and progress views appear once a preset is
        // picked.
        text.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        listView.setAdapter(new ArrayAdapter<ServerConfig>(getActivity(),
                R.layout.cmn_config_preset_row, list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given and inflates a new row only when none
                // is.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cmn_config_preset_row, parent, false);
                }

                ServerConfig config = getItem(position);
                TextView text1 = (TextView)convertView.findViewById(android.R.id.text1);
                TextView text2 = (TextView)convertView.findViewById(android.R.id.text2);

                text1.setText(config.description);
                // Whitespace is removed, so "Live2 Dev" becomes "Live2Dev".
                text1.setContentDescription(config.description.replaceAll("\\s", ""));
                // Shows the casino name with the server IP in brackets as superscript; entries
                // with an empty serverIp show "[]".
                text2.setText(Html.fromHtml(String.format("%s<sup>[%s]</sup>", config.casinoName, config.serverIp)));
                return convertView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into list, because the adapter was built on that same
                // list with no header rows.
                ServerConfig server = list.get(i);
                listView.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
                preferences.saveString("com.bralevo.prefs.serverIp", server.serverIp);
                preferences.saveString("com.bralevo.prefs.casinoName", server.casinoName);

                preferences.saveString("com.bralevo.prefs.userName", server.login);
                preferences.saveString("com.bralevo.prefs.password", server.pass);

                // A null host is stored as an empty string; ports and flags are stored as text
                // through String.valueOf.
                preferences.saveString("com.bralevo.prefs.newLiveServerIp",
                        server.newLiveServerIp != null ? server.newLiveServerIp : "");
                preferences.saveString("com.bralevo.prefs.newLivePort", String.valueOf(server.newliveServerPort));
                preferences.saveString("com.bralevo.prefs.loginToUMS", String.valueOf(server.loginToUMS));
                preferences.saveString("com.bralevo.prefs.live2SystemId", server.live2SystemId);
                preferences.saveString("com.bralevo.prefs.disableSSL", String.valueOf(server.disableSSL));
                preferences.saveString("com.bralevo.prefs.serverPort", String.valueOf(server.serverPort));

                // Writes every regulation key each time, "true" for the preset's own and "false"
                // for the rest, so a null regulation clears any flags left by an earlier choice.
                for (ServerConfig.Regulation r : ServerConfig.Regulation.values()) {
                    preferences.saveString("com.bralevo.prefs." + r.optionKey, String.valueOf(r == server.regulation));
                }

                // systemId is written only when it is set, so a preset without one keeps the value
                // saved before; live2SystemId above is written even when empty.
                if (!TextUtils.isEmpty(server.systemId)) {
                    preferences.saveString("com.bralevo.prefs.systemId", String.valueOf(server.systemId));
                }

                restartRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ((ConfigActivity) getActivity()).restart(progress);
                    }
                };
                // The restart runs 3000 ms later on the UI thread through the progress view; the
                // runnable is kept in a field so that onStop can remove it.
                progress.postDelayed(restartRunnable, 3000);
            }
        });

        return view;
    }

    /**
     * Set in getView and used by the click handler, the restart runnable and onStop.
     */
    View progress;
    private Runnable restartRunnable;

    @Override
    public void onStop() {
        super.onStop();
        // Removes a restart that is still waiting, so ConfigActivity.restart is not called after
        // the fragment has stopped.
        progress.removeCallbacks(restartRunnable);
    }
}
