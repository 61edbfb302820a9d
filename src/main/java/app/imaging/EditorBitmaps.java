package app.imaging;

import android.graphics.Bitmap;

import com.quavivel.photoeditor15august.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Editor state shared by the screens: picked image -> crop -> erase -> frame editor overlay.
 */
public class EditorBitmaps {
    /** The picked image, then the cut-out, then the overlay that the frame editor opened with. */
    public static Bitmap originalBitmap;
    /** The current unfiltered overlay: what the erase screen edits and the effects filter. */
    public static Bitmap editedBitmap;
    /** The last crop or erase result. */
    public static Bitmap resultBitmap;
    /** Set by the frame editor: the erase screen returns its result instead of opening it. */
    public static boolean returnToCaller;
    /** Position of the frame picked on the frame list. */
    public static int selectedFramePosition;
    public static ArrayList<Integer> effectIds;
    public static ArrayList<Integer> stickerIds;

    /** The frames, shown on the frame list and as the frame editor's backgrounds. */
    public static ArrayList<Integer> getFrameList() {
        return new ArrayList<Integer>(Arrays.asList(R.drawable.frame1, R.drawable.frame2,
                R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6));
    }
}
