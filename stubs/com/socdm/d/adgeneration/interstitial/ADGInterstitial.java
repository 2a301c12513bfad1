/*
 * Stand-in for the ad SDK's interstitial: an ad network that always has a blank ad. preload()
 * tells the listener onReceiveAd() a second later on the main thread, as a fetched ad would arrive;
 * show() does nothing before then, and after it shows the blank ad, which closes at once and tells
 * onCloseInterstitial().
 */
package com.socdm.d.adgeneration.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class ADGInterstitial {

	private final Context context;
	private ADGInterstitialListener listener;
	private Dialog ad;
	private boolean received;

	public ADGInterstitial(Context context) {
		this.context = context;
	}

	public void setLocationId(String locationId) {
	}

	public void setBackgroundType(int backgroundType) {
	}

	public void setCloseButtonType(int closeButtonType) {
	}

	public void setAdListener(ADGInterstitialListener listener) {
		this.listener = listener;
	}

	public void preload() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				received = true;
				if (listener != null) {
					listener.onReceiveAd();
				}
			}
		}, 1000);
	}

	public void show() {
		if (!received) {
			return;
		}
		ad = new Dialog(context);
		ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onCloseInterstitial();
				}
			}
		});
		ad.show();
		ad.dismiss();
	}

	public void dismiss() {
		if (ad != null) {
			ad.dismiss();
		}
	}
}
