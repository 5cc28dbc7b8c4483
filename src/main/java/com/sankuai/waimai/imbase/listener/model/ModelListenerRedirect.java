package com.sankuai.waimai.imbase.listener.model;

/**
 * A listener that a message's JSON form is redirected through; GetAllSessionListHandler passes
 * none.
 */
public interface ModelListenerRedirect {
}
