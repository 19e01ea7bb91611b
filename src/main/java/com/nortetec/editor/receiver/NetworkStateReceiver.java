/*
 * Works out, on each broadcast, whether Wi-Fi or mobile data is connected, and posts one
 * SystemEvent to the default EventBus: Wi-Fi connected, mobile connected or no network. On API 23
 * and up it walks every network the ConnectivityManager lists and stops at the first connected
 * Wi-Fi or mobile one. On older versions it looks up the two network types directly and checks
 * Wi-Fi first. Exceptions are caught and printed rather than thrown out of onReceive.
 */
package com.nortetec.editor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.nortetec.editor.eventbus.SystemEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态变化的广播接收器
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean wifiConnected = false;
                boolean mobileConnected = false;
                // The order of this array decides which event wins: with [mobile, wifi] both
                // connected, only EVENT_MOBILE_CONNECTED is posted.
                Network[] networks = connMgr.getAllNetworks();
                NetworkInfo networkInfo;

                for (int i = 0; i < networks.length; i++) {
                    networkInfo = connMgr.getNetworkInfo(networks[i]);
                    // A network gone since it was listed has no info and is skipped.
                    if (networkInfo == null) {
                        continue;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (networkInfo.isConnected()) {
                            wifiConnected = true;
                            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_WIFI_CONNECTED));
                            // Leaving the loop here keeps the receiver to one connected event per
                            // broadcast and skips the remaining networks.
                            break;
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (networkInfo.isConnected()) {
                            mobileConnected = true;
                            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_MOBILE_CONNECTED));
                            break;
                        }
                    }
                }
                // A connected network of any other type, such as Ethernet, sets neither flag, so
                // it still produces EVENT_NO_NETWORK.
                if (!wifiConnected && !mobileConnected) {
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_NO_NETWORK));
                }
            } else {
                // Type-based lookup path for versions below API 23, where Wi-Fi takes priority
                // over mobile.
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo.isConnected()) {//wifi连接
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_WIFI_CONNECTED));
                } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {//手机流量连接
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_MOBILE_CONNECTED));
                } else {//断开
                    EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_NO_NETWORK));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
