/*
 * Builds and shows a touch view for a ShowRecord, picking the view factory by the record's touch
 * mode, then arms a countdown that ends the display. One shared instance holds the single active
 * timer, and each createView call cancels any earlier timer first, so a new view's countdown
 * replaces the old one. When no factory or no view is found, the message queue is cleared and null
 * is returned. Dialog dismiss and cancel events are forwarded to the caller's Callback2.
 */
package com.sankuai.waimai.touchmatrix.rebuild.factory;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.sankuai.waimai.touchmatrix.TouchMatrixManager;
import com.sankuai.waimai.touchmatrix.data.ShowRecord;
import com.sankuai.waimai.touchmatrix.monitor.TMatrixMonitor;
import com.sankuai.waimai.touchmatrix.rebuild.DynamicDialogNew;
import com.sankuai.waimai.touchmatrix.rebuild.TMatrixPushViewNew;
import com.sankuai.waimai.touchmatrix.rebuild.message.MessageCenter;
import com.sankuai.waimai.touchmatrix.rebuild.message.MessageUtils;
import com.sankuai.waimai.touchmatrix.rebuild.utils.PageUtils;
import com.sankuai.waimai.touchmatrix.rebuild.utils.TMatrixLog;
import com.sankuai.waimai.touchmatrix.show.MatrixViewFactory;
import com.sankuai.waimai.touchmatrix.utils.MatrixUtils;
import com.sankuai.waimai.touchmatrix.views.ITMatrixView;

import java.util.HashMap;
import java.util.Map;

public class TMatrixViewFactory {

    /**
     * Countdown for the most recently shown view; null when none is pending or after cancelTimer.
     */
    public CountDownTimer timer;

    /**
     * Receives onDismiss2 when the shown dialog is dismissed, and isCanceled when it is cancelled
     * or when a touch-mode-1 record finds no factory.
     */
    public interface Callback2 {
        void onDismiss2();

        void isCanceled();
    }


    /**
     * Stops and drops the pending countdown so its onFinish never runs; with no timer it does
     * nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            TMatrixLog.logDebug("DefaultTMatrixViewFactoryNew 重置计时器");
        }
    }


    public ITMatrixView createView(final ShowRecord record,
                                   DynamicDialogNew.Condition condition, final Callback2 callback) {
        // Cancel first so an older view's timer cannot fire against this new display.
        cancelTimer();
        TMatrixMonitor.getInstance().markStage("create_dialog_start");
        final int touchMode = record.showInfo.touchMode;

        MatrixViewFactory factory = TouchModeFactoryManager.getInstance().getFactory(touchMode);

        if (factory == null) {
            TMatrixLog.logError("TouchModeFactoryManager获取到的Factory == null 展示失败 ");
            //factory 为空则清除消息队列
            MessageCenter.getInstance().clear();
            //为找不到factory的情况上报
            if (touchMode == 1) {
                // Only touch mode 1 is reported and signalled as cancelled; other modes with no
                // factory just log and return null.
                Map<String, Object> inspectMap = new HashMap<>();
                inspectMap.put("biz", MatrixUtils.getBizId(record));
                inspectMap.put("message_id", record.key);
                inspectMap.put("failure_status", "不在规定页面");
                inspectMap.put("page_cid", PageUtils.getPageCid(record));
                inspectMap.put("status_code", 13008);
                inspectMap.putAll(record.getTraceInfo());
                TMatrixMonitor.getInstance().reportMap(inspectMap);
                callback.isCanceled();
                TMatrixLog.logInfo("灵犀上报  bid: b_waimai_ln1wcevo_mv , 错误信息： 浮条不在规定页面内");
            }
            return null;
        }

        ITMatrixView view = factory.createView(record);

        // Only push-style views take the display condition; other view types never receive it.
        if (view instanceof TMatrixPushViewNew) {
            ((TMatrixPushViewNew) view).setCondition(condition);
        }
        if (view != null) {
            //未配置展示时长（或为 -1）时使用 Integer.MAX_VALUE
            long duration = Integer.MAX_VALUE;
            // Duration is in milliseconds: a style duration of 5000 ends after five seconds, while
            // a null style or -1 keeps Integer.MAX_VALUE, about 24.8 days.
            if (record.showInfo.style != null && record.showInfo.style.duration != -1) {
                duration = record.showInfo.style.duration;
            }

            // The one-second tick interval has no effect, because only onFinish acts.
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    TMatrixLog.logDebug("DefaultTMatrixViewFactoryNew 计时结束,执行dismiss");
                    TouchMatrixManager.getInstance().flushMessages();
                    Activity activity = MessageUtils.getActivity(record);
                    TMatrixMonitor.getInstance().reportShow(0, record.showInfo.bizId, activity != null ? activity.getClass().getSimpleName() : "");
                }
            };
            view.show();

            // Views without a dialog get no dismiss or cancel forwarding, so the callback is never
            // notified for them.
            if (view.getDialog() != null) {
                view.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        TMatrixLog.logWarn("DefaultTMatrixViewFactoryNew Dialog回调 onDismiss");
                        callback.onDismiss2();
                    }
                });

                view.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TMatrixLog.logWarn("DefaultTMatrixViewFactoryNew Dialog回调 onCancel");
                        callback.isCanceled();
                    }
                });
            }
            // Started after show and listener setup, so the duration counts from when the view is
            // displayed.
            timer.start();
            TMatrixMonitor.getInstance().markStage("create_dialog_end");
            TMatrixMonitor.getInstance().reportComplete();

        } else {
            // A factory that returns null is handled like a missing factory: the queue is cleared,
            // but no callback fires.
            MessageCenter.getInstance().clear();
            TMatrixLog.logError("show msg(%s), but matrixView is null, abandon!", record.key);
        }

        return view;
    }


    public TMatrixViewFactory() {
    }

    /**
     * The holder class gives lazy creation of the shared instance, guarded by class loading.
     */
    public static TMatrixViewFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final TMatrixViewFactory instance = new TMatrixViewFactory();

        public static TMatrixViewFactory getInstance() {
            return instance;
        }
    }


}
