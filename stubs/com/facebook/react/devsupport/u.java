// Stand-in for React Native's RedBoxDialog (com.facebook.react.devsupport.u): a dialog listing a JS error's message and
// stack (d), with a row of buttons (dismiss is rn_redbox_dismiss_button, inside a LinearLayout). k shows an error.
package com.facebook.react.devsupport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class u extends Dialog {
    public final com.facebook.react.devsupport.interfaces.c b;
    public final v c;
    public final ListView d;

    public u(Context context, com.facebook.react.devsupport.interfaces.c devSupportManager, v redBoxHandler) {
        super(context);
        this.b = devSupportManager;
        this.c = redBoxHandler;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xCC, 0x00, 0x00));
        d = new ListView(context);
        root.addView(d, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Only a dismiss button is built here; React Native's red box also has reload and copy
        // buttons.
        Button dismiss = new Button(context);
        dismiss.setId(com.sankuai.health.doctor.R.id.rn_redbox_dismiss_button);
        dismiss.setText("Dismiss");
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        buttons.addView(dismiss);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Shows the error's message and stack. */
    public void k(String message, com.facebook.react.devsupport.interfaces.f[] stack) {
        d.setAdapter(new f(message, stack));
        if (c != null) {
            c.a(message, stack);
        }
    }

    /** The list of the red box: the message first, then one row per frame. */
    public static class f extends BaseAdapter {
        private final String title;
        private final com.facebook.react.devsupport.interfaces.f[] stack;

        public f(String title, com.facebook.react.devsupport.interfaces.f[] stack) {
            this.title = title;
            this.stack = stack == null ? new com.facebook.react.devsupport.interfaces.f[0] : stack;
        }

        @Override
        public int getCount() {
            return stack.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? title : stack[position - 1];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            text.setTextColor(Color.WHITE);
            if (position == 0) {
                text.setText(title);
            } else {
                com.facebook.react.devsupport.interfaces.f frame = stack[position - 1];
                text.setText(frame.a() + "\n" + frame.e() + ":" + frame.b() + ":" + frame.d());
            }
            return text;
        }
    }
}
