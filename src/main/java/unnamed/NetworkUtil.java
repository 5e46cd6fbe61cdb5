/*
 * Holds a store link and a connectivity check that is true only when the system has an active
 * network that is currently connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Melbeto";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
