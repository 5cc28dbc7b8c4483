// Stand-in for the XM (DaXiang) IM SDK base (com.sankuai.xm.base.util.keep): marker for types whose names must survive obfuscation.
package com.sankuai.xm.base.util.keep;

public interface KeepClassName {
}
