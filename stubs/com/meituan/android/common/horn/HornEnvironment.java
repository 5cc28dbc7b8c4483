// Stand-in for the Horn remote-config SDK (com.meituan.android.common.horn): where Horn's requests go and with what.
package com.meituan.android.common.horn;


public class HornEnvironment {
    private final String baseUrl;
    private final String horn3BaseUrl;
    private final com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory;
    private final UnionIdProvider unionIdProvider;

    public HornEnvironment(String baseUrl, String horn3BaseUrl, com.sankuai.meituan.retrofit2.raw.a.a_2 callFactory,
            UnionIdProvider unionIdProvider) {
        this.baseUrl = baseUrl;
        this.horn3BaseUrl = horn3BaseUrl;
        this.callFactory = callFactory;
        this.unionIdProvider = unionIdProvider;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHorn3BaseUrl() {
        return horn3BaseUrl;
    }

    /** The call factory for Horn requests, or null to use the default one. */
    public com.sankuai.meituan.retrofit2.raw.a.a_2 getCallFactory() {
        return callFactory;
    }

    public interface UnionIdProvider {
    }
}
