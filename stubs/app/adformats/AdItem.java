/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package app.adformats;

public class AdItem {
    public abstract static class AdImage {
    }
}
