/*
 * Shows a searchable list of environment entries from EnvManager and lets the user change each
 * entry's URL. The list adapter reads filteredEnvs, which the search box's text watcher and
 * filterEnvs replace with EnvFilter results or the full defaultEnvs. Tapping an entry's URL opens
 * TestEnvEditUrlActivity for a result, and onActivityResult writes the returned URL into the
 * remembered entry and its view. Tapping one of the four preset URLs instead copies that URL into
 * the entry directly. Entries are loaded when the activity is created and again from the refresh
 * menu item, and onPause saves them through EnvManager unless an edit screen has just been opened.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SwitchTestEnvFragment extends Fragment implements EnvManager.EnvListListener {

    public BaseAdapter adapter;
    /**
     * Gates saving in onPause. It is cleared just before the edit screen is launched and set again
     * when its result arrives, so leaving for the editor does not trigger a save.
     */
    public boolean dirty = true;
    public EditText searchEdit;
    /**
     * Starts as the full list so the adapter has data before any search; getCount and getItem
     * treat null as an empty list.
     */
    public List<EnvManager.EnvItem> filteredEnvs = EnvManager.defaultEnvs;
    public ListView listView;
    /**
     * Entry from the most recent URL tap; onActivityResult writes the edited URL into it and into
     * clickedUrlView.
     */
    public EnvManager.EnvItem selectedEnv;
    public TextView clickedUrlView;
    /**
     * Read from the hosting activity's intent extras and passed to every EnvManager.loadEnvs call;
     * stays 0 when the activity has no extras.
     */
    public int envId;

    public SwitchTestEnvFragment() {
    }


    /**
     * Implements EnvListListener, whose instance is handed to loadEnvs. It re-applies the current
     * search text, with an empty query meaning the full defaultEnvs list, and then redraws the
     * list.
     */
    @Override
    public void filterEnvs() {
        String query = searchEdit.getText().toString();
        if (TextUtils.isEmpty(query)) {
            filteredEnvs = EnvManager.defaultEnvs;
        } else {
            filteredEnvs = EnvFilter.filter(query, EnvManager.defaultEnvs);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both views come from the layout inflated in onCreateView, so this lookup depends on that
        // having run first.
        listView = (ListView) getView().findViewById(R.id.list);
        searchEdit = (EditText) getView().findViewById(R.id.editurl);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return filteredEnvs == null ? 0 : filteredEnvs.size();
            }

            @Override
            public String getItem(int arg0) {
                return filteredEnvs == null ? "" : filteredEnvs.get(arg0).moduleName;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(int pos, View v, final ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates a new one only otherwise;
                // the texts set below overwrite whatever the earlier row showed.
                if (v == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    v = inflater.inflate(R.layout.listitem_devmode_testenvurl, parent, false);
                }

                EnvManager.EnvItem env = null;
                if (filteredEnvs != null) {
                    env = filteredEnvs.get(pos);
                }
                if (env != null) {

                    ((TextView) v.findViewById(R.id.modulename)).setText(env.moduleName + ":");
                    final TextView urlView = (TextView) v.findViewById(R.id.editurl);
                    urlView.setText(env.url);
                    // Final copy that both click listeners below capture and change.
                    final EnvManager.EnvItem item = env;
                    urlView.setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            // onPause runs when the edit activity covers this one, so clearing
                            // dirty skips the save at that moment; onActivityResult sets it back
                            // to true.
                            dirty = false;
                            selectedEnv = item;
                            clickedUrlView = urlView;
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TestEnvEditUrlActivity.class);
                            intent.putExtra("url", item.url);
                            // Request code 0 is the value onActivityResult checks before applying
                            // the result.
                            startActivityForResult(intent, 0);
                        }
                    });

                    // One listener is shared by the four preset URL views. The tapped view's text
                    // becomes the entry's url and is also shown in the editable URL view, so
                    // tapping the test HTTPS address makes it the entry's url.
                    android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v instanceof TextView) {
                                TextView textView = (TextView) v;
                                item.url = String.valueOf(textView.getText());
                                urlView.setText(item.url);
                            }
                        }
                    };

                    ((TextView) v.findViewById(R.id.env_http_name)).setText(env.envName + ":");
                    TextView envHttp = (TextView) v.findViewById(R.id.env_http_url);
                    envHttp.setOnClickListener(listener);
                    envHttp.setText(env.envHttpUrl);

                    ((TextView) v.findViewById(R.id.env_https_name)).setText(env.envName + ":");
                    TextView envHttps = (TextView) v.findViewById(R.id.env_https_url);
                    envHttps.setOnClickListener(listener);
                    envHttps.setText(env.envHttpsUrl);

                    ((TextView) v.findViewById(R.id.prod_http_name)).setText(env.prodName + ":");
                    TextView prodHttp = (TextView) v.findViewById(R.id.prod_http_url);
                    prodHttp.setOnClickListener(listener);
                    prodHttp.setText(env.prodHttpUrl);

                    ((TextView) v.findViewById(R.id.prod_https_name)).setText(env.prodName + ":");
                    TextView prodhttps = (TextView) v.findViewById(R.id.prod_https_url);
                    prodhttps.setOnClickListener(listener);
                    prodhttps.setText(env.prodHttpsUrl);


                } else {
                    ((TextView) v.findViewById(R.id.modulename)).setText("");
                    ((TextView) v.findViewById(R.id.editurl)).setText("");
                    ((TextView) v.findViewById(R.id.env_http_name)).setText("");
                    ((TextView) v.findViewById(R.id.env_http_url)).setText("");
                    ((TextView) v.findViewById(R.id.env_https_name)).setText("");
                    ((TextView) v.findViewById(R.id.env_https_url)).setText("");
                    ((TextView) v.findViewById(R.id.prod_http_name)).setText("");
                    ((TextView) v.findViewById(R.id.prod_http_url)).setText("");
                    ((TextView) v.findViewById(R.id.prod_https_name)).setText("");
                    ((TextView) v.findViewById(R.id.prod_https_url)).setText("");

                }
                return v;
            }


        };

        listView.setAdapter(adapter);


        // Re-filters on every text change by passing the raw text to EnvFilter, even when that
        // text is empty.
        searchEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                filteredEnvs = EnvFilter.filter(s, EnvManager.defaultEnvs);
                adapter.notifyDataSetChanged();

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        // When the activity was started without extras, envId keeps its previous value, which is 0
        // at first.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null){
            envId = intent.getExtras().getInt("envId");
        }
        // The flag is false here and true from the refresh menu item.
        EnvManager.loadEnvs(envId, this, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result re-enables saving on the next pause, even when no URL comes back.
        dirty = true;
        // Matches the request code used when the editor was launched; any other codes leave the
        // entry unchanged.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                String url = data.getStringExtra("newurl");
                // A missing newurl extra means there is nothing to apply.
                if (url == null) {
                    return;
                }
                if (selectedEnv != null) {
                    selectedEnv.url = url;
                    if (clickedUrlView != null) {
                        clickedUrlView.setText(url);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, so the refresh item is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.devmode_testenv_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Reloads with the flag set to true, then redraws from the current filteredEnvs.
            EnvManager.loadEnvs(envId, this, true);
            adapter.notifyDataSetChanged();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves all entries, including in-place URL changes made through the preset views, unless
        // dirty was cleared when an edit screen opened.
        if (dirty)
            EnvManager.saveEnvs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.devmode_testenvurl, container, false);
    }

}
