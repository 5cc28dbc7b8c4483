// Stand-in for the Meituan host library (com.sankuai.meituan.library): callback of the privacy prompt (the callers name
// it CameraMoveReason); the callers override none of its methods.
package com.sankuai.meituan.library;

public interface CameraMoveReason {
}
