// Stand-in for the Meituan host library (com.sankuai.meituan.library): listener for display-type changes; the callers
// implement no method of it.
package com.sankuai.meituan.library;

public interface DisplayTypeListener {
}
