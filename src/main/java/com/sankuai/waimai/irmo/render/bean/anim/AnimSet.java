/*
 * Combines a rotation and a camera move, both built from one LayerData, into a single effect whose
 * methods fan out to every child. start() must run first: it builds the children from rotateData
 * and moveData, passes on the renderer and the shared duration, starts each child and attaches
 * childCallback as its end action. play, pause, reset and cancel return false until that list
 * exists and is non-empty. The set's own endAction fires once every child has reported its end,
 * and reset() zeroes that count so the set can run again.
 */
package com.sankuai.waimai.irmo.render.bean.anim;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.irmo.render.bean.layers.Layers;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画集合, 支持多类动画集合播放
 */
public class AnimSet extends AnimBase<Layers.LayerData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AnimBase> children;
    /**
     * Counts children that have ended since the last reset. It is compared for equality with
     * children.size(), so end calls beyond that count do not fire endAction again.
     */
    public int finishedCount;

    public AnimSet(Layers.LayerData layerData, View view) {
        super(layerData, view);
        Object[] args = {layerData, view};
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2691631)) {
            PatchProxy.accessDispatch(args, this, redirect, 2691631);
            return;
        }
        // Assigned after the PatchProxy check, so an early return through dispatch leaves
        // childCallback null.
        childCallback = new Action() {
            @Override
            public void execute() {
                // 子元素动画执行结束后检测当前所有动效是否已执行
                if (++finishedCount == children.size() && endAction != null) {
                    endAction.execute();
                }
            }
        };
    }

    public Action childCallback;

    @Override
    public boolean play() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4873765)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 4873765);
        }
        if (children == null || children.isEmpty()) {
            return false;
        } else {
            for (AnimBase child : children) {
                child.play();
            }
            return true;
        }
    }

    @Override
    public boolean start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6505477)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6505477);
        }
        if (layer == null || view == null) {
            return false;
        }

        // Each call replaces the list, so a repeated start drops the earlier children. The
        // renderer must be set before this call because it is copied to each child below.
        children = new ArrayList<>();

        if (!CollectionUtils.isEmpty(layer.rotateData)) {
            RotationAnim rotationAnim = new RotationAnim(layer.rotateData, view);
            rotationAnim.setDuration(layer.duration);
            children.add(rotationAnim);
        }

        if (!CollectionUtils.isEmpty(layer.moveData)) {
            CameraMoveReason cameraMove = new CameraMoveReason(layer.moveData, view);
            cameraMove.setDuration(layer.duration);
            children.add(cameraMove);
        }

        // Neither rotateData nor moveData had entries, so there is nothing to animate.
        if (children.isEmpty()) {
            return false;
        }

        for (AnimBase child : children) {
            child.setRenderer(renderer);
            boolean start = child.start();
            // Stops at the first child that fails to start; children before it already have
            // childCallback, and later ones have none.
            if (!start) {
                return false;
            }

            child.setEndAction(childCallback);
        }
        return true;
    }

    @Override
    public boolean pause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 615548)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 615548);
        }
        if (children == null || children.isEmpty()) {
            return false;
        } else {
            for (AnimBase child : children) {
                child.pause();
            }
            return true;
        }
    }

    @Override
    public boolean reset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3419842)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 3419842);
        }
        if (children == null || children.isEmpty() || layer == null || view == null) {
            return false;
        }
        // Pivot values are fractions of the view size: pivotX 0.5 on a 200 px wide view puts the
        // pivot at 100 px. The width is read at this moment, so a view not yet laid out gives 0.
        view.setPivotX(layer.pivotX * view.getWidth());
        view.setPivotY(layer.pivotY * view.getHeight());
        finishedCount = 0;
        for (AnimBase child : children) {
            child.reset();
        }
        // startAction runs only after every child has been reset.
        if (startAction != null) {
            startAction.execute();
        }
        return true;
    }

    @Override
    public boolean cancel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = AnimSet.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12781146)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12781146);
        }
        if (children == null || children.isEmpty()) {
            return false;
        } else {
            for (AnimBase child : children) {
                child.cancel();
            }
            return true;
        }
    }
}
