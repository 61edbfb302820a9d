/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setNativeAdOptions(NativeOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilder buildAdLoader() throws RemoteException {
        return this;
    }
}
