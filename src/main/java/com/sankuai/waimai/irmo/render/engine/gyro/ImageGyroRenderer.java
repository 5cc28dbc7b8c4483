/*
 * Shows an ImageLayer's image in a newly created o view that also tilts with the sensor. bind must
 * run first: it resolves an ImageSource, creates the view and attaches a GyroTiltHandler to it.
 * refresh then passes the source into the t/f0 call chain ending in K(view) and sets loaded, which
 * notifyEngine reports to the engine callback.
 */
package com.sankuai.waimai.irmo.render.engine.gyro;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.o;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.singleton.AppContextProvider;
import com.squareup.picasso.f0;
import com.squareup.picasso.t;
import com.sankuai.waimai.irmo.render.bean.assets.Asset;
import com.sankuai.waimai.irmo.render.bean.layers.EffectLayer;
import com.sankuai.waimai.irmo.render.bean.layers.ImageLayer;
import com.sankuai.waimai.irmo.render.engine.EngineCallback;

import java.io.File;

/**
 * 与效果层的图片资源有关的渲染
 */
public class ImageGyroRenderer extends GyroRenderer<o> {

    /**
     * Stays false until refresh finishes its call chain; a failed precondition in refresh resets
     * it to false.
     */
    public boolean loaded;
    public ImageSource imageSource;

    public ImageGyroRenderer() {
        this.loaded = false;
    }

    @Override
    public void bind(@NonNull EffectLayer layer, View sizingView) {
        this.layer = layer;
        this.imageSource = new ImageSource(layer);
        this.view = new o(AppContextProvider.getContext());
        // The handler keeps this exact view reference, so the view must exist first; rebinding
        // replaces view, source and handler together.
        tiltHandler = new GyroTiltHandler(view, layer);
        // 设置摄像机与 view 的距离，供3d效果使用
        float distance = view.getResources().getDisplayMetrics().density * 16000;
        // Distance scales with density (density × 16000), so the handler's 3D rotations keep the
        // same depth on any screen.
        view.setCameraDistance(distance);
    }

    @Override
    public void refresh() {
        // Calling before bind, or with an unresolved source or no extension, ends here with loaded
        // false.
        if (view == null || imageSource == null || !imageSource.available || TextUtils.isEmpty(imageSource.extension)) {
            this.loaded = false;
            return;
        }
        Context context = AppContextProvider.getContext();
        f0 creator;
        // A remote source is parsed into a Uri; a local one passes the File directly.
        if (imageSource.remote) {
            creator = t.z0(context).f0(Uri.parse(imageSource.url));
        } else {
            creator = t.z0(context).h0(imageSource.file);
        }

        // Only png and gif add a call; other extensions such as jpg go straight to K(view).
        if ("png".equalsIgnoreCase(imageSource.extension)) {
            creator.m();
        } else if ("gif".equalsIgnoreCase(imageSource.extension)) {
            creator.n();
        }

        creator.K(view);
        this.loaded = true;
    }

    @Override
    public boolean notifyEngine(EngineCallback callback) {
        boolean res = true;
        // Before bind or without a callback nothing is reported and true is returned; otherwise
        // the callback receives loaded, which is also returned.
        if (callback != null && view != null) {
            callback.onLayerReady(layer, loaded);
            return res & loaded;
        }
        return true;
    }

    @Override
    public o getView() {
        return view;
    }

    /**
     * 图片的本地/远程资源
     */
    public class ImageSource {

        @Nullable
        public File file;
        @Nullable
        public String url;
        public boolean available;
        public boolean remote;
        // 资源的后缀名，比如 png jpg gif etc.
        @Nullable
        public String extension;

        /**
         * A local file under resourceDir is used if it exists, otherwise the asset URL; with
         * neither, available stays false.
         */
        public ImageSource(@NonNull EffectLayer layer) {
            available = false;
            if (layer == null) return;

            // 图片特效的素材引用
            ImageLayer imageLayer = null;
            if (layer.content instanceof ImageLayer) {
                imageLayer = (ImageLayer) layer.content;
            }
            // 空的图像数据，直接返回
            if (imageLayer == null) {
                available = false;
                return;
            }

            // 获取该图像素材引用的实际素材文件
            Asset asset = layer.getAsset(imageLayer.assetId);
            // 素材文件未就绪，返回
            if (asset == null) {
                available = false;
                return;
            }

            if (!TextUtils.isEmpty(layer.resourceDir) && !TextUtils.isEmpty(asset.fileName)) {
                //优先查找本地文件
                remote = false;
                file = new File(layer.resourceDir, asset.fileName);
                // A missing local file leaves file and extension set but available false, so the
                // URL check below takes over.
                available = file.exists();
                extension = asset.extension;
            }

            //查找本地文件失败，查找远程url
            if (!available && !TextUtils.isEmpty(asset.url)) {
                available = true;
                remote = true;
                url = asset.url;
                extension = asset.extension;
            }
        }

    }
}
