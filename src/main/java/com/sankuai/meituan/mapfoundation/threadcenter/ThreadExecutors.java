package com.sankuai.meituan.mapfoundation.threadcenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static factory for pools, single-thread executors and threads. Every method builds through
 * Jarvis unless a patch takes over the call first.
 */
public class ThreadExecutors {
  /**
   * Stays null unless a patch is installed. Each method reads it once into a local, so the check
   * and the dispatch see the same instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ThreadPoolExecutor createThreadPool(
      String name,
      int
          corePoolSize, // The number of threads to keep in the pool, even
          // if they are idle, unless allowCoreThreadTimeOut is set
      int maximumPoolSize, // The maximum number of threads to allow in the
      // pool
      long keepAliveTime, // When the number of threads is greater than
      // the core, this is the maximum time that excess idle threads
      // will wait for new tasks before terminating.
      TimeUnit
          unit, // The time unit for the keepAliveTime argument
      BlockingQueue<Runnable> workQueue,
      ThreadFactory threadFactory) {
    // The primitives are boxed because the dispatch takes an Object array. The order here follows
    // the parameter order.
    Object[] args = {
        name,
        new Integer(corePoolSize),
        new Integer(maximumPoolSize),
        new Long(keepAliveTime),
        unit,
        workQueue,
        threadFactory};
    ChangeQuickRedirect changeQuickRedirect = ThreadExecutors.changeQuickRedirect;
    // When a patch accepts this call, its result is cast and returned and Jarvis is never reached.
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 144857)) {
      return (ThreadPoolExecutor) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 144857);
    }
    return Jarvis.newThreadPoolExecutor(
        name,
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory);
  }

  /**
   * Same as createThreadPool, plus a handler that decides what happens to tasks the pool refuses.
   */
  public static ThreadPoolExecutor createThreadPoolWithHandler(
      String name,
      int
          corePoolSize, // The number of threads to keep in the pool, even
          // if they are idle, unless allowCoreThreadTimeOut is set
      int maximumPoolSize, // The maximum number of threads to allow in the
      // pool
      long keepAliveTime, // When the number of threads is greater than
      // the core, this is the maximum time that excess idle threads
      // will wait for new tasks before terminating.
      TimeUnit
          unit, // The time unit for the keepAliveTime argument
      BlockingQueue<Runnable> workQueue,
      ThreadFactory threadFactory,
      RejectedExecutionHandler handler) {
    Object[] args = {
        name,
        new Integer(corePoolSize),
        new Integer(maximumPoolSize),
        new Long(keepAliveTime),
        unit,
        workQueue,
        threadFactory,
        handler};
    ChangeQuickRedirect changeQuickRedirect = ThreadExecutors.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6571531)) {
      return (ThreadPoolExecutor) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6571531);
    }
    return Jarvis.newThreadPoolExecutor(
        name,
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory,
        handler);
  }

  /**
   * The declared return type is Executor, so callers get no shutdown method through it.
   */
  public static Executor createSingleThreadExecutor(String name) {
    Object[] args = {name};
    ChangeQuickRedirect changeQuickRedirect = ThreadExecutors.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7111490)) {
      return (Executor) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7111490);
    }
    return Jarvis.newSingleThreadExecutor(name);
  }

  public static Thread createThread(Runnable runnable, String name) {
    Object[] args = {runnable, name};
    ChangeQuickRedirect changeQuickRedirect = ThreadExecutors.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8717029)) {
      return (Thread) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8717029);
    }
    // Jarvis takes the name first, the reverse of this method's parameter order.
    return Jarvis.newThread(name, runnable);
  }
}
