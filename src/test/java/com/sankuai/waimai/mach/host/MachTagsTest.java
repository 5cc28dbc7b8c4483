package com.sankuai.waimai.mach.host;

import android.widget.EditText;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.assistant.playground.MachPlaygroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The registered Mach tags, each rendered by the playground from a template and used as the page's user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MachTagsTest extends MachHostTestBase {

    private static List<String> jsCalls(Mach mach) {
        List<String> calls = new ArrayList<>();
        for (Object[] call : mach.getJsCalls()) {
            calls.add(call[0] + String.valueOf(call[1]));
        }
        return calls;
    }

    @Test
    public void orderEditTextTagsReportTypingAndClearToScript() throws Exception {
        MachPlaygroundActivity playground = openPlayground("{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"wm-order-edit-text\",\"attributes\":{\"content\":\"少放辣\",\"max-length\":20,"
                + "\"place-holder\":\"备注\",\"@text-changing\":\"onRemark\"}},"
                + "{\"tag\":\"wm-cake-order-edit-text\",\"attributes\":{\"content\":\"生日快乐\",\"max-length\":10,"
                + "\"show-clear\":\"true\",\"@clear-click\":\"onBlessingCleared\"}}]}", null);

        List<EditText> fields = find(playground.contentView, EditText.class);
        assertEquals(2, fields.size());
        assertEquals("少放辣", fields.get(0).getText().toString());
        assertEquals("生日快乐", fields.get(1).getText().toString());

        fields.get(0).setText("不要香菜");
        Mach mach = playground.playgroundBridge.mach;
        assertTrue(jsCalls(mach).contains("onRemark[不要香菜]"));

        ((android.view.ViewGroup) fields.get(1).getParent()).getChildAt(1).performClick();
        assertEquals("", fields.get(1).getText().toString());
        assertTrue(jsCalls(mach).contains("onBlessingClearednull"));
    }
}
