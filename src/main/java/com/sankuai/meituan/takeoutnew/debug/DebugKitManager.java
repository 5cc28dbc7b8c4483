/*
 * Sets up the debug kit and trims its categories down to tools that can run. init stores the
 * config callback and the application, fetches every DevelopmentTool class from the Router, and
 * initializes each one through ReflectUtil. It then applies the mock switch and adds the debug
 * entrance, and initializes image loading when the callback asks for it. prepareCategories uses
 * the same Router lookup through findToolClass to drop kits that have no tool class and any
 * categories left empty.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.mtimageloader.config.ImageLoaderConfig;
import com.sankuai.meituan.takeoutnew.debug.bean.CategoryBean;
import com.sankuai.meituan.takeoutnew.debug.bean.KitBean;
import com.sankuai.meituan.takeoutnew.debug.core.DevelopmentTool;
import com.sankuai.meituan.takeoutnew.debug.entrance.DebugEntrance;
import com.sankuai.meituan.takeoutnew.debug.kitImpl.appmock.AppMockSwitch;
import com.sankuai.meituan.takeoutnew.debug.utils.ReflectUtil;
import com.sankuai.meituan.takeoutnew.debug.utils.ToolInitializer;
import com.sankuai.waimai.picasso_loader.ImageFailureListener;
import com.sankuai.waimai.picasso_loader.PicassoLoader;
import com.sankuai.waimai.router.Router;

import java.util.List;

public class DebugKitManager {
    public static DebugKitManager instance;

    /**
     * Filled by init and null until then.
     */
    public static List<Class<DevelopmentTool>> toolClasses;
    public DebugConfig callback;
    public static String iconUrl = "https://cdn.example/debug-kit/icons-black/tool-black.png";

    /**
     * Edits the list in place. Both loops run from the end, so removing index i or j does not
     * shift the elements still to be visited. For example, a category with kits [a, b] where only
     * a's toolKey resolves keeps a, with its class name and default icon filled in, while a
     * category whose only kit fails to resolve is removed.
     */
    public static void prepareCategories(List<CategoryBean> categoryBeans) {
        for (int i=categoryBeans.size()-1;i>=0;i--) {
            List<KitBean> kitBeans = categoryBeans.get(i).kitBeanList;
            if (kitBeans == null) {
                categoryBeans.remove(i);
                continue;
            }
            for (int j=kitBeans.size()-1;j>=0;j--) {
                Class<DevelopmentTool> toolClass = findToolClass(kitBeans.get(j).toolKey);
                if (toolClass == null) {
                    kitBeans.remove(j);
                } else {
                    // KitAdapter and KitClickListener later hand this stored class name to
                    // ReflectUtil.
                    kitBeans.get(j).androidDebugToolClassName = toolClass.getName();
                    // icon 处理
                    if (TextUtils.isEmpty(kitBeans.get(j).icon)) {
                        kitBeans.get(j).icon = iconUrl;
                    }
                }
            }
            if (kitBeans.isEmpty()) {
                categoryBeans.remove(i);
            }
        }
    }

    /**
     * 获取 DebugKitManager 单例。
     */
    public synchronized static DebugKitManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls all get the same instance.
        if (instance == null) {
            instance = new DebugKitManager();
        }

        return instance;
    }

    /**
     * Each loader is set up only while its config is still empty, so a host that configured it
     * already keeps its own setup. Image load failures are logged together with the URL.
     */
    public final void initImageLoader(Application application) {
        // 图片加载库的初始化
        // MTImageLoader
        if (ImageLoaderConfig.getContext() == null)
            com.sankuai.meituan.mtimageloader.loader.ImageLoader.init(application);
        // PicassoLoader
        if (ImageLoaderConfig.getLoadListener() == null) {
            PicassoLoader loadListener = new PicassoLoader(new ImageFailureListener() {
                @Override
                public void onFailed(String url, int code, Throwable e) {
                    Log.e("ImageFailed", url, e);
                }
            });
            ImageLoaderConfig.setLoadListener(loadListener);
        }
    }

    /**
     * 用来初始化 Debug 相关的配置内容。
     */
    public void init(Application application, DebugConfig callback) {
        // callback must be non-null, because shouldInitImageLoader is called on it at the end of
        // init.
        this.callback = callback;
        // OverlayPermissionUtil reads the application from DebugAppHolder.
        DebugAppHolder.app = application;
        toolClasses = Router.getAllServiceClasses(DevelopmentTool.class);
        ToolInitializer.init(application);
        // Each registered tool class receives the application through its class name.
        for (Class<DevelopmentTool> clazz : toolClasses) {
            ReflectUtil.initApplication(clazz.getName(), application);
        }
        // A mock switched on before this start goes on answering the app's requests.
        AppMockSwitch.apply(application);
        // 添加 Debug 入口
        DebugEntrance.init(application);

        if (callback.shouldInitImageLoader()) {
            initImageLoader(application);
        }
    }

    public static Class<DevelopmentTool> findToolClass(String key) {
        return Router.getServiceClass(DevelopmentTool.class, key);
    }
}
