/*
 * Common Serializable base of ImageEntity and VideoEntity; it declares no members.
 */
package com.sankuai.waimai.ugc.creator.entity;

import java.io.Serializable;

public abstract class MediaEntity implements Serializable {
}
