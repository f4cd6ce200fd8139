/*
 * Base for the app's screens: it seals each lifecycle callback, does shared setup and teardown
 * there, and hands control to overridable hooks such as onCreateMethod and onDestroyMethod.
 * onCreate registers the activity with both activity registries and a connectivity receiver,
 * creates the timer and handler, and loads preferences and screen metrics before the subclass hook
 * runs. setLoadTimer and the handler together make the shared dialog cancelable after a delay. The
 * toggle methods drive an EmptyViewHelperController, which exists only if getLoadingTargetView
 * returned a view during onCreate.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.empty.EmptyViewHelperController;
import com.lannotor.usedcars.utils.AbAppManager;
import com.lannotor.usedcars.utils.ConnectionChangeReceiver;
import com.lannotor.usedcars.utils.NetWorkUtils;
import com.lannotor.usedcars.utils.SharedPreferencesUtils;
import com.lannotor.usedcars.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity的封装
 */
@SuppressLint("SimpleDateFormat")
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Delay in milliseconds used by setLoadTimer: 15000 ms, so a loading dialog becomes cancelable
	 * after 15 seconds.
	 */
	protected static final int LOADINGTIME = 15000;
	public InputMethodManager manager;
	private FragmentManager fragmentManager;
	/**
	 * Tasks registered through put; clearAsyncTask cancels them and empties the list.
	 */
	private List<AsyncTask<?, ?, ?>> asyncs = new ArrayList<AsyncTask<?, ?, ?>>();
	/**
	 * Subclass setup hook, called from onCreate once preferences, the fragment manager, the timer,
	 * the handler and the screen metrics are ready.
	 */
	protected abstract void onCreateMethod(SharedPreferences sharedPreferences,FragmentManager fragmentManager, Bundle savedInstanceState);
	private SharedPreferences sharedPreferences = null;
	private DisplayMetrics dmetrics = null;
	private Context context;
	/**
	 * Stays null unless getLoadingTargetView returns a view during onCreate; every toggle method
	 * throws while it is null.
	 */
	private EmptyViewHelperController mEmptyViewHelperController = null;
	public List<AsyncTask<?, ?, ?>> getAsyncs() {
		return asyncs;
	}
	/**
	 * Accepts duplicates and nulls; clearAsyncTask skips nulls and already-cancelled tasks, so a
	 * duplicate is cancelled only once.
	 */
	public void put(AsyncTask<?, ?, ?> async) {
		asyncs.add(async);
	}

	private ConnectionChangeReceiver mReceiver;
	protected Timer mTimer;
	protected Handler doActionHandler;
	protected Dialog dialog;

	@SuppressWarnings("deprecation")
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		AbAppManager.getAbAppManager().addActivity(this);
		registerReceiver();
		this.context=this;
		mTimer = new Timer();
		// The handler is bound to the thread that runs onCreate, so timer messages touch the
		// dialog there. Message id 1 makes the dialog cancelable, and any other id is ignored.
		doActionHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int msgId = msg.what;
				switch (msgId) {
					case 1:
						if (dialog != null) {
							dialog.setCancelable(true);
						}
						break;
				}
			}
		};
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		fragmentManager=getSupportFragmentManager();
		SmallUsedCarsApplication.getInstance().addActivity(this);
		sharedPreferences =SharedPreferencesUtils.getIntance().getSharedPreferences(this);
		dmetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
		setKeepScreenOn(true);
		// Runs after the shared state above exists, so subclasses may use mTimer, doActionHandler
		// and the preferences in their setup.
		onCreateMethod(sharedPreferences,fragmentManager, savedInstanceState);
		// Checked only after onCreateMethod, so a target view that the subclass inflates with
		// setContentView can already be returned.
		if (getLoadingTargetView() != null) {
			mEmptyViewHelperController = new EmptyViewHelperController(getLoadingTargetView());
		}
		initEmptyView();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 判断网络情况
	 * @return boolean false为没有网络
	 */
	protected boolean getNetWork() {
		if (NetWorkUtils.getNetConnecState(context)) {
			return true;
		} else {
			ToastUtils.show(context,"网络不给力,请检查网络连接！");
		}
		return false;
	}

	protected void initEmptyView() {

	}

	@Override
	protected final void onDestroy() {
		// Pairs with registerReceiver in onCreate; the receiver is registered exactly once per
		// instance.
		unregisterReceiver(mReceiver);//取消监听网络状态
		if (mTimer != null) {
			mTimer.cancel();// 退出计时器
		}
		SmallUsedCarsApplication.getInstance().delActivityList(this);// 把该activity从集合中删除
		System.gc();// 垃圾回收

		// Subclass cleanup runs after the base teardown above and before super.onDestroy.
		onDestroyMethod();
		super.onDestroy();
		AbAppManager.getAbAppManager().finishActivity(this);
	}

	protected void onDestroyMethod() {}

	@Override
	protected final void onPause() {
		onPauseMethod();
		super.onPause();
	}
	protected void onPauseMethod() {}
	@Override
	protected final void onRestart() {
		onRestartMethod();
		super.onRestart();
	}
	protected void onRestartMethod() {}
	@Override
	protected final void onResume() {
		onResumeMethod();
		super.onResume();
	}
	protected void onResumeMethod() {}
	@Override
	protected final void onStart() {
		onStartMethod();
		super.onStart();
	}
	protected void onStartMethod() {}
	@Override
	protected final void onStop() {
		onStopMethod();
		super.onStop();
	}

	protected void onStopMethod() {}
	protected void onKeyDownMethod(int keyCode, KeyEvent event) {}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		onKeyDownMethod(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// Views that use the activity itself as their listener end up in OnClickView, the method
		// subclasses override.
		OnClickView(v);
	}

	protected void OnClickView(View v) {

	}

	/**
	 * 屏幕宽度
	 *
	 * @return
	 */
	public  int getScreenWidth() {
		// Returns 0 only before onCreate has filled dmetrics.
		if (dmetrics != null) {
			return dmetrics.widthPixels;
		}
		return 0;
	}

	/**
	 * 屏幕高度
	 * @return
	 */
	public  int getScreenHeight() {
		if (dmetrics != null) {
			return dmetrics.heightPixels;
		}
		return 0;
	}

	/**
	 * 是否全屏
	 *
	 * @param flag
	 */
	public void setFullScreen(boolean flag) {
		// requestWindowFeature must run before content is set, so inside onCreateMethod this call
		// must come before setContentView. Passing false changes nothing.
		if (flag) {
			// 设置无标题
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 设置全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * 是否保持屏幕高亮
	 *
	 * @param flag
	 */
	public void setKeepScreenOn(boolean flag) {
		if (flag) {
			// onCreate passes true, so every subclass keeps the screen on; false does not clear an
			// existing flag.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	/**
	 * 隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		onHideSoftInput(event);
		return super.onTouchEvent(event);
	}
	public void onHideSoftInput(MotionEvent event) {
		// Acts only on ACTION_DOWN, so the keyboard is hidden once per touch gesture and only when
		// a focused view still has a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && v.getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	protected void setLoadTimer() {
		//设置计时器计时15秒后将dialog置为可以取消
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = Message.obtain();
				message.what = 1;
				doActionHandler.sendMessage(message);
			}
		}, LOADINGTIME);
	}
	protected void setLoadDismissAndfalse() {
		// Acts only on a dialog that is showing; it is made non-cancelable before it is dismissed.
		if (dialog != null && dialog.isShowing()) {
			dialog.setCancelable(false);  //此处改改成false  这样就不能取消了
			dialog.dismiss();
		}
	}

	//获取Loading提示框加载的view
	protected View getLoadingTargetView() {
		return null;
	}

	//注册监听器
	private void registerReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		mReceiver = new ConnectionChangeReceiver();
		registerReceiver(mReceiver, mFilter);
	}

	protected void clearAsyncTask() {
		// cancel(true) also interrupts running tasks; the list is cleared afterwards so the same
		// tasks are not cancelled twice.
		Iterator<AsyncTask<?, ?, ?>> iterator = asyncs.iterator();
		while (iterator.hasNext()) {
			AsyncTask<?, ?, ?> asyncTask = iterator.next();
			if (asyncTask != null && !asyncTask.isCancelled()) {
				asyncTask.cancel(true);
			}
		}
		asyncs.clear();
	}

	protected boolean isLogin() {
		// A missing or empty telephone value counts as logged out: the login screen is started and
		// false is returned, so callers should stop their action.
		String telephone = sharedPreferences.getString("telephone", "");
		if (!TextUtils.isEmpty(telephone)) {
			return true;
		} else {
			// 跳转登录界面
			Intent intent = new Intent(getApplicationContext(),UserLoginActivity.class);
			startActivity(intent);
		}
		return false;
	}

	protected void toggleShowLoading(boolean toggle, String hintText) {
		// Each toggle method shows its state when toggle is true and restores the original content
		// when it is false.
		if (mEmptyViewHelperController == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}

		if (toggle) {
			mEmptyViewHelperController.showLoading(hintText);
		} else {
			mEmptyViewHelperController.restore();
		}
	}


	protected void toggleShowEmpty(boolean toggle, String hintText,View.OnClickListener onClickListener) {
		if (mEmptyViewHelperController == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}

		if (toggle) {
			mEmptyViewHelperController.showEmpty(hintText,onClickListener);
		} else {
			mEmptyViewHelperController.restore();
		}
	}

	protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
		if (mEmptyViewHelperController == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}

		if (toggle) {
			mEmptyViewHelperController.showError(msg, onClickListener);
		} else {
			mEmptyViewHelperController.restore();
		}
	}


	protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
		if (mEmptyViewHelperController == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		if (toggle) {
			mEmptyViewHelperController.showNetworkError(onClickListener);
		} else {
			mEmptyViewHelperController.restore();
		}
	}

	protected void toggleClear() {
		// Like the toggle methods, this throws when no loading target view was supplied at
		// creation.
		if (mEmptyViewHelperController == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		mEmptyViewHelperController.restore();
	}





}
