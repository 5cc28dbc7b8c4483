/*
 * Builds a one-field URL editor in code, with no layout resource. The field is prefilled from the
 * "url" extra, and both the keyboard's done action and the save button go through submit, which
 * returns the trimmed text and finishes.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits one module URL: takes "url", gives the edited text back as "newurl". The result code is
 * 0, which is what SwitchTestEnvFragment.onActivityResult accepts; leaving with back gives no
 * data.
 */
public class TestEnvEditUrlActivity extends Activity {

    public EditText urlEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑URL");
        // 16dp of padding in pixels: a density of 2.0 gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        urlEdit = new EditText(this);
        urlEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        urlEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String url = getIntent().getStringExtra("url");
        urlEdit.setText(url);
        // Puts the cursor at the end of the prefilled URL. It is skipped when the extra is
        // missing, which leaves the field empty.
        if (url != null) {
            urlEdit.setSelection(url.length());
        }
        urlEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
        root.addView(urlEdit);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                submit();
            }
        });
        root.addView(save);
        setContentView(root);
    }

    public void submit() {
        Intent data = new Intent();
        // Trimmed, so stray spaces around a pasted URL are not returned.
        data.putExtra("newurl", urlEdit.getText().toString().trim());
        // 0 is the value of RESULT_CANCELED, which back also yields, so the caller tells a save
        // from back only by whether data is present.
        setResult(0, data);
        finish();
    }
}
