/*
 * Turns tilt values into View property changes on one target, driven by the keyframes of an
 * ImageLayer's config. The constructor captures target and config once. applyGyro then runs on
 * each sensor update and derives a rotation, translation or alpha per keyframe through clampAngle
 * or computeTranslation. X tilt drives rotationX and translationY, and y tilt drives rotationY and
 * translationX. Each null-checked setter writes an absolute value, so a later keyframe of the same
 * type overwrites an earlier one.
 */
package com.sankuai.waimai.irmo.render.engine.gyro;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.waimai.foundation.utils.DensityUtils;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.render.bean.layers.ImageLayer;

/**
 * 对陀螺仪数据建立到关键帧对象的映射，并且更新View对象以实现在特效渲染的过程中，根据加速度传感器数据的变化做相应的动画效果
 */
public class GyroTiltHandler {

    // 传感器数据变化时，执行动画的对象
    public View target;

    // 最大倾角，单位为度
    public float maxAngle = (float) Math.toDegrees(Math.PI / 8.0f);

    // 最大平移量
    public float maxTranslation = DensityUtils.dp2px(AppContextProvider.getContext(), 20.0f);

    // 关键帧的配置数据
    public ImageLayer.LayerConfig config;

    /**
     * 为view设置陀螺仪相关的配置
     *
     * @param target 即将运用陀螺仪效果变化的view
     * @param layer  当前target对应的效果层
     */
    public GyroTiltHandler(View target, @NonNull EffectLayer layer) {
        // With a null layer, target and config stay null, so applyGyro returns at once.
        if (layer == null) return;
        this.target = target;
        // Only ImageLayer content supplies keyframes; any other content leaves config null and the
        // handler inert.
        if (layer.content instanceof ImageLayer) {
            this.config = ((ImageLayer) layer.content).config;
        }
    }

    /**
     * Scales tilt by maxAngle (π/8 = 22.5 degrees) and the axis factor, capped to ±maxAngle; e.g.
     * rotation 0.5, axis 1 gives 11.25, rotation 2 gives 45, capped to 22.5.
     */
    public final float clampAngle(double rotation, int axis) {
        if (rotation < 0) {
            return Math.max(-maxAngle, (float) rotation * maxAngle * axis);
        }
        return Math.min(maxAngle, (float) rotation * maxAngle * axis);
    }

    /**
     * Unclamped: rotation × maxTranslation (20dp in pixels) × dir × −1; e.g. rotation 0.5 with dir
     * 1 gives −10dp.
     */
    public final float computeTranslation(float rotation, int axis, int dir) {
        return rotation * maxTranslation * dir * -1.0f;
    }

    /**
     * 监听陀螺仪角度变化，这个方法会回调多次。
     *
     * @param xTilt 倾角 x
     * @param yTilt 倾角 y
     */
    public void applyGyro(float xTilt, float yTilt) {
        if (target == null || config == null || config.keyframes == null) return;

        for (ImageLayer.Keyframe keyframe : config.keyframes) {
            if (keyframe == null) continue;
            int yConfigAxis = keyframe.yAxis;
            int xConfigAxis = keyframe.xAxis;
            // Reversal flips both signs; unreversed, rotationX = +clampAngle(xTilt), rotationY =
            // −clampAngle(yTilt), translationY = xTilt × maxTranslation, translationX = −yTilt ×
            // maxTranslation.
            int yDirection = keyframe.isReversed() ? -1 : 1;
            int xDirection = keyframe.isReversed() ? 1 : -1;

            // An axis of zero or below disables that axis; type matching ignores case, and other
            // types set nothing.
            if (xConfigAxis > 0) {
                if ("rotation".equalsIgnoreCase(keyframe.type)) {
                    applyRotationX(target, clampAngle(xTilt, xConfigAxis) * xDirection * -1);
                } else if ("translation".equalsIgnoreCase(keyframe.type)) {
                    applyTranslationY(target, computeTranslation(xTilt, xConfigAxis, xDirection));
                }
            }

            if (yConfigAxis > 0) {
                if ("rotation".equalsIgnoreCase(keyframe.type)) {
                    applyRotationY(target, clampAngle(yTilt, yConfigAxis) * yDirection * -1);
                } else if ("translation".equalsIgnoreCase(keyframe.type)) {
                    applyTranslationX(target, computeTranslation(yTilt, yConfigAxis, yDirection));
                }
            }

            if ("alpha".equalsIgnoreCase(keyframe.type)) {
                float yPercentage = 0.0f;
                float xPercentage = 0.0f;

                if (xConfigAxis > 0) {
                    xPercentage = clampAngle(xTilt, xConfigAxis) / maxAngle;
                }

                if (yConfigAxis > 0) {
                    yPercentage = clampAngle(yTilt, yConfigAxis) / maxAngle;
                }
                // 如果x，y轴配置都没有变换，不做透明度变换，避免不必要浪费
                if (yPercentage == 0 && xPercentage == 0) {
                    // Leaves the view's current alpha unchanged rather than resetting it to 1.
                    continue;
                }

                // 取x，y轴变化较大者作为透明度的变化基准
                float alpha = 1 - Math.max(Math.abs(yPercentage), Math.abs(xPercentage));
                // E.g. xTilt 0.5 on x axis 1 gives 11.25/22.5 = 0.5, yTilt 0.2 gives 0.2; the
                // larger yields alpha 0.5.
                applyAlpha(target, alpha);
            }

        }
    }

    public final void applyRotationX(View view, float value) {
        if (view != null) {
            view.setRotationX(value);
        }
    }

    public final void applyRotationY(View view, float value) {
        if (view != null) {
            view.setRotationY(value);
        }
    }

    public final void applyAlpha(View view, float value) {
        if (view != null) {
            view.setAlpha(value);
        }
    }

    public final void applyTranslationX(View view, float value) {
        if (view != null) {
            view.setTranslationX(value);
        }
    }

    public final void applyTranslationY(View view, float value) {
        if (view != null) {
            view.setTranslationY(value);
        }
    }

}
