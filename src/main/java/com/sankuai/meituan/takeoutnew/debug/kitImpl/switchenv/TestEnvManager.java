/*
 * Thin instance facade over EnvManager's static env registry that keeps no state of its own. Names
 * and ids both come from EnvManager.getEnvIds in the same order. getEnvId maps a list position to
 * an id, and getCurrentEnvIndex maps the current env back to its position.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.switchenv;

import android.content.Context;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.switchtestenv.EnvManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The API env list of the env screens, backed by EnvManager: the envs that can be picked (in
 * EnvManager's order) and the current one.
 */
public class TestEnvManager {

    public interface EnvFinishListener {
        /**
         * The env list is ready.
         */
        void onTestEnvFinish();
    }

    /**
     * Name of the current env, e.g. "Prod环境".
     */
    public String getCurrentHost() {
        return EnvManager.getEnvName(context());
    }

    public List<String> getEnvNames() {
        List<String> names = new ArrayList<>();
        // Names are produced in the order of the id list, which is what lets a position in this
        // list be used with getEnvId.
        for (Integer id : EnvManager.getEnvIds()) {
            names.add(EnvManager.nameOf(id));
        }
        return names;
    }

    /**
     * Position of the current env in getEnvNames, or -1.
     */
    public int getCurrentEnvIndex() {
        // indexOf returns -1 when the current id is not in the list.
        return EnvManager.getEnvIds().indexOf(getCurrentEnvId());
    }

    /**
     * Id of the env at a position of getEnvNames, or -1 when there is none.
     */
    public int getEnvId(int index) {
        List<Integer> ids = EnvManager.getEnvIds();
        // Out-of-range positions, including the -1 from getCurrentEnvIndex, give -1 instead of
        // throwing.
        return index >= 0 && index < ids.size() ? ids.get(index) : -1;
    }

    public int getCurrentEnvId() {
        return EnvManager.getCurrentEnvId();
    }

    /**
     * Switches the API env; EnvManager tells its env change listeners.
     */
    public void setCurrentEnvId(int envId) {
        // Ids of 0 or below, such as the -1 from getEnvId, are ignored, so an invalid pick changes
        // nothing.
        if (envId <= 0) {
            return;
        }
        EnvManager.switchEnv(context(), envId);
    }

    /**
     * The env list is kept locally, so it is ready at once and the listener is called right away.
     */
    public void setEnvFinishListener(EnvFinishListener listener) {
        if (listener != null) {
            listener.onTestEnvFinish();
        }
    }

    public static Context context() {
        // EnvManager's own application context is used when it is set; otherwise the app-wide
        // provider's context is used.
        return EnvManager.appContext != null ? EnvManager.appContext : AppContextProvider.getContext();
    }
}
