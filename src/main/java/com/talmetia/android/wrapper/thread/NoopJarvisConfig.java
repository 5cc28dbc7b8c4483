/*
 * A d subclass whose h() returns a b with empty a(uuid) and b(attributes); ThreadInit uses it when
 * no config is wired.
 */
package com.talmetia.android.wrapper.thread;

import com.sankuai.android.jarvis.b;
import com.sankuai.android.jarvis.d;

import java.util.Map;

public class NoopJarvisConfig extends d {

    @Override
    public b h() {
        return new b() {
            @Override
            public void a(String uuid) {

            }

            @Override
            public void b(Map<String, Object> attributes) {

            }
        };
    }
}
