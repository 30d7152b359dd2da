/*
 * Reports connectivity as int codes. The receiver rebroadcasts each connectivity event as a
 * "net_change" intent whose "net_type" extra is 0 when neither mobile nor Wi-Fi is connected and 1
 * otherwise. initNetworkType lets callers read the current state directly. WIFI and WIFI_4G share
 * the value 1.
 */
package com.pribetia.xtyk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

	public static final int NO_WIFI_4G = 0;
	public static final int WIFI_4G = 1;
	public static final int WIFI = 1;
	public static final int ONLY_4G = 3;
	public static final String NET_CHANGE = "net_change";
	public static final String NET_TYPE = "net_type";

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The else-if tests the exact negation of this condition, so each event sends exactly one
		// broadcast.
		if (!((gprs != null && gprs.isConnected()) || wifi.isConnected())) {
			Intent mIntent = new Intent(NET_CHANGE);
			mIntent.putExtra(NET_TYPE, NO_WIFI_4G);
			context.sendBroadcast(mIntent);
		} else if ((gprs != null && gprs.isConnected()) || wifi.isConnected()) {
			Intent mIntent = new Intent(NET_CHANGE);
			mIntent.putExtra(NET_TYPE, WIFI_4G);
			context.sendBroadcast(mIntent);
		}

	}

	public static int initNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (!((gprs != null && gprs.isConnected()) || wifi.isConnected())) {
			return NO_WIFI_4G;
		} else if ((gprs != null && gprs.isConnected()) || wifi.isConnected()) {
			// Wi-Fi takes priority: with both connected the result is WIFI (1), and mobile alone
			// gives ONLY_4G (3).
			if (wifi.isConnected()) {
				return WIFI;
			} else if (gprs != null && gprs.isConnected()
					&& !wifi.isConnected()) {
				return ONLY_4G;
			} else {
				return NO_WIFI_4G;
			}
		}
		return NO_WIFI_4G;
	}

}
