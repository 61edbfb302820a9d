package listeners;

import android.view.View;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

/**
 * Stores that the app is rated, so the dialog does not come again, and opens its store page.
 */
public class RatingRateListener implements View.OnClickListener {

    private final ShareActivity activity;

    public RatingRateListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity.getRatingPreferences(activity).edit().putBoolean("isRated", true).apply();
        ShareActivity.getRatingDialog(activity).dismiss();
        activity.openLink("market://details?id=" + activity.getPackageName());
    }
}
