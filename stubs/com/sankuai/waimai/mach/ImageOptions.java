// Stand-in for the Mach template engine (com.sankuai.waimai.mach): what to load for one image tag.
package com.sankuai.waimai.mach;

public class ImageOptions {
    private final String url;

    public ImageOptions(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
