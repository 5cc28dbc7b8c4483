/*
 * Hosts a debug screen that renders a Mach template loaded from a URL given by the launching
 * intent, inside a scroll view whose measured size feeds a size controller. onCreate reads the
 * URL, builds the views and the playground bridge, starts auto refresh and then wires up the size
 * controller. Each loaded TemplatePackage goes through applyTemplate, whether it comes from auto
 * refresh, a size change or the re-render menu item; applyTemplate resets the bridge, sets page
 * data and renders a cache entry built from the package. The toolbar menu toggles auto refresh,
 * resizes the container, picks a background color or toggles the console, and onDestroy stops auto
 * refresh.
 */
package com.sankuai.waimai.mach.assistant.playground;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.assistant.DrawableResources;
import com.sankuai.waimai.mach.assistant.AssistantViewIds;
import com.sankuai.waimai.mach.assistant.AssistantLayouts;
import com.sankuai.waimai.mach.assistant.AssistantMenus;
import com.sankuai.waimai.mach.assistant.PlaygroundAssistant;
import com.sankuai.waimai.mach.assistant.playground.autorefresh.DefaultTemplateResponseParser;
import com.sankuai.waimai.mach.assistant.playground.colorpicker.ColorPickerDialogListener;
import com.sankuai.waimai.mach.assistant.playground.colorpicker.ColorPickerDialog;
import com.sankuai.waimai.mach.assistant.playground.console.MachConsoleView;
import com.sankuai.waimai.mach.manager.cache.FileCacheSource;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry;

/**
 * Description:Playground实现点：</br>
 * 1、Scroll View Container：为模板提供Scrollable容器，采用封装一个能上下左右滚动的ScrollView的方式实现</br>
 * 2、模板自动刷新：根据模板URL自动刷新模板数据</br>
 * 3、调试台：通过MachConsoleView实现调试台UI</br>
 */
public class MachPlaygroundActivity extends AppCompatActivity {
    /**
     * Checked by every PatchProxy.isSupport guard below; when that check passes, the call goes to
     * PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in initViews from the creator registered on PlaygroundAssistant and reused for
     * every render; applyTemplate uses it without a null check, so it must exist before any
     * template arrives.
     */
    public com.sankuai.waimai.mach.assistant.playground.BasePlayground playgroundBridge;
    public ViewGroup contentView;
    public com.sankuai.waimai.mach.assistant.playground.ContainerSizeController containerAdjuster;
    public HVScrollView scrollView;
    public com.sankuai.waimai.mach.assistant.playground.autorefresh.AutoRefresh autoRefresher;
    public MachConsoleView<?> console;
    /**
     * Starts as "" and is replaced in onCreate; it is both the address handed to auto refresh and
     * the URL stamped into each TemplateCacheEntry.
     */
    public String templateUrl;
    /**
     * Holds the last package passed to applyTemplate so a size change or the re-render menu item
     * can render it again; it stays null until the first load, and applyTemplate ignores null, so
     * those actions do nothing until then.
     */
    public DefaultTemplateResponseParser.TemplatePackage templatePackage;
    /**
     * Applied to the content view in initViews, used as the color picker's starting value, and
     * replaced whenever a color is picked.
     */
    public int backgroundColor;
    public MenuItem autoRefreshMenuItem;

    /**
     * Dispatches toolbar clicks by item id; an id that matches none of the branches returns false.
     */
    public Toolbar.OnMenuItemClickListener menuListener;

    /**
     * A null package is dropped and a non-null one is rendered at once; on failure, a non-null
     * exception's message is shown in a short toast, and a null exception is ignored.
     */
    public com.sankuai.waimai.mach.assistant.playground.autorefresh.AutoRefresh.LoadListener autoRefreshListener;

    /**
     * The fields and both listeners are set here so they already exist when onCreate hands them to
     * the toolbar and to auto refresh.
     */
    public MachPlaygroundActivity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5056555)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5056555);
            return;
        }
        templateUrl = "";
        backgroundColor = -1;
        menuListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == AssistantViewIds.action_toggle_auto_refresh) {
                    toggleAutoRefreshState();
                    return true;
                } else if (item.getItemId() == AssistantViewIds.action_adjust_container_size) {
                    containerAdjuster.showSizeDialog();
                    return true;
                } else if (item.getItemId() == AssistantViewIds.action_change_container_bg_color) {
                    openColorPicker();
                    return true;
                } else if (item.getItemId() == AssistantViewIds.action_enable_console) {
                    console.toggle();
                    return true;
                } else if (item.getItemId() == AssistantViewIds.action_re_render) {
                    applyTemplate(templatePackage);
                }
                return false;
            }
        };

        autoRefreshListener = new com.sankuai.waimai.mach.assistant.playground.autorefresh.AutoRefresh.LoadListener() {
            @Override
            public void onLoaded(@Nullable DefaultTemplateResponseParser.TemplatePackage templatePackage) {
                if (templatePackage == null) {
                    return;
                }
                applyTemplate(templatePackage);
            }

            @Override
            public void onFailed(Throwable e) {
                if (e != null) {
                    Toast.makeText(MachPlaygroundActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16324985)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16324985);
            return;
        }
        super.onCreate(savedInstanceState);
        // Android only accepts window feature requests before content is added, so this call has
        // to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(AssistantLayouts.mach_assistant_playground_main);
        if (getIntent() == null) {
            Toast.makeText(this, "模板链接为空!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The "mach_template_url" extra is tried first, with the intent's data string as the
        // fallback, which is how the capture screen passes a scanned link; if both are empty, the
        // activity finishes before any view or bridge is built.
        templateUrl = getIntent().getStringExtra("mach_template_url");
        if (TextUtils.isEmpty(templateUrl)) {
            templateUrl = getIntent().getDataString();
        }

        if (TextUtils.isEmpty(templateUrl)) {
            Toast.makeText(this, "模板链接为空!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Order matters: initViews creates contentView and the bridge, initAutoRefresh needs
        // templateUrl already set, and the size controller is built last because it wraps
        // contentView.
        initViews();
        initAutoRefresh();

        containerAdjuster = new ContainerSizeController(contentView);
        containerAdjuster.setListener(new ContainerSizeController.SizeChangeListener() {
            @Override
            public void onSizeChanged() {
                applyTemplate(templatePackage);
            }
        });
        // Runs only after containerAdjuster exists, because the posted task calls setSize on it.
        measureContainer();
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11665046)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11665046);
            return;
        }
        // autoRefresher is still null when onCreate finished early for a missing URL, hence the
        // check.
        if (autoRefresher != null) {
            autoRefresher.stop();
        }
        super.onDestroy();
    }

    public final com.sankuai.waimai.mach.assistant.playground.BasePlayground createPlaygroundBridge(MachConsoleView<?> console) {
        Object[] args = {console};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15328685)) {
            return (com.sankuai.waimai.mach.assistant.playground.BasePlayground) PatchProxy.accessDispatch(args, this,
                    changeQuickRedirect, 15328685);
        }
        // The console view is passed to the creator registered on PlaygroundAssistant.
        return PlaygroundAssistant.getInstance().getCreator().createContainer(this, console);
    }

    public final void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11056096)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11056096);
            return;
        }
        contentView = findViewById(AssistantViewIds.mach_content);
        // The initial background is set before anything is rendered into the container.
        contentView.setBackgroundColor(backgroundColor);
        console = findViewById(AssistantViewIds.mach_console);
        playgroundBridge = createPlaygroundBridge(console);
        // Binds the content view to the bridge, so later reset and render calls act on this
        // container.
        playgroundBridge.attachContainer(contentView, "playground", "none");
        scrollView = findViewById(AssistantViewIds.scroll_view);
        Toolbar toolbar = findViewById(AssistantViewIds.toolbar);
        toolbar.setTitle("Mach Playground");
        toolbar.setNavigationIcon(DrawableResources.mach_assistant_playground_ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(AssistantMenus.mach_assistant_playground);
        // Kept so toggleAutoRefreshState can swap this item's icon and title.
        autoRefreshMenuItem = toolbar.getMenu().findItem(AssistantViewIds.action_toggle_auto_refresh);
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    public final void applyTemplate(DefaultTemplateResponseParser.TemplatePackage pkg) {
        Object[] args = {pkg};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16705358)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16705358);
            return;
        }
        // A null package leaves the stored package and the current rendering unchanged.
        if (pkg == null) {
            return;
        }
        // Stored before rendering so later re-renders reuse this package; reset then runs before
        // setPageData and render on every call, page data comes from pkg.env, and rendering gets a
        // cache entry for the current templateUrl together with pkg.apiData.
        this.templatePackage = pkg;
        playgroundBridge.reset();
        playgroundBridge.setPageData(pkg.env);
        playgroundBridge.render(buildCacheEntry(pkg, templateUrl), pkg.apiData);
    }

    /**
     * Wraps the package's file path in a FileCacheSource and copies its template JSON and script
     * content into a new TemplateCacheEntry for url; a fresh entry is built for each render, so no
     * entry is shared between renders.
     */
    public final com.sankuai.waimai.mach.manager.cache.TemplateCacheEntry buildCacheEntry(DefaultTemplateResponseParser.TemplatePackage pkg, String url) {
        Object[] args = {pkg, url};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14988632)) {
            return (TemplateCacheEntry) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14988632);
        }
        FileCacheSource fileCacheSource = new FileCacheSource();
        fileCacheSource.setFilePath(pkg.filePath);
        TemplateCacheEntry cacheEntry = new TemplateCacheEntry(fileCacheSource, url, false);
        cacheEntry.setTemplateJson(pkg.templateJson);
        cacheEntry.setJsContent(pkg.jsContent);
        return cacheEntry;
    }

    public void measureContainer() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16080840)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16080840);
            return;
        }
        // Posting defers the read until after layout; before that getWidth and getHeight return 0.
        // A 1080x1920 scroll view yields setSize({1080, 1920}).
        contentView.post(new Runnable() {
            @Override
            public void run() {
                containerAdjuster.setSize(new int[]{scrollView.getWidth(), scrollView.getHeight()});
            }
        });
    }

    public final void openColorPicker() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11904411)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11904411);
            return;
        }
        // The picker opens on the current backgroundColor and offers a fixed preset list, custom
        // colors, shades and an alpha slider.
        ColorPickerDialog colorPicker = ColorPickerDialog.newBuilder()
                .setShowAlphaSlider(true).setAllowPresets(true)
                .setAllowCustom(true).setShowColorShades(true)
                .setPresets(new int[]{-1, -16777216, -16776961, -16711681, -256, -16711936, -65281})
                .setColor(backgroundColor)
                .create();
        colorPicker.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // The chosen color is shown at once and stored so the next picker opens on it;
                // dismissing without choosing changes neither.
                contentView.setBackgroundColor(color);
                backgroundColor = color;
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        colorPicker.show(getSupportFragmentManager(), "color-picker");
    }

    public final void initAutoRefresh() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11660469)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11660469);
            return;
        }
        // Bound to templateUrl, so onCreate must set the URL before this runs; loads and failures
        // arrive through autoRefreshListener.
        autoRefresher = new com.sankuai.waimai.mach.assistant.playground.autorefresh.AutoRefresh(this, templateUrl);
        autoRefresher.setListener(autoRefreshListener);
        autoRefresher.start();
    }

    public final void toggleAutoRefreshState() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5507621)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5507621);
            return;
        }
        // Flips state by asking the refresher whether it is running, then updates the menu item's
        // icon and title and shows a toast, so the menu reflects each start or stop.
        if (autoRefresher.isRunning()) {
            autoRefresher.stop();
            autoRefreshMenuItem.setIcon(DrawableResources.mach_assistant_playground_ic_start);
            autoRefreshMenuItem.setTitle("关闭自动刷新");
            Toast.makeText(this, "自动刷新已暂停", Toast.LENGTH_SHORT).show();
        } else {
            autoRefresher.start();
            autoRefreshMenuItem.setIcon(DrawableResources.mach_assistant_playground_ic_pause);
            autoRefreshMenuItem.setTitle("开启自动刷新");
            Toast.makeText(this, "自动刷新已启用", Toast.LENGTH_SHORT).show();
        }
    }

}
