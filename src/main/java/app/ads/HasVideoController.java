package app.ads;

import app.advideo.VideoController;

/**
 * Implemented by types that hand out their VideoController through getVideoController.
 */
public interface HasVideoController {
    VideoController getVideoController();
}
