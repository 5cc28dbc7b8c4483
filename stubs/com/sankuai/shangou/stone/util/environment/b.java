// Stand-in for the Stone base library (com.sankuai.shangou.stone.util.environment): the environment (build type and app
// kind), made through the builder c.
package com.sankuai.shangou.stone.util.environment;

public class b {
    public final d buildType;
    public final b_2 appType;

    b(d buildType, b_2 appType) {
        this.buildType = buildType;
        this.appType = appType;
    }

    public enum d {
        DEVELOP, RELEASE
    }

    public enum b_2 {
        B_APP
    }

    public static class c {
        private d buildType = d.RELEASE;
        private b_2 appType = b_2.B_APP;

        public c c(d type) {
            buildType = type;
            return this;
        }

        public c b(b_2 type) {
            appType = type;
            return this;
        }

        public b a() {
            return new b(buildType, appType);
        }
    }
}
