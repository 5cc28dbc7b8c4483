// Stand-in for the Mach template engine (com.sankuai.waimai.mach): makes the native component for one custom template
// tag; processors are found by tag name through the service table.
package com.sankuai.waimai.mach;

import com.sankuai.waimai.mach.component.base.BaseComponent;

public interface ITagProcessor {
    BaseComponent createComponent();

    String getTagName();
}
