package com.sankuai.android.share.bean;

/**
 * The data one share channel sends.
 */
public class ShareBaseBean {
}
