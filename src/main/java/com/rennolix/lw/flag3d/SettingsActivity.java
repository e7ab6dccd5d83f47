/*
 * Builds the settings screen in code on top of an inflated layout. The screen holds an ad banner,
 * a support label, a list of links with an about entry, an animation speed seek bar and two
 * promotional image buttons. Moving the seek bar shows a label for the chosen level and writes
 * that level to the shared Config, which passes it on to any registered wallpaper engines. The ad
 * view is destroyed together with the activity.
 */
package com.rennolix.lw.flag3d;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.rennolix.lw.flag3d.in.R;

import java.util.ArrayList;

public class SettingsActivity extends Activity {

	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlistview);
		LinearLayout ll = findViewById(R.id.mainLayout);
		
		// The ad unit identifier does not appear in the code; it comes from decrypting the
		// naber.enc asset through CodeReader.
		adView =new AdView(this, AdSize.BANNER, CodeReader.parseCode(this,"naber.enc"));
		
		AdRequest adRequest =new AdRequest();
		adView.loadAd(adRequest);
		// Index 0 puts the ad at the top, and the support text is inserted right after it at index
		// 1.
		ll.addView(adView,0);

		TextView supportText = new TextView(this);
		supportText.setText(getString(R.string.s_support_us));
		supportText.setLayoutParams(new Gallery.LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		ll.addView(supportText,1);
		ListView mainListView = findViewById(R.id.mainListView);
		// The order in which items are added here must match the position cases in the click
		// listener below: 0 is more apps, 1 is rate, 2 is the site link and 3 is about.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.simplerow, new ArrayList<String>());
		listAdapter.add(getString(R.string.s_more_games_apps));
		listAdapter.add(getString(R.string.s_rate_comment));
		listAdapter.add(getString(R.string.rennolix_link_name));
		listAdapter.add(getString(R.string.s_about));
		mainListView.setTextFilterEnabled(true);
		mainListView.setAdapter(listAdapter);
	
		LayoutInflater inflater = getLayoutInflater();
		View seekBarLayout = inflater.inflate(R.layout.customseekbar, null);
		
		final TextView seekValueName = seekBarLayout.findViewById(R.id.seekValueName);
		SeekBar  seekBar = seekBarLayout.findViewById(R.id.speedSeekBar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Each level from 0 to 6 has its own label. A progress value outside that range
				// leaves the label as it is but is still stored.
				switch (progress) {
				case 0:
					seekValueName.setText(R.string.s_seek_too_slow);
					break;
				case 1:
					seekValueName.setText(R.string.s_seek_very_slow);
					break;
				case 2:
					seekValueName.setText(R.string.s_seek_slow);
					break;
				case 3:
					seekValueName.setText(R.string.s_seek_normal);
					break;
				case 4:
					seekValueName.setText(R.string.s_seek_fast);
					break;
				case 5:
					seekValueName.setText(R.string.s_seek_very_fast);
					break;
				case 6:
					seekValueName.setText(R.string.s_seek_too_fast);
					break;
				}
				// Called for every change, including ones not made by the user, such as the
				// setProgress call below. Config ignores a level equal to the one it already
				// holds.
				Config.getInstance().setAnimationSpeed(progress);
			}
		});
		
		// The progress is set after the listener is attached, so the callback can fill in the
		// label for the stored level.
		seekBar.setProgress(Config.getInstance().getAnimationSpeed());
		
		View seekLayout = seekBarLayout.findViewById(R.id.seekBarLayout);
		
		ll.addView(seekLayout);
		
		Button sanc_button = new Button(this);
		sanc_button.setBackgroundResource(R.drawable.banner_sanc);
		sanc_button.setLayoutParams(new Gallery.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ll.addView(sanc_button);
		sanc_button.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a store page whose address is kept in a string resource.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.sanctuary_googleplay_link))));
			}
		});
		
		Button granny_button = new Button(this);
		granny_button.setBackgroundResource(R.drawable.banner_granny);
		granny_button.setLayoutParams(new Gallery.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ll.addView(granny_button);
		
		granny_button.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.granniac_googleplay_link))));
			}
		});
		
		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 2 open addresses held in string resources, and position 3 shows
				// the about text as a long toast.
				switch (position) {
				case 0:
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(getString(R.string.s_rennolix_adres))));
					break;
				case 1:
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(getString(R.string.s_lw_address))));
					break;
				case 2:					
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(getString(R.string.rennolix_com))));
					break;
				case 3:
					Toast.makeText(SettingsActivity.this, getString(R.string.s_about_text), Toast.LENGTH_LONG).show();
					break;
				}
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that never reached the line assigning the ad view.
		if(adView!=null)
			adView.destroy();
		super.onDestroy();
	}
	
}
