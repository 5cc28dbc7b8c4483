/*
 * Receives a context and a uuid string once the uuid is ready.
 */
package com.sankuai.health.doctor.platform.uuid;

import android.content.Context;

public interface UuidCallback {
    void onUuidReady(final Context context, final String uuid);
}
