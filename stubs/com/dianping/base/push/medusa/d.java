// Stand-in for the Dianping push SDK's Medusa part (com.dianping.base.push.medusa): the app's source of the ids Medusa
// registers the device with, and hooks to hear of their changes and of foreground/background.
package com.dianping.base.push.medusa;

public abstract class d {
    /** City id. */
    public abstract String a();

    /** Device uuid. */
    public abstract String b();

    /** User id. */
    public abstract String f();

    /** Attach a listener that calls b.f().h() when the city changes. */
    public void k() {
    }

    /** Same for the device id. */
    public void l() {
    }

    /** Same for the user. */
    public void n() {
    }

    /** Attach the foreground/background watcher (b.f().j() / b.f().i()). */
    public void i() {
    }
}
