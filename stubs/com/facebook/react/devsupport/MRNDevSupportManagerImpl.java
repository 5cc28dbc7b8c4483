// Stand-in for the MRN fork's dev support manager (com.facebook.react.devsupport): a switch that makes MRN use it.
package com.facebook.react.devsupport;

public class MRNDevSupportManagerImpl extends f {
    private static volatile boolean enabled;

    public MRNDevSupportManagerImpl(boolean developerSupport) {
        super(developerSupport);
    }

    /** Makes new React instances use this dev support manager. */
    public static void enableMRNDevSupportManagerImpl() {
        enabled = true;
    }

    public static boolean isMRNDevSupportManagerImplEnabled() {
        return enabled;
    }
}
