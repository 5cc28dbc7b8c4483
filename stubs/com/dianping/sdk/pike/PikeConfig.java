// Stand-in for the Pike long-connection push SDK (com.dianping.sdk.pike): a client's business id and alias.
package com.dianping.sdk.pike;

public class PikeConfig {

    /** Builder. */
    public static class a {
        private String bizId;
        private String alias;

        /** Business id. */
        public a c(String bizId) {
            this.bizId = bizId;
            return this;
        }

        /** Alias the client registers under. */
        public a a(String alias) {
            this.alias = alias;
            return this;
        }

        /** Builds the config. */
        public PikeConfig b() {
            return new PikeConfig(bizId, alias);
        }
    }

    private final String bizId;
    private final String alias;

    PikeConfig(String bizId, String alias) {
        this.bizId = bizId;
        this.alias = alias;
    }
}
