/*
 * Forwards indoor-map commands to a native object. The expected order is to construct an instance,
 * call create with a NativeMap, then use the floor, highlight, mask and enable/disable calls, with
 * destroy last. Each method first lets a hot patch that matches its id run instead and return.
 * Otherwise every method except create also requires a nonzero nativePtr and permission from
 * InnerInitializer.canNativeBeUsed. Most wrappers catch Throwables and pass them to
 * SdkExceptionHandler, but setMask and setMaskColor have no try block, so their exceptions reach
 * the caller.
 */
package com.meituan.mtmap.rendersdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class Indoor {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public Indoor(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7036068)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7036068);
            return;
        }
        // The field initializer below has already set nativePtr to 0 before this body runs,
        // wherever the field is written in the class.
        nativePtr = 0;
    }
    /**
     * The Java code here only ever assigns 0 to this field, and the guards treat 0 as having no
     * native object.
     */
    public long nativePtr = 0;
    /**
     * 调用initialize后，才能使用室内图。
     * @param nativeMap
     */
    @Deprecated
    public void create( NativeMap nativeMap ){
        // Only native-use permission is checked here, not nativePtr, so each call to create
        // reaches nativeInitialize even when a handle is already set.
        if (PatchProxy.isSupport(new Object[]{nativeMap}, this, changeQuickRedirect, 16549441)) {
            PatchProxy.accessDispatch(new Object[]{nativeMap}, this, changeQuickRedirect, 16549441);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("Indoor.create")) {
                this.nativeInitialize(nativeMap);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 设置当前用户所在定位的楼层
     * @param buildingID 建筑物ID，既POI
     * @param levelName 楼层
     * @param floorId 楼层ID
     */
    @Deprecated
    public void setIndoorFloor(long buildingID, String levelName, int floorId){
        if (PatchProxy.isSupport(new Object[]{buildingID, levelName, floorId}, this, changeQuickRedirect, 15042692)) {
            PatchProxy.accessDispatch(new Object[]{buildingID, levelName, floorId}, this, changeQuickRedirect, 15042692);
            return;
        }
        // levelName is forwarded without a null check, and floorId is passed through alongside it
        // as its own value.
        try {
            if (InnerInitializer.canNativeBeUsed("Indoor.setIndoorFloor") && nativePtr != 0) {
                this.nativeSetIndoorFloor(buildingID, levelName, floorId);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void addHighlightBuilding(long buildingID){
        if (PatchProxy.isSupport(new Object[]{buildingID}, this, changeQuickRedirect, 4234628)) {
            PatchProxy.accessDispatch(new Object[]{buildingID}, this, changeQuickRedirect, 4234628);
            return;
        }
        try {
            if (InnerInitializer.canNativeBeUsed("Indoor.addHighlightBuilding") && nativePtr != 0) {
                this.nativeAddHighlightBuilding(buildingID);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void removeHighlightBuilding(long buildingID){
        if (PatchProxy.isSupport(new Object[]{buildingID}, this, changeQuickRedirect, 2109084)) {
            PatchProxy.accessDispatch(new Object[]{buildingID}, this, changeQuickRedirect, 2109084);
            return;
        }
        try {
            // Uses the same permission label as the no-argument overload but calls
            // nativeRemoveHighlightBuildingById, which targets a single building.
            if (InnerInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding") && nativePtr != 0) {
                this.nativeRemoveHighlightBuildingById(buildingID);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void removeHighlightBuilding(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 864437)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 864437);
            return;
        }
        try {
            // The no-argument form calls nativeRemoveHighlightBuilding and passes no id.
            if (InnerInitializer.canNativeBeUsed("Indoor.removeHighlightBuilding") && nativePtr != 0) {
                this.nativeRemoveHighlightBuilding();
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 设置创建 楼层 蒙版
     * @param mask
     */
    @Deprecated
    public void setMask(boolean mask){
        // the patch dispatcher receives the flag as a byte
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(mask ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1202277)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(mask ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1202277);
            return;
        }
        // Without a surrounding try, any Throwable thrown by the permission check or the native
        // call propagates to the caller instead of going to SdkExceptionHandler.
        if (InnerInitializer.canNativeBeUsed("Indoor.setMask") && nativePtr != 0) {
            this.nativeSetMask(mask);
        }
    }

    /**
     * 设置室内图蒙版颜色
     */
    @Deprecated
    public void setMaskColor(float[] color){
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 10862531)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 10862531);
            return;
        }
        // The array is handed over as given: neither its length nor a null value is checked here.
        // As in setMask, failures are not caught.
        if (InnerInitializer.canNativeBeUsed("Indoor.setMaskColor") && nativePtr != 0) {
            this.nativeSetMaskColor(color);
        }
    }

    @Deprecated
    public void enable(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4637449)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4637449);
            return;
        }
        try {
            // enable and disable check the same guards and differ only in which native call they
            // make.
            if (InnerInitializer.canNativeBeUsed("Indoor.enable") && nativePtr != 0) {
                this.nativeEnable();
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void disable(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15035785)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15035785);
            return;
        }
        try {
            if(InnerInitializer.canNativeBeUsed("Indoor.disable") && nativePtr != 0) {
                this.nativeDisable();
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void destroy(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6574860)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6574860);
            return;
        }
        try {
            // nativePtr is not reset here, so the Java-side guards in the other methods give the
            // same result after destroy as before it.
            if (InnerInitializer.canNativeBeUsed("Indoor.destroy") && nativePtr != 0) {
                this.nativeDestroy();
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Each of these ten native methods is called by exactly one public wrapper above, and only
     * after that wrapper's guards pass.
     */
    private native void nativeInitialize(NativeMap nativeMap);
    private native void nativeSetIndoorFloor(long buildingID, String levelName, int floorId);
    private native void nativeAddHighlightBuilding(long buildingID);
    private native void nativeRemoveHighlightBuilding();
    private native void nativeRemoveHighlightBuildingById(long buildingID);
    private native void nativeSetMask(boolean mask);
    private native void nativeSetMaskColor(float[] color);
    private native void nativeEnable();
    private native void nativeDisable();
    private native void nativeDestroy();
}
