/*
 * Reports whether the device has a connected mobile or Wi-Fi network by asking ConnectivityManager
 * about each of the two types in turn.
 */
package com.nortetec.editor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context){
        ConnectivityManager cm;
        boolean connected=false;
        cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the system service, the method returns false instead of throwing.
        if (cm == null){
            connected = false;
        }else{
            // Mobile is checked first, and Wi-Fi only when mobile is absent or not CONNECTED; any
            // other network type is never asked about, so it yields false.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(networkInfo!=null&&networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected=true;
            }else{
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(networkInfo!=null&&networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connected=true;
                }
            }

        }
        return connected;
    }
}
