/*
 * Click handler that only closes the share screen's rating dialog and stores nothing, unlike the
 * rate button.
 */
package listeners;

import android.view.View;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

public class RatingDismissListener implements View.OnClickListener {

    private final ShareActivity activity;

    public RatingDismissListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity.getRatingDialog(activity).dismiss();
    }
}
