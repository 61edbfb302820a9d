/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle request = new Bundle();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
