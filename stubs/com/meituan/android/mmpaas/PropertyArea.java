// Stand-in for the mmpaas/talmetia init-and-property SDK (com.meituan.android.mmpaas): a view of one property area of d.c.
package com.meituan.android.mmpaas;

public class PropertyArea {
    private final b area;

    PropertyArea(b area) {
        this.area = area;
    }

    public Object getProperty(String key, Object def) {
        return area.a(key, def);
    }

    public void addChangeListener(final PropertyChangeListener listener) {
        area.c(new j() {
            @Override
            public void a(b props, String key) {
                listener.onPropertyChanged(PropertyArea.this, key);
            }
        });
    }
}
