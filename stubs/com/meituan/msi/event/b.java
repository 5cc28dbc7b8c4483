// Stand-in for the MSI (Meituan service interface) SDK (com.meituan.msi.event): hears events published on an MSI event bus.
package com.meituan.msi.event;

import com.google.gson.JsonObject;

public interface b {
    void a(String event, String busName, JsonObject data, String publisher);
}
