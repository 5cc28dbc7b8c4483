/*
 * Collects the settings for launching an MRN container through chained setters, each of which
 * returns the same builder. The activity and container are held only through weak references, so
 * the builder never keeps them alive, and readers must null-check what get() returns. All fields
 * are public and are read directly, except the router, which also has a getter.
 */
package com.meituan.android.mrn.containerplugin.plugincore;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.android.mrn.container.MRNContainer;
import com.meituan.android.mrn.router.MRNRouter;

import java.lang.ref.WeakReference;

public class ContainerLaunchBuilder {
    public MRNRouter router;
    public int flags;
    public String bundleName;
    public Bundle extras;
    public String componentName;

    public WeakReference<Activity> activityRef;
    public WeakReference<MRNContainer> containerRef;

    public ContainerLaunchBuilder() {
        // flags starts at -1 unless it is changed; there is no setter, so any other value has to
        // be written to the public field.
        flags = -1;
    }

    public ContainerLaunchBuilder setActivity(Activity activity) {
        // A new WeakReference is created on each call, so a later call replaces the earlier
        // activity.
        activityRef = new WeakReference<>(activity);
        return this;
    }

    public ContainerLaunchBuilder setBundleName(String bundleName) {
        this.bundleName = bundleName;
        return this;
    }

    public ContainerLaunchBuilder setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public ContainerLaunchBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public ContainerLaunchBuilder setContainer(MRNContainer container) {
        this.containerRef = new WeakReference<>(container);
        return this;
    }

    public ContainerLaunchBuilder setRouter(MRNRouter router) {
        this.router = router;
        return this;
    }

    public MRNRouter getRouter() {
        return this.router;
    }
}
