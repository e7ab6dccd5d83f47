// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): shows no ad, keeps what it is given.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	final AdSize adSize;
	public final String adUnitId;
	public AdRequest request;
	public boolean destroyed;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void destroy() {
		destroyed = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}
}
