/*
 * Shows the about screen from the activity_about layout through the base class's onCreateMethod
 * hook, and closes the screen when the back image is tapped.
 */
package com.lannotor.usedcars.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.lannotor.usedcars.R;

public class AboutSmallUsedCarsActivity extends BaseActivity {
	private ImageView iv_us_back;

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,FragmentManager fragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		iv_us_back=(ImageView) findViewById(R.id.iv_us_back);
		iv_us_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
