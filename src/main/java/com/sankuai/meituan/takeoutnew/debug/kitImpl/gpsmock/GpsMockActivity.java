/*
 * Builds a form in code with a mock switch, a line showing the current mock location, longitude
 * and latitude fields, and set and clear buttons. The switch writes straight to GpsMockSettings.
 * Both buttons build a parameter map for runHandler, which runs a fresh MockLocationHandler on the
 * host activity. When the handler finishes, runHandler rereads the stored location through
 * showCurrent and shows a toast. showCurrent also runs once when the form is built, to display the
 * stored value.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.debug.kitImpl.BaseDebugFragment;
import com.sankuai.meituan.takeoutnew.debug.utils.SizeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * "地址模拟" page (a fragment, shown through FragmentLauncher): turns the GPS mock on or off, and
 * sets or clears the mock location through MockLocationHandler, which re-locates afterwards.
 */
public class GpsMockActivity extends BaseDebugFragment {

    /**
     * Kept as fields because the set button reads them and showCurrent fills them in.
     */
    public EditText longitudeEdit;
    public EditText latitudeEdit;
    public TextView currentView;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View createRootView(Bundle bundle) {
        Context context = getContext();
        int padding = SizeUtils.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        Switch mockSwitch = new Switch(context);
        mockSwitch.setText("开启地址模拟");
        // The checked state is set before the listener is attached, so showing the stored state
        // does not write it back.
        mockSwitch.setChecked(GpsMockSettings.isGpsMockOpen());
        mockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GpsMockSettings.setGpsMockOpen(isChecked);
            }
        });
        root.addView(mockSwitch);

        currentView = new TextView(context);
        currentView.setPadding(0, padding, 0, padding / 2);
        root.addView(currentView);

        longitudeEdit = newNumberEdit(context, "经度 longitude");
        latitudeEdit = newNumberEdit(context, "纬度 latitude");
        root.addView(longitudeEdit);
        root.addView(latitudeEdit);

        Button setButton = new Button(context);
        setButton.setText("设置模拟位置");
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The text is trimmed but not parsed or validated here, so empty or malformed
                // numbers are passed on as they are.
                params.put(MockLocationHandler.PARAM_LONGITUDE, longitudeEdit.getText().toString().trim());
                params.put(MockLocationHandler.PARAM_LATITUDE, latitudeEdit.getText().toString().trim());
                runHandler(params);
            }
        });
        root.addView(setButton);

        Button clearButton = new Button(context);
        clearButton.setText("清除模拟位置");
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The clear request carries only this flag and no coordinates.
                params.put(MockLocationHandler.PARAM_CLEAR_MOCK_LOCATION, "true");
                runHandler(params);
            }
        });
        root.addView(clearButton);

        showCurrent();
        return root;
    }

    public EditText newNumberEdit(Context context, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        // Number keyboard with a decimal point and a minus sign, since coordinates can be negative
        // fractions such as -73.98.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return edit;
    }

    public void runHandler(Map<String, String> params) {
        // A fragment that is not attached has no activity to give the handler, so the tap is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        MockLocationHandler handler = new MockLocationHandler(getActivity());
        handler.setCallback(new AdbActionHandler.FinishCallback() {
            @Override
            public void onFinish() {
                // showCurrent guards itself against a detached fragment. The toast is guarded the
                // same way in case the fragment is no longer attached when the handler finishes.
                showCurrent();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "已更新", Toast.LENGTH_SHORT).show();
                }
            }
        });
        handler.run(params);
    }

    public void showCurrent() {
        if (currentView == null || getContext() == null) {
            return;
        }
        double[] location = MockLocationPrefs.getMockLocation(getContext());
        // NaN in either slot is treated as no stored mock location.
        if (Double.isNaN(location[0]) || Double.isNaN(location[1])) {
            currentView.setText("当前未设置模拟位置");
        } else {
            currentView.setText("当前模拟位置：" + location[0] + ", " + location[1]);
            // The fields are only filled in when a location exists, so after a clear they keep
            // whatever was typed.
            longitudeEdit.setText(String.valueOf(location[0]));
            latitudeEdit.setText(String.valueOf(location[1]));
        }
    }
}
