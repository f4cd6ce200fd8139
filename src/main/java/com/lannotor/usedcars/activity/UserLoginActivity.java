/*
 * A phone-number login that uses an SMS code. The send button checks the number, disables itself,
 * starts a 60-second countdown and requests a code; the login button checks the number and code,
 * then requests a login. Both requests go through JsonRPCAsyncTask with mHandler and a request
 * code, and mHandler tells the replies apart by msg.what. On a successful login the returned phone
 * is saved to shared preferences and the application, and the main screen opens. A worker thread
 * decrements the shared field time, and mHandler_Time redraws the button from it.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CaptchaEntity;
import com.lannotor.usedcars.entity.UserLoginEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.VerificationUtil;

import org.json.JSONException;

/**
 * Suppresses the warning for the anonymous Handler subclasses below, which keep a reference to
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class UserLoginActivity extends BaseActivity {
	/**
	 * The message startTimer sends with sendEmptyMessage each second.
	 */
	private final static int UPDATE_BUTTON = 0;
	private EditText phone_text;
	private EditText code_text;
	private Button click_text;
	private TextView login_text;
	private String phone;
	private String code;
	private UserLoginEntity userLoginEntity;
	private CaptchaEntity captchaEntity;
	/**
	 * Both are set from the sp passed to onCreateMethod; editor writes the login result once it
	 * succeeds.
	 */
	protected SharedPreferences.Editor editor = null;
	protected SharedPreferences sharedPreferences = null;
	/**
	 * Seconds left on the send button's countdown. Each valid send tap resets it to 60, the timer
	 * thread decrements it, and updateButton reads it.
	 */
	private int time = 60;
	/**
	 * mHandler compares msg.what with this value and requestCode1 to tell a code reply from a
	 * login reply.
	 */
	private int requestCode0 = 256;// 获取验证码
	private int requestCode1 = 257;// 登陆

	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle save) {
		this.sharedPreferences = sp;
		editor = sp.edit();
		setContentView(R.layout.activity_login);
		initView();
		setOnclick();
	}

	public void initView() {
		phone_text = (EditText) findViewById(R.id.phone_text);
		code_text = (EditText) findViewById(R.id.code_text);
		click_text = (Button) findViewById(R.id.click_text);
		login_text = (TextView) findViewById(R.id.login_text);

		phone_text.setCursorVisible(false);
		code_text.setCursorVisible(false);
	}

	public void setOnclick() {

		click_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取验证码
				phone = phone_text.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.show(getApplicationContext(), "请填写您的手机号码！");
				} else if (!VerificationUtil.isMobileNO(phone)) {
					ToastUtils.show(getApplicationContext(), "手机号码有误，请重新填写！");
				} else {
					// Resetting here restarts a full countdown even if an earlier timer thread is
					// still counting down.
					time = 60;
					// 点击之后该按钮不可点击，并开启线程，倒数60秒按钮重新开启
					click_text.setEnabled(false);
					// The first label is written here because the first timer message arrives only
					// after one second, when time is 59.
					click_text.setText("倒计时" + 60 + "秒");
					startTimer();
					Thread thread = new Thread() {
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					};
					thread.start();
					// The countdown is already running, so without a network connection the button
					// stays disabled for 60 seconds and no request is sent.
					if (getNetWork()) {
						DialogUtil.createLoadingDialog(UserLoginActivity.this,
								"加载中...").show();
						getValidate_code(phone);
					}
				}
			}
		});

		login_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 登陆按钮
				phone = phone_text.getText().toString().trim();
				code = code_text.getText().toString().trim();
				if (TextUtils.isEmpty(phone_text.getText().toString().trim())) {
					ToastUtils.show(getApplicationContext(), "请填写您的手机号码！");
				} else if (!VerificationUtil.isMobileNO(phone)) {
					ToastUtils.show(getApplicationContext(), "手机号码有误，请重新填写！");
				} else if (TextUtils.isEmpty(code)) {
					ToastUtils.show(getApplicationContext(), "请填写您的验证码！");
				} else {
					if (getNetWork()) {
						DialogUtil.createLoadingDialog(UserLoginActivity.this,
								"登录中...").show();
						getValidate_login(phone, code);
						// The button stays unclickable until a login reply reaches mHandler, which
						// re-enables it whether or not the reply is an error.
						login_text.setClickable(false);
					}
				}
			}
		});
	}

	private void startTimer() {
		Thread timeThread = new Thread() {
			public void run() {
				try {
					// Worked trace: time starts at 60; after each one-second sleep it drops by one
					// and a message is sent. At 59 the label reads 59 seconds; at 0 the loop ends
					// and the last message restores the button.
					while (time > 0) {
						Thread.sleep(1000);
						time--;
						// The message is handled on the thread that created mHandler_Time, so the
						// button is changed on the main thread, not on this worker.
						mHandler_Time.sendEmptyMessage(UPDATE_BUTTON);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		timeThread.start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper.
	 */
	protected Handler mHandler_Time = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_BUTTON:
				updateButton();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Any time above zero shows the countdown label; zero re-enables the button with a resend
	 * label.
	 */
	private void updateButton() {
		if (time > 0) {
			click_text.setText("倒计时" + time + "秒");
		} else {
			// 恢复button可用
			click_text.setText("重新发送");
			click_text.setEnabled(true);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply body arrives in msg.obj as a String and is checked for an error before it
			// is parsed into an entity.
			String result = (String) msg.obj;
			if (msg.what == requestCode0) {
				System.out.println("获取验证码返回数据：" + result);
				// 首先判断数据中是否有错误
				if (GsonUtil.isError(result)) {
					// 存在错误
					String errInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errInfo);
					DialogUtil.dismissDialog(UserLoginActivity.this);
				} else {
					// 无错误
					captchaEntity = GsonUtil.jsonToBean(
							result, CaptchaEntity.class);
					DialogUtil.dismissDialog(UserLoginActivity.this);
					ToastUtils.show(getApplicationContext(), captchaEntity
							.getResult().getInfo());
				}
			} else if (msg.what == requestCode1) {
				login_text.setClickable(true);
				System.out.println("登录返回数据：" + result);
				if (GsonUtil.isError(result)) {
					// 存在错误
					String errInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errInfo);
					DialogUtil.dismissDialog(UserLoginActivity.this);
				} else {
					// 无错误
					DialogUtil.dismissDialog(UserLoginActivity.this);
					userLoginEntity = GsonUtil.jsonToBean(
							result, UserLoginEntity.class);
					ToastUtils.show(getApplicationContext(), userLoginEntity
							.getResult().getInfo());
					// When flag is false, the reply's info is shown as a toast and the user stays
					// on this screen.
					boolean flag = userLoginEntity.getResult().getFlag();
					if (flag) {
						editor.putString("telephone", userLoginEntity
								.getResult().getRes());
						editor.putBoolean("login_frist", true);
						editor.commit();
						// The phone is stored in the preferences and also set on the application,
						// so later code can read it from either place.
						SmallUsedCarsApplication.setUser_phone(userLoginEntity
								.getResult().getRes());
						Intent intent = new Intent(UserLoginActivity.this,
								MainUsedCarsActivity.class);
						startActivity(intent);
						// Finishing after the main screen starts means Back from the main screen
						// does not return to login.
						finish();
					}
				}
			}
		}
	};

	private void getValidate_code(String telePhone) {
		try {
			// If a JSONException is thrown while the task is built, it is printed, execute is
			// never reached, and no request is sent.
			new JsonRPCAsyncTask(getApplicationContext(), mHandler,
					requestCode0,
					HttpConstant.getHttp()
							+ HttpConstant.URL_MALL2CAR_GETCODE,
					"call", JsonParams.getParams_MemberInfoPhone(telePhone))
					.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getValidate_login(String Phone, String Code) {
		try {
			new JsonRPCAsyncTask(getApplicationContext(), mHandler,
					requestCode1,
					HttpConstant.getHttp() + HttpConstant.URL_MALL2CAR_LOGIN,
					"call", JsonParams.getParams_UserInfoLogin(Phone, Code))
					.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
