/*
 * A bounded LinkedBlockingQueue whose put blocks while the queue is full but catches
 * InterruptedException itself, so callers can put without handling a checked exception. Each
 * method first asks PatchProxy whether a replacement is registered in changeQuickRedirect and, if
 * one is, dispatches to it.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * put 时吞掉中断异常的有界阻塞队列
 *
 * @param <E> 元素类型
 */
public class BlockingPutQueue<E> extends LinkedBlockingQueue<E> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * LinkedBlockingQueue默认是无限的，put方法不会阻塞，用特定的容量构造LinkedBlockingQueue对象，
     * 就会触发put的阻塞
     *
     * @param capacity capacity
     */
    public BlockingPutQueue(int capacity) {
        super(capacity);
        if (PatchProxy.isSupport(new Object[]{new Integer(capacity)}, this, changeQuickRedirect, 10099521)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(capacity)}, this, changeQuickRedirect, 10099521);
        }
    }

    @Override
    public void put(E e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 7305331)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 7305331);
            return;
        }
        // If the waiting thread is interrupted, the element is not added and put returns normally
        // after printing the stack trace.
        try {
            super.put(e);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
