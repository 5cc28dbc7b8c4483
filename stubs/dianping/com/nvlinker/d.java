// Stand-in for the NVLinker SDK (dianping.com.nvlinker): links Logan and the network SDK to the app.
package dianping.com.nvlinker;

public final class d {
    private d() {
    }

    /** What the app supplies to the linked SDKs. */
    public interface b {
        /** The union id. */
        String b();
    }
}
