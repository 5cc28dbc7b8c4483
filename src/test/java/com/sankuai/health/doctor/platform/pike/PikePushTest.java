/*
 * Checks the push-tag life cycle of PikePushManager. A start with a signed-in account binds one
 * tag built from the account id. A pushed batch publishes one event however many messages it
 * holds. Logout clears both the client's tags and the manager's bound tag. A signed-out start
 * creates no client, and unbinding must then return without error.
 */
package com.sankuai.health.doctor.platform.pike;

import com.dianping.sdk.pike.d;
import com.dianping.sdk.pike.message.b;
import com.dianping.sdk.pike.message.e;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.login.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: a start with a signed-in doctor binds the Pike tag 02_02_01_&lt;accountId&gt;, each pushed batch
 * publishes the MSI event "BusinessErrorEvent", and logout unbinds the tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PikePushTest extends HandlersTestBase {

    /** As the Pike server does: pushes a batch to the message listener the app set on its client. */
    private static void push(d client, e... messages) throws Exception {
        // The listener is read by reflection from the client's private messageListener field, so
        // the test drives the same object the app registered; if that field is renamed, this
        // helper throws NoSuchFieldException.
        Field listener = d.class.getDeclaredField("messageListener");
        listener.setAccessible(true);
        ((b) listener.get(client)).c(java.util.Arrays.asList(messages));
    }

    @Test
    public void signedInStartBindsTagMessagesPublishAndLogoutUnbinds() throws Exception {
        signIn("12345", "7004");
        startApp();
        PikePushManager pike = PikePushManager.getInstance();
        assertEquals(Collections.singleton("02_02_01_12345"), pike.pikeClient.getTags());

        final List<String> heard = new ArrayList<>();
        com.meituan.msi.d.f("BusinessErrorEvent", "Pike", (event, busName, data, publisher) -> heard.add(event));
        push(pike.pikeClient, new e(), new e());
        // Two messages in one batch give a single event, so publishing happens once per batch, not
        // once per message.
        assertEquals(Collections.singletonList("BusinessErrorEvent"), heard);

        LoginHelper.logout();
        assertTrue(pike.pikeClient.getTags().isEmpty());
        // Logout must also reset the manager's own record of the tag, not only the client's tag
        // set.
        assertNull(pike.boundTag);
    }

    @Test
    public void signedOutStartBindsNothing() {
        startApp();
        PikePushManager pike = PikePushManager.getInstance();
        assertNull(pike.pikeClient);
        // With no client and no bound tag, unbindTag must return without throwing and leave
        // boundTag null.
        pike.unbindTag();
        assertNull(pike.boundTag);
    }
}
