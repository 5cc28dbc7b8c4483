// Stand-in for the Mach template engine (com.sankuai.waimai.mach.manager_new): there is no update server and no
// renderer holding templates here, so refreshing a template and checking for updates find nothing to do.
package com.sankuai.waimai.mach.manager_new;

public class MachManager {
    private static final MachManager INSTANCE = new MachManager();
    private final TemplateUpdater templateUpdater = new TemplateUpdater();

    public static MachManager getInstance() {
        return INSTANCE;
    }

    public void refreshTemplate(String templateId) {
    }

    public TemplateUpdater getTemplateUpdater() {
        return templateUpdater;
    }

    public static class TemplateUpdater {
        public void checkUpdate() {
        }
    }
}
