// Stand-in for the DD resource-delivery SDK (com.meituan.met.mercury.load.core): told when a bundle load ends.
package com.meituan.met.mercury.load.core;

public interface k {
    void onSuccess(DDResource resource);

    void onFail(Exception e);
}
