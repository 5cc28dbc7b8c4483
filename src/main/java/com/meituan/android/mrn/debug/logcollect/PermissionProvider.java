package com.meituan.android.mrn.debug.logcollect;

//获取权限的接口
public interface PermissionProvider {

    //返回需要权限列表
    String[] getPermissions();
}
