/*
 * Reports whether any network on the device is currently connected, by asking the system
 * connectivity service through the context given at construction. On Lollipop and later it walks
 * every known Network and checks each one's info; on older releases it walks the deprecated
 * all-network-info array instead. Either way it returns true at the first CONNECTED entry and
 * false otherwise.
 */
package tech.dravalin.dealersarepartners.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import tech.dravalin.dealersarepartners.R;

public class ConnectionDetector {
    private Context mContext;

    public ConnectionDetector(Context context) {
        mContext = context;
    }

    public boolean isConnectingToInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getAllNetworks does not exist below Lollipop, so the SDK level picks which API is
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            // Returns on the first network in CONNECTED state, so a CONNECTING network alone
            // yields false; one that is gone by the time it is queried has no info and is skipped.
            for (Network mNetwork : networks) {
                networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (connectivityManager != null) {
                //noinspection deprecation
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo netInfo : info) {
                        // Only this older branch logs the type name, such as WIFI or MOBILE, of
                        // the network that matched.
                        if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                            Log.d("Network",
                                    "NETWORKNAME: " + netInfo.getTypeName());
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unused")
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.internetMessage).setNegativeButton("Ok", null).create().show();
    }
}
