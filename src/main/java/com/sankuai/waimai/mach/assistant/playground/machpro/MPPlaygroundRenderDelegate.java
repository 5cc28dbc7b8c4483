/*
 * Runs a Mach Pro page inside a debugging playground, loading the main bundle and its sub-bundles
 * either over a socket session or through the regular remote bundle manager. The constructor wires
 * the inherited MPInstance with load tracking, the sub-bundle adapter and an FPS scroll listener,
 * and onCreate inflates the view, attaches listeners and calls loadBundle. loadBundle opens a
 * SocketSession when the playground flag is set or a local URL is configured; otherwise it fetches
 * the bundle remotely. Socket messages reach messageListener, which calls downloadBundle to fetch
 * and render the main bundle or register sub-bundles and answer pending JS callbacks.
 * setPlayground and setMainSocketUrl only take effect if called before onCreate, because
 * loadBundle reads them there.
 */
package com.sankuai.waimai.mach.assistant.playground.machpro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.MachPrefs;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.assistant.playground.machpro.manager.BundleLoadError;
import com.sankuai.waimai.mach.assistant.playground.machpro.manager.BundleManager;
import com.sankuai.waimai.mach.assistant.socket.SocketMessage;
import com.sankuai.waimai.mach.lifecycle.AppLifecycleManager;
import com.sankuai.waimai.mach.lifecycle.AppStatusListener;
import com.sankuai.waimai.mach.manager.MachBundleManager;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.manager.cache.CacheItem;
import com.sankuai.waimai.mach.utils.FileUtils;
import com.sankuai.waimai.machpro.MPJSLogListener;
import com.sankuai.waimai.machpro.MPRenderListener;
import com.sankuai.waimai.machpro.base.MachMap;
import com.sankuai.waimai.machpro.bridge.MPJSCallBack;
import com.sankuai.waimai.machpro.container.ContainerListener;
import com.sankuai.waimai.machpro.container.MPContainer;
import com.sankuai.waimai.machpro.container.SubBundleLoadAdapter;
import com.sankuai.waimai.machpro.instance.MPInstance;
import com.sankuai.waimai.machpro.monitor.LoadTracker;
import com.sankuai.waimai.machpro.monitor.MPFpsMonitor;
import com.sankuai.waimai.machpro.monitor.PerformanceMonitor;
import com.sankuai.waimai.machpro.util.MPLog;
import com.sankuai.waimai.machpro.util.MPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class MPPlaygroundRenderDelegate extends MPContainer {
	/**
	 * Passed as the timeout argument to every BundleManager.load in downloadBundle; the remote
	 * MachBundleManager paths pass their own literal 5000 instead.
	 */
	public static final int BUNDLE_LOAD_TIME_OUT = 10000;
	public static ChangeQuickRedirect changeQuickRedirect;
	public String mBundleName;
	public String mBundleVersion;
	/**
	 * At most one SocketSession per bundle name, because every insertion first checks containsKey;
	 * all sessions here also receive broadcast JS logs and formatted render errors.
	 */
	public Map<String, SocketSession> socketMap = new HashMap<>();
	/**
	 * Pending JS callbacks keyed by sub-bundle name, stored by the adapter's socket branch and
	 * removed and invoked once when downloadBundle finishes that name; a later request for the
	 * same name overwrites the stored callback.
	 */
	public Map<String, MPJSCallBack> subBundleLoadCallback = new HashMap<>();
	/**
	 * Last URL reported over the socket for each sub-bundle; whether a name is already a key is
	 * what lets messageListener tell a first message from a repeat.
	 */
	public Map<String, String> subBundleUrl = new HashMap<>();
	public ContainerListener mScene;
	public LoadTracker mpMetricsRecord;
	public BundleManager mBundleManager;
	/**
	 * URL from the latest socket message for the main bundle; while it is empty, socket updates
	 * re-render the cached mMainBundle instead of downloading.
	 */
	public String mainBundleZipUrl;
	public CacheItem mMainBundle;
	/**
	 * Created lazily on the first successful sub-bundle load, so it can still be null when passed
	 * to MPUtils.formatErrorLog.
	 */
	public HashMap<String, CacheItem> mSubBundleMap;
	public boolean isPlayground;
	public String mMainSocketUrl;
	public MPFpsMonitor mFpsMonitor;
	public AppStatusListener mAppStatusListener = new AppStatusListener() {
	};

	public MPPlaygroundRenderDelegate(ContainerListener scene) {
		// When PatchProxy reports a redirect for this method, the call is handed to it and the
		// rest of the body is skipped; the same guard opens every method below.
		if (PatchProxy.isSupport(new Object[]{scene}, this, changeQuickRedirect, 1269077)) {
			PatchProxy.accessDispatch(new Object[]{scene}, this, changeQuickRedirect, 1269077);
			return;
		}
		mScene = scene;
		mBundleName = mScene.getPageName();
		mpMetricsRecord = new LoadTracker("MPPageLoadTime_" + mBundleName);
		mInstance = new MPInstance(mScene.getContext());
		mInstance.setMetricsRecord(mpMetricsRecord);
		// Field initializers run before this constructor body, so the adapter and the listeners
		// attached later in onCreate already exist at this point.
		mInstance.setSubBundleLoadAdapter(subBundleLoadAdapter);
		mInstance.getLoadRecorder().setBundleName(mBundleName);
		// Recording starts at construction, so the measured load time also covers view inflation
		// and the bundle fetch started from onCreate.
		mInstance.getLoadRecorder().start();
		mBundleManager = new BundleManager(mScene.getContext(), true);
		mFpsMonitor = new MPFpsMonitor();
		// The monitor only receives scroll events; onStart and onStop decide the window in which
		// they are recorded.
		mInstance.setOnScrollListener(mFpsMonitor.getOnScrollListener());
	}

	@Override
	public void onCreate() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4564419)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4564419);
			return;
		}

		//沙盒环境专用，需要手动初始化View
		View contentLayout = createPlaygroundView();
		// The inflated layout must contain mp_content, because the instance renders into that
		// FrameLayout.
		FrameLayout mpContentLayout = contentLayout.findViewById(AssistantViewIds.mp_content);
		mInstance.setContainerView(mpContentLayout);

		// Paired with the unregister in onDestroy.
		AppLifecycleManager.getInstance().register(mAppStatusListener);
		BundleData mTempBundle = new BundleData();

		BundleData.BundleInfo2 mTempBundleInfo = new BundleData.BundleInfo2();
		mTempBundleInfo.setBundleName(mBundleName);
		mTempBundle.setBundleInfo(mTempBundleInfo);
		// Both listeners are attached before loadBundle, so logs and errors from the very first
		// render already reach the socket sessions.
		mInstance.setJSLogListener(jsLogListener);

		mInstance.setRenderListener(renderListener);
		//加载沙盒主Bundle
		loadBundle();
	}

	@Override
	public void retry() {

	}

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3859304)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3859304);
			return;
		}
		AppLifecycleManager.getInstance().unregister(mAppStatusListener);
		mInstance.destroy();
	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4157671)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4157671);
			return;
		}
		super.onResume();
		// Each resume sends both appear events back to back, and onStop mirrors this with the two
		// disappear events.
		mInstance.sendEvent("pageWillAppear", null);
		mInstance.sendEvent("pageDidAppear", null);
	}

	@Override
	public void onStop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2280393)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2280393);
			return;
		}

		// Recording stops before the FPS list is read, so the report covers only the
		// onStart-to-onStop window; clearing afterwards makes the next window start empty.
		mFpsMonitor.stopRecorder();
		MPLog.info("FPS | " + mBundleName + " | "+  mFpsMonitor.getScrollFps().toString());
		// mBundleVersion is "0.0.1" for socket-loaded pages and the MachBundleManager version
		// otherwise.
		PerformanceMonitor.getInstance().reportScrollFps(mBundleName, mBundleVersion, mFpsMonitor.getScrollFps(),  mScene.getPageId());
		mFpsMonitor.clearFpsList();

		mInstance.sendEvent("pageWillDisappear", null);
		mInstance.sendEvent("pageDidDisappear", null);
	}

	@Override
	public void onStart() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16166571)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16166571);
			return;
		}
		mFpsMonitor.startRecorder();
	}

	private View createPlaygroundView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11873410)) {
			return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11873410);
		}
		View view = LayoutInflater.from(mScene.getContext())
				.inflate(AssistantLayouts.mp_playground_content_layout, null);
		// -1 is MATCH_PARENT for both width and height, so the playground view fills the scene's
		// content view.
		mScene.getContentView().addView(view, new FrameLayout.LayoutParams(-1, -1));
		return view;
	}

	private void downloadBundle(String bundleName, String url, boolean isSubBundle) {
		if (PatchProxy.isSupport(new Object[]{bundleName, url, new Byte(isSubBundle ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, 4369080)) {
			PatchProxy.accessDispatch(new Object[]{bundleName, url, new Byte(isSubBundle ? (byte) 1 : (byte) 0)}, this,
					changeQuickRedirect, 4369080);
			return;
		}
		try {
			BundleData mIntentBundle = new BundleData();
			BundleData.BundleInfo2 baseInfo = new BundleData.BundleInfo2();
			baseInfo.setUrl(url);
			baseInfo.setBundleName(bundleName);
			// Every socket download uses this fixed version string, matching the one loadBundle
			// sets for socket pages.
			baseInfo.setBundleVersion("0.0.1");
			mIntentBundle.setBundleInfo(baseInfo);
			// The load is posted to the main looper, so the scene callbacks and the render in the
			// result listener run on the UI thread whichever thread called this method.
			Handler uiHandler = new Handler(Looper.getMainLooper());
			BundleData.BundleInfo2 finalBaseInfo = baseInfo;
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Only main-bundle downloads notify the scene of page show and load start;
					// sub-bundles load without scene notifications.
					if (!isSubBundle) {
						mScene.onPageShown();
						mScene.onLoadStart();
					}
					mBundleManager.load(finalBaseInfo,
							mpMetricsRecord, BUNDLE_LOAD_TIME_OUT,
							new BundleManager.LoadResultListener() {
								@Override
								public void onResult(BundleLoadError error) {
									CacheItem item = error.getCacheItem();
									// Success needs both the ERROR_SUCCESSED code and a non-null
									// cache item; either one missing takes the failure branch.
									boolean loaded = error.getErrorCode() == BundleLoadError.ERROR_SUCCESSED && item != null;
									if (!isSubBundle) {
										mScene.onRenderFinish();
										if (loaded) {
											mMainBundle = item;
											mInstance.render(item, mScene.getPageParams());
											mScene.onCacheLoaded(item);
										} else {
											// A failed main download resets the scene and leaves
											// any earlier mMainBundle in place.
											mScene.onReset();
										}
									} else {
										if (loaded) {
											mInstance.addSubBundle(item);
											if (mSubBundleMap == null) {
												mSubBundleMap = new HashMap<>();
											}
											mSubBundleMap.put(item.getBundleName(), item);
										}
										// Removing the callback ensures it fires at most once; it
										// is null when the socket pushed this sub-bundle without a
										// pending JS request.
										MPJSCallBack callback = subBundleLoadCallback.remove(bundleName);
										if (callback != null) {
											if (loaded) {
												callback.invoke(null);
											} else {
												MachMap errorMap = new MachMap();
												// The error code itself is sent under errorMsg.
												errorMap.put("errorMsg", error.getErrorCode());
												callback.invoke(errorMap);
											}
										}
									}
								}
							});

				}
			});

		} catch (Exception e) {
			// Only errors thrown while building or posting are caught here; the posted Runnable
			// runs later, outside this try.
			MPLog.error("fetch bundle error");
		}
	}

	/**
	 * 从本地沙盒配置中读取bundle的地址
	 * @return 返回bundle的地址，未配置时为空字符串
	 */
	private String getBundleUrl(String bundleName) {
		if (PatchProxy.isSupport(new Object[]{bundleName}, this, changeQuickRedirect, 12218618)) {
			return (String) PatchProxy.accessDispatch(new Object[]{bundleName}, this, changeQuickRedirect,
					12218618);
		}
		Context context = mScene.getContext();
		// The stored value is a JSON object keyed by bundle name, for example
		// {"home":{"url":"u"}}, for which "home" yields "u"; a missing key, a missing or empty
		// url, or a value that fails to parse all end in an empty result.
		String localConfig = MachPrefs.getString(context,
				"mp_local_server_channel", "mp_local_server_key", "");
		try {
			JSONObject config = new JSONObject(localConfig);
			JSONObject bundleConfig = config.optJSONObject(bundleName);
			if (bundleConfig != null && !TextUtils.isEmpty(bundleConfig.optString("url"))) {
				return bundleConfig.optString("url");
			} else {
				return "";
			}
		} catch (Exception e) {

		}
		return "";
	}

	private void loadBundle() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13987033)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13987033);
			return;
		}

		//先查询本地是否配置过该bundle的沙盒地址
		String bundleUrl = getBundleUrl(mBundleName);

		// A socket session is used in playground mode or when a local URL is configured; otherwise
		// the bundle comes from the remote bundle manager.
		if (isPlayground || !TextUtils.isEmpty(bundleUrl)) {

			// Outside playground mode the configured URL becomes the socket URL; in playground
			// mode mMainSocketUrl must already have been set through setMainSocketUrl.
			if (!isPlayground) {
				mMainSocketUrl = bundleUrl;
			}
			mBundleVersion = "0.0.1";

			//连接引擎
			if (!socketMap.containsKey(mBundleName)) {
				SocketSession session = new SocketSession(mBundleName, mMainSocketUrl);
				session.setRenderListener(connectListener);
				session.setErrorListener(messageListener);
				socketMap.put(mBundleName, session);
			}

		} else {
			mScene.onPageShown();
			mScene.onLoadStart();
			// The version is read before loading, so FPS and error reports carry it even if the
			// load fails.
			mBundleVersion = MachBundleManager.getInstance().getBundleVersion(mBundleName);
			MachBundleManager.getInstance().asyncLoadMachProBundle(mBundleName, 5000, new MachBundleManager.BundleLoadCallback() {
				@Override
				public void onFailure(@NonNull CacheException exception) {
					mScene.onRenderFinish();
					mScene.onReset();
					mScene.onCacheError(exception);
					MPLog.error("Mach Pro Bundle Load Failed! | " + mBundleName + exception.getErrorMsg());
				}

				@Override
				public void onSuccess(@NonNull CacheItem item) {
					mMainBundle = item;
					mScene.onRenderFinish();
					mInstance.render(item, mScene.getPageParams());
					mScene.onCacheLoaded(mMainBundle);
				}
			});
		}
	}

	public ConnectListener connectListener = new ConnectListener() {
		@Override
		public void onConnectError(String errorMessage) {
			MPLog.debug("Mach Pro Playground-->onConnectError");
			// Only an MPDebuggerActivity scene shows the connection state as tip text; other
			// scenes only get the debug log.
			if (mScene instanceof MPDebuggerActivity) {
				((MPDebuggerActivity) mScene).setTipText("MPSocket connect error! " + errorMessage);
			}
		}

		@Override
		public void onConnectSuccess(String message) {
			MPLog.debug("Mach Pro Playground-->onConnectSuccess");
			if (mScene instanceof MPDebuggerActivity) {
				((MPDebuggerActivity) mScene).setTipText("MPSocket connect success! " + message);
			}
		}

		@Override
		public void onDisconnect(String message) {
			MPLog.debug("Mach Pro Playground-->onDisconnect");
			if (mScene instanceof MPDebuggerActivity) {
				((MPDebuggerActivity) mScene).setTipText("MPSocket disconnect! " + message);
			}
		}
	};

	public void setMainSocketUrl(String mainSocketUrl) {
		this.mMainSocketUrl = mainSocketUrl;
	}

	public void setPlayground(boolean playground) {
		this.isPlayground = playground;
	}

	public interface ConnectListener {
		void onConnectError(String errorMessage);

		void onConnectSuccess(String message);

		void onDisconnect(String message);
	}

	public interface MessageListener {
		void onReceived(String bundleName, SocketMessage socketMessage, JSONObject jsonObject);
	}

	public MPJSLogListener jsLogListener = new MPJSLogListener() {

		@Override
		public void onLog(String content) {
			MPLog.debug(content);

			// 广播log到客户端
			for (SocketSession socketSession : socketMap.values()) {
				if (socketSession != null) {
					socketSession.sendMessage(content);
				}
			}
		}
	};

	public MPRenderListener renderListener = new MPRenderListener() {
		@Override
		public void onRenderError(Throwable error) {
			super.onRenderError(error);
			// Formatted once and reused for the log, every socket session and the remote report.
			String mlog = MPUtils.formatErrorLog(error, mMainBundle, mSubBundleMap);
			MPLog.error(mlog);
			for (SocketSession socketSession : socketMap.values()) {
				if (socketSession != null) {
					socketSession.sendMessage(mlog);
				}
			}
			mScene.onError(error);
			FileUtils.reportToWebRaptor(mBundleName, mBundleVersion, mlog, null, true, false);
		}

	};

	public MessageListener messageListener = new MessageListener() {
		@Override
		public void onReceived(String bundleName, SocketMessage socketMessage, JSONObject jsonObject) {
			MPLog.debug("Mach Pro Playground-->onReceived");
			if (socketMessage == null) {
				return;
			}
			// Trace: the first message for sub-bundle "a" only downloads "a" and returns; a repeat
			// for "a" records the URL, then refreshes the main bundle from mainBundleZipUrl or the
			// cache; a message for the main bundle stores its URL and downloads it.
			if (!TextUtils.equals(bundleName, mBundleName)) {
				boolean firstReceived = false;
				if (!subBundleUrl.containsKey(bundleName)) {
					firstReceived = true;
					downloadBundle(bundleName, socketMessage.bundleUrl, true);
				}
				subBundleUrl.put(bundleName, socketMessage.bundleUrl);

				// 首次收到子bundle时只下载子bundle
				if (firstReceived) {
					return;
				}
			} else {
				mainBundleZipUrl = socketMessage.bundleUrl;
			}
			if (TextUtils.isEmpty(mainBundleZipUrl)) {
				MPUtils.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						// Without a cached main bundle there is nothing to re-render, so nothing
						// happens.
						if (mMainBundle != null) {
							mInstance.render(mMainBundle, mScene.getPageParams());
						}
					}
				});
			} else {
				downloadBundle(mBundleName, mainBundleZipUrl, false);
			}
		}
	};

	public SubBundleLoadAdapter subBundleLoadAdapter = new SubBundleLoadAdapter() {
		@Override
		public void loadSubBundle(String bundleName, final MPJSCallBack callback) {
			// Empty names are answered at once with an error map, and no load starts.
			if (TextUtils.isEmpty(bundleName)) {
				if (callback != null) {
					MachMap errorMap = new MachMap();
					errorMap.put("errorMsg", "bundleName为空");
					callback.invoke(errorMap);
				}
				return;
			}

			String bundleUrl = getBundleUrl(bundleName);
			// Without a locally configured URL, the sub-bundle comes from the remote manager,
			// which also receives the main bundle's name and version.
			if (TextUtils.isEmpty(bundleUrl)) {
				//远程拉取
				MachBundleManager.getInstance().asyncLoadMachProSubBundle(bundleName, 5000, new MachBundleManager.BundleLoadCallback() {
					@Override
					public void onFailure(@NonNull CacheException exception) {
						if (callback != null) {
							MachMap errorMap = new MachMap();
							errorMap.put("errorMsg", exception.getErrorMsg());
							callback.invoke(errorMap);
						}
					}

					@Override
					public void onSuccess(@NonNull CacheItem item) {
						if (mInstance != null) {
							mInstance.addSubBundle(item);
						}
						if (callback != null) {
							callback.invoke(null);
						}
						if (mSubBundleMap == null) {
							mSubBundleMap = new HashMap<>();
						}
						mSubBundleMap.put(item.getBundleName(), item);
						// Only this remote path tells the scene the cache was updated; socket
						// downloads do not.
						mScene.onCacheUpdated(item);
					}
				}, mBundleName, mBundleVersion);
			} else {
				//走socket
				String subBundleUrl = MPPlaygroundRenderDelegate.this.subBundleUrl.get(bundleName);
				// A URL already pushed by the socket is downloaded at once; otherwise a session is
				// opened, and its first message triggers the download through messageListener.
				if (!TextUtils.isEmpty(subBundleUrl)) {
					downloadBundle(bundleName, subBundleUrl, true);
				} else {
					if (!socketMap.containsKey(bundleName)) {
						SocketSession session = new SocketSession(bundleName, bundleUrl);
						session.setRenderListener(connectListener);
						session.setErrorListener(messageListener);
						socketMap.put(bundleName, session);
					}
				}
				// Stored in both socket cases, so the next downloadBundle result for this name
				// removes and invokes it.
				subBundleLoadCallback.put(bundleName, callback);
			}
		}
	};
}
