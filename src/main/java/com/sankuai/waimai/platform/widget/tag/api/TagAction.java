/*
 * A plain holder whose only field, link, is read and written directly.
 */
package com.sankuai.waimai.platform.widget.tag.api;

/**
 * What a tag does when tapped, carried from the tag data to the view's click handler; the link
 * is null for a tag that only reports the tap.
 */
public class TagAction {
    public String link;
}
