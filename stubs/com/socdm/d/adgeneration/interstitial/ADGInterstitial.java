/*
 * Stand-in for the ad SDK's interstitial: an ad network that always has a blank ad. preload()
 * tells the listener onReceiveAd() once control returns to the main thread; show() shows the
 * blank ad, which closes at once and tells onCloseInterstitial().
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
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onReceiveAd();
				}
			}
		});
	}

	public void show() {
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
