/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import app.adcore.AdListenerBase;

public class AdListenerWrapper {
    public final AdListenerBase listener;

    public AdListenerWrapper(AdListenerBase listener) {
        this.listener = listener;
    }
}
