/*
 * Groups share-related models. ShareTip holds the tip's image and is Serializable, so it can
 * travel in intents or bundles.
 */
package com.sankuai.waimai.platform.domain.core;

import java.io.Serializable;

/**
 * Share models.
 */
public class Share {

    /**
     * The tip shown with a share: its image.
     */
    public static class ShareTip implements Serializable {
        public String icon;

        public String getIcon() {
            return icon;
        }
    }
}
