// Stand-in for the Mach template engine (com.sankuai.waimai.mach.parser): a script function named in a template
// attribute (an "@event" value); callers read its name as getName() or getMethodName().
package com.sankuai.waimai.mach.parser;

public class JsFunction {
    private final String name;

    public JsFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMethodName() {
        return name;
    }
}
