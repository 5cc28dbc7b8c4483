// Stand-in for the Titans adapter SDK (com.dianping.titansadapter): the host app's answers to the standard page bridge calls.
package com.dianping.titansadapter;

import com.dianping.titans.js.IJSHandlerDelegate;

public abstract class AbstractJSBPerformer {
    public abstract void getFingerprint(com.dianping.titansmodel.apimodel.c param, IJSHandlerDelegate<com.dianping.titansmodel.e> delegate);

    public abstract void getUserInfo(IJSHandlerDelegate<com.dianping.titansmodel.k> delegate);

    public abstract void bind(com.dianping.titansmodel.apimodel.a param, IJSHandlerDelegate<com.dianping.titansmodel.b> delegate);

    public abstract void getCityInfo(IJSHandlerDelegate<com.dianping.titansmodel.d> delegate);

    public abstract void login(IJSHandlerDelegate<com.dianping.titansmodel.h> delegate);

    public abstract void logout(IJSHandlerDelegate<com.dianping.titansmodel.h> delegate);

    public abstract void pay(com.dianping.titansmodel.apimodel.e param, IJSHandlerDelegate<Object> delegate);

    public abstract void share(com.dianping.titansmodel.apimodel.f param, IJSHandlerDelegate<com.dianping.titansmodel.i> delegate);

    public abstract void uploadPhoto(com.dianping.titansmodel.apimodel.g param, IJSHandlerDelegate<com.dianping.titansmodel.j> delegate);
}
