/*
 * Lets a type expose the NativeAdHolder that controls its video.
 */
package app.ads;

import app.adcore.NativeAdHolder;

public interface HasVideoController {
    NativeAdHolder getVideoController();
}
