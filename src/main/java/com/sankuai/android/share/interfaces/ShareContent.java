package com.sankuai.android.share.interfaces;

/**
 * The content of one share request, handed back to the share callbacks.
 */
public class ShareContent {
}
