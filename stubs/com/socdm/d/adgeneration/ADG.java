/*
 * Stand-in for the ad SDK's banner view: no ad network can be reached here, so it shows a plain
 * grey box of a phone banner's size where the ad would be, and fetches nothing.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ADG extends View {

	/** Banner sizes in dp; SP is the phone banner. */
	public enum AdFrameSize {
		SP(320, 50);

		final int width;
		final int height;

		AdFrameSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	private AdFrameSize adFrameSize = AdFrameSize.SP;

	public ADG(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setLocationId(String locationId) {
	}

	public void setAdFrameSize(AdFrameSize adFrameSize) {
		this.adFrameSize = adFrameSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adFrameSize.width * density), (int) (adFrameSize.height * density));
	}
}
