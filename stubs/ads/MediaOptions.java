/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package ads;

public class MediaOptions {
    public static class Builder {
        public MediaOptions mediaOptions() {
            return new MediaOptions();
        }
    }
}
