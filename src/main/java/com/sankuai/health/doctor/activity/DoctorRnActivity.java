/*
 * Builds the page from the launching intent's data Uri and finishes at once, showing nothing, when
 * the Uri, mrn_biz or mrn_entry is missing. Every query parameter, mrn_biz and mrn_entry included,
 * is copied as a string into the options Bundle handed to MRNRootView, together with biz, entry
 * and a possibly null mrn_component.
 */
package com.sankuai.health.doctor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.mrn.container.MRNRootView;

/**
 * The MRN page container for exampledoctor://doctor.example/mrn links (home and chat). The query
 * names the bundle (mrn_biz, mrn_entry), its component and the lowest bundle version; every other
 * parameter (chatID, peerUid, sessionId, inquiryId, ...) goes to the page as a launch option.
 */
public class DoctorRnActivity extends AppCompatActivity {
    public MRNRootView rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null || uri.getQueryParameter("mrn_biz") == null || uri.getQueryParameter("mrn_entry") == null) {
            finish();
            // finish does not stop onCreate, so the return keeps the view from being built.
            return;
        }
        Bundle options = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated name only the first value is kept, so a=1&a=2 passes "1".
            options.putString(name, uri.getQueryParameter(name));
        }
        rootView = new MRNRootView(this, uri.getQueryParameter("mrn_biz"), uri.getQueryParameter("mrn_entry"),
                uri.getQueryParameter("mrn_component"), options);
        setContentView(rootView);
    }
}
