/*
 * Shows a full-screen welcome image, then opens either the main car list or the guidance screen
 * and closes itself. onCreateMethod builds the screen and copies the launcher icon into a folder
 * on external storage. onStartMethod reads the "login_frist" flag on a worker thread and creates
 * FileUtils' files there, then posts a message. The handler acts on that message on the main
 * thread.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.net.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends BaseActivity {

	private ImageView iv_welcome;

	protected SharedPreferences sp = null;
	protected SharedPreferences.Editor editor = null;
	private Bitmap bitmap = null;
	private boolean login_s = false;

	/**
	 * what 1 opens the main list and what 2 opens the guidance screen; finish() keeps Back from
	 * returning to the welcome screen.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			startActivity(new Intent(WelcomeActivity.this, MainUsedCarsActivity.class));
				finish();
				break;
			case 2:
				startActivity(new Intent(WelcomeActivity.this, GuidanceActivity.class));
				finish();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		setFullScreen(true);

		sp = sharedPreferences;
		editor = sharedPreferences.edit();
		setContentView(R.layout.activity_welcome);
		setPath();
		iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
		// Kept only so onDestroyMethod can recycle it; the view shows the drawable resource
		// itself.
		bitmap = FileUtils.compressBitmapTest(this, R.drawable.welcome, getScreenWidth(), getScreenHeight());
		iv_welcome.setImageResource(R.drawable.welcome);
	}

	@Override
	protected void onStartMethod() {
		new Thread(new Runnable() {
			public void run() {
				try {
					login_s = sp.getBoolean("login_frist", false);
					initSharedPreferences(login_s);
					FileUtils.creatFiles();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sits in finally, so a message is sent even when reading or file creation
					// throws; an exception before the flag is read leaves login_s false and leads
					// to the guidance screen.
					if (login_s) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}
				
			}
		}).start();
		super.onStartMethod();
	}

	@Override
	protected void onDestroyMethod() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Writes only when the flag is false, so a stored true is never overwritten here; commit()
	 * writes synchronously on the worker thread.
	 */
	protected void initSharedPreferences(boolean login) {
		if (!login) {
			editor.putBoolean("login_frist", false);
			editor.commit();
		}
	}

	/*
	 * 在外部存储中创建应用目录，并复制启动图标到该目录
	 */
	public void setPath() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			String path = Environment.getExternalStorageDirectory().getPath();
			path += "/smallUsedCars";
			String dBPathAndName = path + "/" + "ic_launcher.png";

			File mkDir = new File(path);
			if (!mkDir.exists()) {
				mkDir.mkdir();
			}
			File file = new File(dBPathAndName);
			// The copy runs only when the file is absent, so an existing file, even a partial one,
			// is left as is.
			if (!file.exists()) {
				is = getApplicationContext().getResources().openRawResource(
						R.drawable.ic_launcher);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop; each pass writes only
				// count bytes of the 8192-byte buffer.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
			}
		} catch (Exception e) {
			// 复制失败时忽略，仅关闭流
		}
		finally
		{
			try
			{
				if(is!= null)
					is.close();
				if(fos != null)
					fos.close();
			}catch(IOException e)
			{
				e.printStackTrace();
			}

		}
	}
	
	public void Judge() {
		sp = getSharedPreferences("SHARE_APP_TAG",
				Context.MODE_PRIVATE);
		
		// Defaults to true, so the first run goes to the guidance screen and stores false for
		// later runs.
		Boolean b = sp.getBoolean("FIRST", true);

		if (b) {  //第一次运行
			sp.edit().putBoolean("FIRST", false).commit();
			//进入引导页面
			startActivity(new Intent(this, GuidanceActivity.class));
			finish();
		} else {
			startActivity(new Intent(this,
					MainUsedCarsActivity.class));   //主页面
			finish();
		}

	}

}
