/*
 * Static settings read through getters. Both fields are public and volatile, so a write from any
 * thread is seen by later reads.
 */
package com.sankuai.meituan.mapsdk.maps;

/**
 * SDK-wide map settings: the map vendor in use and the server environment for the engine's requests.
 */
public final class MapsInitializer {

    public enum ServerEnvironment {
        RELEASE,
        STAGE
    }

    /** 3 is the Meituan map of this SDK (0 GaoDe, 1 Tencent, 2 Baidu). */
    public static volatile int mapType = 3;
    /**
     * Stays RELEASE until reassigned.
     */
    public static volatile ServerEnvironment serverEnvironment = ServerEnvironment.RELEASE;

    private MapsInitializer() {
    }

    public static int getMapType() {
        return mapType;
    }

    public static ServerEnvironment getServerEnvironment() {
        return serverEnvironment;
    }
}
