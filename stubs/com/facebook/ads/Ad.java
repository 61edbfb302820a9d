/* Stand-in for the Facebook Audience Network SDK (not rebuilt here): no network, no screen of its own. */
package com.facebook.ads;

public interface Ad {
}
