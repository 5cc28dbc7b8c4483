/*
 * Labels the records it builds with the source "waimai_exception" and adds setters for the tag and
 * the stack-trace detail.
 */
package com.sankuai.waimai.platform.capacity.log;

import com.sankuai.waimai.platform.capacity.log.builder.LogBuilder;

/**
 * Builds the record of a caught exception: a tag and the stack trace as detail.
 */
public class ExceptionLogBuilder extends LogBuilder {

    @Override
    public String getSource() {
        return "waimai_exception";
    }

    /**
     * This writes the same type field as setType, so whichever is called last wins. It returns
     * this subclass, so call these setters before the inherited ones, which return a plain
     * LogBuilder.
     */
    public ExceptionLogBuilder setTag(String tag) {
        record.type = tag;
        return this;
    }

    public ExceptionLogBuilder setDetail(String detail) {
        // LogReporter sends detail as the log's details, but toMap leaves it out.
        record.detail = detail;
        return this;
    }
}
