/*
 * Developer screen for viewing and overriding application configuration values, each override
 * stored in preferences under a fixed prefix plus the key. Rows are HashMaps with a key and a
 * value entry, built from AppConfig and sorted by key, then shown through a SimpleAdapter whose
 * filter follows the text field. currentCheckedItem is the shared state between the list, the
 * context menu and the edit dialog: a long-press sets it to the row index, and Edit opens
 * DLG_SET_DATA filled from that row, while the Add button clears it so the same dialog adds a new
 * entry. Every change writes preferences first and then updates paramsArray and refreshes the
 * adapter; a toggle adds or removes two fixed network overrides.
 */
package com.bralevo.live.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.ui.fragments.ConfigChosePresetFragment;
import com.bralevo.live.utils.AppConfig;
import com.bralevo.live.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ConfigActivity extends FragmentActivity {

    /**
     * Column names used both as the row map keys and as the SimpleAdapter source columns; index 0
     * is the key, index 1 is the value.
     */
    private static final String[] rows = {"key", "value"};

    /**
     * Index into paramsArray, not into the filtered adapter, or null when the dialog should add
     * rather than edit.
     */
    private Integer currentCheckedItem = null;
    private Button addButton;
    private ListView paramsListView;
    private ArrayList<HashMap<String, String>> paramsArray;
    private SimpleAdapter adapter;
    private EditText keyEditText;
    private EditText valueEditText;
    private EditText filterTextView;
    private Preferences preferences;

    private final int DLG_SET_DATA = 0;
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs call this once per id, so the two EditText fields are assigned here and
        // reused by onPrepareDialog and the save listener every later time.
        Dialog dialog = null;
        switch (id) {
            case DLG_SET_DATA: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater()
                        .inflate(R.layout.cmn_config_edit_dialog, null);
                keyEditText = (EditText) dialogView.findViewById(R.id.key_text_edit);
                valueEditText = (EditText) dialogView.findViewById(R.id.value_text_edit);
                builder.setView(dialogView)
                        .setPositiveButton(R.string.save,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String eKey = keyEditText.getText().toString();
                                        String eValue = valueEditText.getText().toString();
                                        // Edit mode: rows are matched by the key as typed, and the
                                        // value is saved even when empty.
                                        if (currentCheckedItem != null) {
                                            for (HashMap<String, String> entry : paramsArray) {
                                                if (entry.get(rows[0]).equals(eKey)) {
                                                    entry.put(rows[1], eValue);
                                                }
                                            }
                                            preferences.saveString("com.bralevo.prefs." + eKey, eValue);
                                        } else {
                                            // Add mode saves only when both key and value are
                                            // non-empty; otherwise nothing is stored and no row is
                                            // added.
                                            if (!TextUtils.isEmpty(eKey) && !TextUtils.isEmpty(eValue)) {
                                                preferences.saveString("com.bralevo.prefs." + eKey, eValue);
                                                paramsArray.add(createParamMap(eKey, eValue));
                                            }
                                        }
                                        // Reset so the next dialog opens in add mode unless a
                                        // long-press selects a row again.
                                        currentCheckedItem = null;
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(true);
                dialog = builder.create();
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
                break;
            }
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
            case DLG_SET_DATA:
                // Runs before every showing, so the fields are refilled from the current selection
                // or cleared for a new entry.
                if (currentCheckedItem != null) {
                    HashMap<String, String> paramsMap = paramsArray.get(currentCheckedItem);
                    keyEditText.setText(paramsMap.get(rows[0]));
                    valueEditText.setText(paramsMap.get(rows[1]));
                } else {
                    keyEditText.setText("");
                    valueEditText.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmn_config);
        preferences = CommonApplication.getInstance().getPreferences();
        filterTextView = (EditText) findViewById(R.id.filter);
        filterTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ignore
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //ignore
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Filtering only changes what the adapter shows; paramsArray keeps every row.
                adapter.getFilter().filter(s);
            }
        });
        paramsListView = (ListView) findViewById(R.id.parameters_list_view);
        registerForContextMenu(paramsListView);
        paramsListView.setLongClickable(true);
        paramsArray = new ArrayList<HashMap<String, String>>();
        Collection<HashMap<String, String>> list = getActualForAppConfig();
        paramsArray.addAll(list);
        adapter = new SimpleAdapter(this, paramsArray, R.layout.cmn_config_row, rows,
                new int[]{R.id.name_text_view, R.id.value_text_view});
        paramsListView.setAdapter(adapter);
        paramsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the row from the possibly filtered view; indexOf maps it back to
                // its position in paramsArray, which stays stable while the filter changes. Keys
                // come from a map, so two rows never compare equal.
                currentCheckedItem = paramsArray.indexOf(adapter.getItem(position));
                openContextMenu(paramsListView);
                return true;
            }
        });
        addButton = (Button) findViewById(R.id.add_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCheckedItem = null;
                showDialog(DLG_SET_DATA);
            }
        });

        // Checked when the live2 setting is enabled; turning it on writes the two override values,
        // turning it off removes them.
        ToggleButton nlToggleButton = (ToggleButton) findViewById(android.R.id.button3);
        nlToggleButton.setChecked( !AppConfig.isLive2Disabled() );
        nlToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    addNL(buttonView);
                else
                    removeNL(buttonView);
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.cmn_menu_for_config, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean selected;
        switch (item.getItemId()) {
            case R.id.edit_menu_item:
                showDialog(DLG_SET_DATA);
                selected = true;
                break;
            case R.id.delete_menu_item:
                // Deletion happens only when a stored override exists; rows backed solely by
                // AppConfig stay in the list.
                String key = paramsArray.get(currentCheckedItem).get(rows[0]);
                if (preferences.getString("com.bralevo.prefs." + key, null) != null) {
                    preferences.remove("com.bralevo.prefs." + key);
                    // intValue selects remove(int index); passing the Integer would call
                    // remove(Object) instead.
                    paramsArray.remove(currentCheckedItem.intValue());
                    adapter.notifyDataSetChanged();
                }
                selected = true;
                break;
            default:
                selected = super.onContextItemSelected(item);
                break;
        }
        return selected;
    }

    private ArrayList<HashMap<String, String>> getActualForAppConfig() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // One row per configuration entry; null values become an empty string so every row has a
        // displayable value.
        for (Map.Entry<String, String> entry : AppConfig.toMap().entrySet()) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put(rows[0], entry.getKey());
            item.put(rows[1], entry.getValue() != null ? entry.getValue() : "");
            list.add(item);
        }
        Collections.sort(list, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                // String.compareTo sorts case-sensitively, so for example "Zeta" comes before
                // "alpha".
                return o1.get(rows[0]).compareTo(o2.get(rows[0]));
            }
        });
        return list;
    }

    /**
     * Builds a row in the same shape as getActualForAppConfig, so new rows display and match like
     * loaded ones.
     */
    public static HashMap<String, String> createParamMap(String row1, String row2) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(rows[0], row1);
        params.put(rows[1], row2);
        return params;
    }

    /**
     * Reads the key and value from the name and value views that share the parent of v, stores the
     * override, then updates every row with that key.
     */
    public void save(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        TextView name = (TextView) parent.findViewById(R.id.name_text_view);
        TextView value = (TextView) parent.findViewById(R.id.value_text_view);
        String eKey = name.getText().toString();
        String eValue = value.getText().toString();
        preferences.saveString("com.bralevo.prefs." + eKey, eValue);
        for (HashMap<String, String> entry : paramsArray) {
            if (entry.get(rows[0]).equals(eKey)) {
                entry.put(rows[1], eValue);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void restart(View v) {
        Utils.restart(getBaseContext());
    }

    /**
     * Writes two fixed overrides and updates rows that already carry those keys; no row is added
     * when a key is absent from the list.
     */
    public void addNL(View v) {
        String eKey = "newLiveServerIp";
        String eValue = "10.147.47.169";
        preferences.saveString("com.bralevo.prefs." + eKey, eValue);
        for (HashMap<String, String> entry : paramsArray) {
            if (entry.get(rows[0]).equals(eKey)) {
                entry.put(rows[1], eValue);
            }
        }
        eKey = "newLivePort";
        eValue = "4850";
        preferences.saveString("com.bralevo.prefs." + eKey, eValue);
        for (HashMap<String, String> entry : paramsArray) {
            if (entry.get(rows[0]).equals(eKey)) {
                entry.put(rows[1], eValue);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void removeNL(View v) {
        removeByKey("newLiveServerIp");
        removeByKey("newLivePort");
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when an override is stored: the preference is removed, then the first row with
     * that key, located by counting in i, is dropped.
     */
    private void removeByKey(final String rowKey) {
        String key = rowKey;
        if (preferences.getString("com.bralevo.prefs." + key, null) != null) {
            preferences.remove("com.bralevo.prefs." + key);
            int i = -1;
            boolean found = false;
            for (HashMap<String, String> entry : paramsArray) {
                i++;
                if (entry.get(rows[0]).equals(key)) {
                    found = true;
                    break;
                }
            }
            if(found)
                paramsArray.remove(i);
        }
    }

    public void showCurrentVersion(View v) {
        // Reveals the version field, which can stay hidden until the user asks for it.
        EditText versionTextView = (EditText) findViewById(android.R.id.text1);
        String versionString = getVersionString();
        versionTextView.setVisibility(View.VISIBLE);
        versionTextView.setText(versionString);
    }

    public void showPresetDialog(View v) {
        // Shown through the support fragment manager under the tag "preset".
        ConfigChosePresetFragment dialog = new ConfigChosePresetFragment();
        dialog.show(getSupportFragmentManager(), "preset");
    }

    // Reads the first line of the config_btn.txt asset.
    private String getVersionString() {
        // Kept when the asset cannot be opened; an empty asset makes readLine return null instead.
        String result = "Can't get version :(";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("config_btn.txt")));
            result = reader.readLine();
        } catch (IOException e) {
            // ignore
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    // ignore
                }
            }
        }
        return result;
    }
}
