/*
 * Base for actions driven by a string key/value map, where each action accepts one of several
 * parameter sets. run asks the subclass for its parameter groups and finds the first group whose
 * keys are all present with non-empty values. It passes that group's index and the full map to
 * runActual, and calls finish directly when no group matches. finish reports completion through
 * the FinishCallback given to setCallback, so on the matched path a subclass's runActual must call
 * finish itself for the callback to fire.
 */
package com.sankuai.meituan.takeoutnew.debug.kitImpl.gpsmock;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Map;

public abstract class AdbActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; subclasses read it directly or through getContext.
     */
    @NonNull
    public FragmentActivity context;
    /**
     * May stay null, in which case finish does nothing.
     */
    public FinishCallback callback;

    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Groups are tested in array order and the winning index is what runActual receives, so
     * reordering the groups changes which branch a subclass runs.
     */
    @NonNull
    public abstract String[][] getRequiredParamGroups();

    /**
     * Receives the index of the matched group, not the group itself, along with the whole map,
     * including keys outside that group.
     */
    public abstract void runActual(int i, Map<String, String> map);

    public AdbActionHandler(@NonNull FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13679488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13679488);
        } else {
            this.context = fragmentActivity;
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1. For groups {{latitude, longitude},
     * {clearmocklocation}} and a map holding all three keys with values, it returns 0, so the
     * first group wins.
     */
    private int getFirstSatisfiedParamGroupIndex(String[][] strArr, Map<String, String> map) {
        Object[] objArr = {strArr, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3068016)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3068016)).intValue();
        }
        while (i < strArr.length) {
            if (isParamGroupSatisfied(strArr[i], map)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * TextUtils.isEmpty treats a null value as empty, so a key mapped to null fails like a missing
     * key. Example: {latitude:"1", longitude:""} fails {latitude, longitude} even though both keys
     * exist. An empty group passes for any map, even an empty one.
     */
    private boolean isParamGroupSatisfied(String[] strArr, Map<String, String> map) {
        Object[] objArr = {strArr, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3435142)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3435142)).booleanValue();
        }
        boolean containsAll = map.keySet().containsAll(Arrays.asList(strArr));
        int length = strArr.length;
        int i = 0;
        // A group is satisfied only if every key is present with a non-empty value
        while (true) {
            if (i >= length) {
                break;
            } else if (TextUtils.isEmpty(map.get(strArr[i]))) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (containsAll && !z) {
            return true;
        }
        return false;
    }

    /**
     * Calls onFinish on every invocation; nothing here stops it from firing twice if finish is
     * called twice.
     */
    public void finish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12720560)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12720560);
        } else if (this.callback != null) {
            this.callback.onFinish();
        }
    }

    @NonNull
    public FragmentActivity getContext() {
        return this.context;
    }

    public void setCallback(FinishCallback finishCallback) {
        this.callback = finishCallback;
    }

    /**
     * With map {clearmocklocation:"true"} and the groups above, group 0 fails and group 1 matches,
     * so runActual(1, map) runs. With {latitude:"1"} neither group matches, and only finish is
     * called.
     */
    public void run(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2056753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2056753);
            return;
        }
        int firstSatisfiedParamGroupIndex = getFirstSatisfiedParamGroupIndex(getRequiredParamGroups(), map);
        if (firstSatisfiedParamGroupIndex >= 0) {
            runActual(firstSatisfiedParamGroupIndex, map);
        } else {
            finish();
        }
    }
}
