// Stand-in for the Mach template engine (com.sankuai.waimai.mach.parser): the parser of one page's template; the
// effects only keep a reference to it.
package com.sankuai.waimai.mach.parser;

public class MachParser {
}
