/*
 * A plain tree node: subTags nests further TagData2 values, and nothing here checks either field
 * for null.
 */
package com.sankuai.waimai.platform.widget.tag.api;

import java.util.List;
import java.util.Map;

/**
 * The data of one dynamic tag as the business sends it: its attributes and its sub-tags.
 */
public class TagData2 {
    public Map<String, String> attributes;
    public List<TagData2> subTags;
}
