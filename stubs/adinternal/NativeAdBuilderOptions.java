/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

public class NativeAdBuilderOptions {
}
