/*
 * Collects a used-car sale listing and sends it to the server in two stages: first the car details
 * as a JSON-RPC call, then the photos as a file upload. Form values arrive by three routes:
 * results from the color and more-info screens, EventBus events for brand, first-registration time
 * and annual time, and photos left on SmallUsedCarsApplication and read in onResumeMethod. If no
 * phone is stored in shared preferences, the user must request an SMS code and log in before the
 * details are sent. Each network reply reaches mHandler with a request code of requestCode0
 * (code), requestCode2 (login) or requestCode1 (details). After a successful details reply,
 * getFileUtils re-saves the photos as PNG and uploads them under the id the server returned.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CaptchaEntity;
import com.lannotor.usedcars.entity.CarParamMoreInfoEntity;
import com.lannotor.usedcars.entity.ImageFileEntity;
import com.lannotor.usedcars.entity.UploadCarInfoEntity;
import com.lannotor.usedcars.entity.UserLoginEntity;
import com.lannotor.usedcars.event.EventBrand;
import com.lannotor.usedcars.event.EventCarBuyTime;
import com.lannotor.usedcars.net.FileUploadUtil;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ParseUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.VerificationUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 二手车:转让车辆信息上传界面
 */
public class UsedCarAttornActivity extends BaseActivity {

	// 编辑器对象
	protected SharedPreferences.Editor editor = null;
	// 缓存数据
	protected SharedPreferences sharedPreferences = null;
	/**
	 * ll_uca_code and tv_uca_code_line hold the verification-code row; onStartMethod shows them
	 * only while no phone is stored.
	 */
	private LinearLayout ll_usedcar_attorn_brand, ll_usedcar_attorn_color, ll_usedcar_attorn_firsttime,
			ll_usedcar_attorn_moreinfo, ll_uca_code,ll_usedcar_attorn_bi25;
	private ImageView iv_usedcar_attorn_back;
	private ImageView iv_usedcar_attorn_photograph;
	private ImageView iv_usedcar_attorn_camera_img;
	private Button btn_usedcar_attorn_code, btn_usedcar_attorn_cancel,
			btn_usedcar_attorn_upload;
	private EditText et_usedcar_attorn_travel, et_usedcar_attorn_explanation,
			et_usedcar_attorn_price, et_usedcar_attorn_name,
			et_usedcar_attorn_phone, et_usedcar_attorn_code, et_usedcar_attorn_bi06,
			et_usedcar_attorn_bi16;
	private TextView tv_usedcar_attorn_brand, tv_usedcar_attorn_color,
			tv_usedcar_attorn_firsttime, tv_usedcar_attorn_moreinfo,
			tv_uca_code_line, tv_usedcar_attorn_bi25;
	private HttpUtils client;
	private ImageFileEntity imageFileEntity;
	private UserLoginEntity userLoginEntity;
	private CarParamMoreInfoEntity carParamMoreInfoEntity;
	/**
	 * Re-read from the "telephone" preference in onStartMethod; when empty, the upload button runs
	 * a login before the details are sent.
	 */
	private String user_phone;
	// 拍照界面返回的图片文件及文件名
	private File[] files;
	/**
	 * File names (the part after the last "/") at the same index as files; getFileUtils uses them
	 * as the names of the PNG copies.
	 */
	private String[] names;
	/** 选中的品牌名称和车型值 */
	private String brand_name;
	/**
	 * Both stay null until an EventBrand arrives and are passed as they are to
	 * getParams_UploadCarInfo.
	 */
	private String design_value;
	// 请求requestCode
	private int requestCode0 = 0x100, requestCode1 = 0x101, requestCode2 = 0x102;

	/**
	 * onActivityResult updates the color text only when the request code and the returned result
	 * code both match these values.
	 */
	final int REQUEST_CODE_COLOR = 0x01, RESULT_CODE_COLOR = 0x65;
	/**
	 * The more-info entity is only taken when the reply carries RESULT_CODE_MOREINFO for
	 * REQUEST_CODE_MOREINFO.
	 */
	final int REQUEST_CODE_MOREINFO = 2, RESULT_CODE_MOREINFO = 0x66;

	@Override
	protected void onCreateMethod(SharedPreferences sharedPreferences,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		// Lets the onEventMainThread methods receive brand and time events; onDestroyMethod
		// unregisters.
		EventBus.getDefault().register(this);
		// 获得(加载)数据
		this.sharedPreferences = sharedPreferences;
		// 获得编辑对象
		editor = sharedPreferences.edit();
		// 获取HttpUtils的对象
		client = new HttpUtils();
		// 启用本地Cookies
		client.configCookieStore(SmallUsedCarsApplication.persistentCookieStore);
		// The layout must be set before initView, because every findViewById there looks in this
		// content view.
		setContentView(R.layout.activity_usedcar_attorn);
		initView();
	}

	/**
	 * 配置界面控件
	 */
	private void initView() {
		ll_usedcar_attorn_brand = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_brand);
		ll_usedcar_attorn_color = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_color);
		ll_usedcar_attorn_firsttime = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_firsttime);
		ll_usedcar_attorn_moreinfo = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_moreinfo);
		ll_uca_code = (LinearLayout) findViewById(R.id.ll_uca_code);
		ll_usedcar_attorn_bi25 = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_bi25);
		iv_usedcar_attorn_back = (ImageView) findViewById(R.id.iv_usedcar_attorn_back);
		iv_usedcar_attorn_photograph = (ImageView) findViewById(R.id.iv_usedcar_attorn_photograph);
		iv_usedcar_attorn_camera_img = (ImageView) findViewById(R.id.iv_usedcar_attorn_camera_img);
		btn_usedcar_attorn_code = (Button) findViewById(R.id.btn_usedcar_attorn_code);
		btn_usedcar_attorn_cancel = (Button) findViewById(R.id.btn_usedcar_attorn_cancel);
		btn_usedcar_attorn_upload = (Button) findViewById(R.id.btn_usedcar_attorn_upload);
		tv_usedcar_attorn_brand = (TextView) findViewById(R.id.tv_usedcar_attorn_brand);
		tv_usedcar_attorn_color = (TextView) findViewById(R.id.tv_usedcar_attorn_color);
		tv_usedcar_attorn_firsttime = (TextView) findViewById(R.id.tv_usedcar_attorn_firsttime);
		tv_usedcar_attorn_moreinfo = (TextView) findViewById(R.id.tv_usedcar_attorn_moreinfo);
		tv_uca_code_line = (TextView) findViewById(R.id.tv_uca_code_line);
		et_usedcar_attorn_travel = (EditText) findViewById(R.id.et_usedcar_attorn_travel);
		et_usedcar_attorn_explanation = (EditText) findViewById(R.id.et_usedcar_attorn_explanation);
		et_usedcar_attorn_price = (EditText) findViewById(R.id.et_usedcar_attorn_price);
		et_usedcar_attorn_name = (EditText) findViewById(R.id.et_usedcar_attorn_name);
		et_usedcar_attorn_phone = (EditText) findViewById(R.id.et_usedcar_attorn_phone);
		et_usedcar_attorn_code = (EditText) findViewById(R.id.et_usedcar_attorn_code);
		et_usedcar_attorn_bi06 = (EditText) findViewById(R.id.et_usedcar_attorn_bi06);
		et_usedcar_attorn_bi16 = (EditText) findViewById(R.id.et_usedcar_attorn_bi16);
		tv_usedcar_attorn_bi25 = (TextView) findViewById(R.id.tv_usedcar_attorn_bi25);
		
		ll_usedcar_attorn_brand = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_brand);
		
		// Cursors are hidden on every text field.
		et_usedcar_attorn_travel.setCursorVisible(false);
		et_usedcar_attorn_explanation.setCursorVisible(false);
		et_usedcar_attorn_price.setCursorVisible(false);
		et_usedcar_attorn_name.setCursorVisible(false);
		et_usedcar_attorn_phone.setCursorVisible(false);
		et_usedcar_attorn_code.setCursorVisible(false);
		et_usedcar_attorn_bi06.setCursorVisible(false);
		et_usedcar_attorn_bi16.setCursorVisible(false);

		// Each of these views passes its clicks to OnClickView, which switches on the view id.
		ll_usedcar_attorn_brand.setOnClickListener(this);
		ll_usedcar_attorn_color.setOnClickListener(this);
		ll_usedcar_attorn_firsttime.setOnClickListener(this);
		ll_usedcar_attorn_moreinfo.setOnClickListener(this);
		iv_usedcar_attorn_back.setOnClickListener(this);
		iv_usedcar_attorn_photograph.setOnClickListener(this);

		btn_usedcar_attorn_code.setOnClickListener(this);
		btn_usedcar_attorn_cancel.setOnClickListener(this);
		btn_usedcar_attorn_upload.setOnClickListener(this);
		iv_usedcar_attorn_camera_img.setOnClickListener(this);
		ll_usedcar_attorn_bi25.setOnClickListener(this);
	}

	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		Intent intent_ucb, intent_color, intent_time, intent_moreinfo;
		switch (view.getId()) {
		case R.id.iv_usedcar_attorn_back:
			finish();
			break;
		case R.id.iv_usedcar_attorn_camera_img:
			// The photo screen is not started for a result; its images come back through
			// SmallUsedCarsApplication.getImageFile in onResumeMethod.
			Intent intent_image = new Intent(getApplicationContext(), UsedCarPhotoGraphActivity.class);
			startActivity(intent_image);
			break;
		case R.id.ll_usedcar_attorn_brand:
			intent_ucb = new Intent(getApplicationContext(),
					UsedCarBrandActivity.class);
			// The chosen brand comes back as an EventBrand, not as an activity result.
			startActivity(intent_ucb);
			break;
		case R.id.ll_usedcar_attorn_color:
			intent_color = new Intent(getApplicationContext(),
					UsedCarColorListActivity.class);
			// The chosen color comes back in onActivityResult under REQUEST_CODE_COLOR.
			startActivityForResult(intent_color, REQUEST_CODE_COLOR);
			break;
		case R.id.ll_usedcar_attorn_firsttime:
			intent_time = new Intent(getApplicationContext(),
					UsedCarBuyTimeYearActivity.class);
			// The chosen year and month come back as an EventCarBuyTime handled in
			// onEventMainThread.
			startActivity(intent_time);
			break;
		case R.id.ll_usedcar_attorn_bi25:
			Intent intent_annual = new Intent(getApplicationContext(),
					UsedCarAnnualYearActivity.class);
			// The annual date also comes back as an EventCarBuyTime, told apart by its class name.
			startActivity(intent_annual);
			break;
		case R.id.ll_usedcar_attorn_moreinfo:
			intent_moreinfo = new Intent(getApplicationContext(),
					UsedCarAttornMoreInfoActivity.class);
			// The entity from this screen is stored in carParamMoreInfoEntity and sent with the
			// details.
			startActivityForResult(intent_moreinfo, REQUEST_CODE_MOREINFO);
			break;
		case R.id.btn_usedcar_attorn_cancel:
			finish();
			break;
		case R.id.btn_usedcar_attorn_upload:
			
			// A valid phone is required first. With no stored phone, a code is also required and
			// login runs first; a successful login then calls getUploadCarInfo. For example, an
			// empty stored phone and code "1234" lead to getValidate_login, whose requestCode2
			// reply with flag true starts the details upload.
			String phone = et_usedcar_attorn_phone.getText().toString();
			String code = et_usedcar_attorn_code.getText().toString();
			if (!VerificationUtil.isMobileNO(phone)) {
				ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
			} else if (user_phone == null || user_phone.equals("")) {
				if (TextUtils.isEmpty(code)) {
					ToastUtils.show(getApplicationContext(), "请输入验证码");
				} else {
					getValidate_login(phone, code);
				}
			} else {
				getUploadCarInfo();
			}
			break;
		case R.id.btn_usedcar_attorn_code:
			// This branch trims the phone before checking it; the upload branch does not trim.
			String telePhone = et_usedcar_attorn_phone.getText().toString()
					.trim();
			if (telePhone.isEmpty()) {
				ToastUtils.show(getApplicationContext(), "请输入手机号");
			} else if (!VerificationUtil.isMobileNO(telePhone)) {
				ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
			} else {
				// getValidate_code disables this button until the handler gets the requestCode0
				// reply.
				getValidate_code(telePhone);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", "requestCode" + requestCode
				+ "\n resultCode=" + resultCode);
		if (requestCode == REQUEST_CODE_COLOR) {
			if (resultCode == RESULT_CODE_COLOR) {
				String result = data.getStringExtra("color");
				tv_usedcar_attorn_color.setText(result);
			}
		}else if (requestCode == REQUEST_CODE_MOREINFO) {
			if (resultCode == RESULT_CODE_MOREINFO) {
				// The entity arrives through Serializable and replaces any earlier choice; the
				// text shows bp01 and bp02 joined by a space.
				carParamMoreInfoEntity = (CarParamMoreInfoEntity)data.getSerializableExtra("carParamMoreInfoEntity");
				Log.i("carParamMoreInfoEntity", carParamMoreInfoEntity.getBp01()+""+carParamMoreInfoEntity.getBp02());
				if (carParamMoreInfoEntity!=null) {
					tv_usedcar_attorn_moreinfo.setText(carParamMoreInfoEntity.getBp01()+" "+carParamMoreInfoEntity.getBp02());
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onEventMainThread(EventCarBuyTime event) {
		// One event type serves two screens, and the sender's class name picks the field. First
		// registration joins year and month with a space, while the annual date has no separator,
		// so "2015" and "06" show as "2015 06" and "201506".
		if (event.getClassName().equals("UsedCarBuyTimeMonthActivity")) {
			tv_usedcar_attorn_firsttime.setText(event.getCbYear() + " "
					+ event.getCbMonth());
		}else if (event.getClassName().equals("UsedCarAnnualMonthActivity")) {
			tv_usedcar_attorn_bi25.setText(event.getCbYear() + "" + event.getCbMonth());
		}
	}

	/**
	 * brand_name and design_value are what the upload sends; the brand text also shows the serial
	 * and design names, which are only displayed.
	 */
	public void onEventMainThread(EventBrand event) {
		// 获取请求二手车上牌品牌
		brand_name = event.getBrand_name();
		design_value = event.getDesign().getDesign_value();

		tv_usedcar_attorn_brand.setText(event.getBrand_name() + " "
				+ event.getSerial_name() + " "
				+ event.getDesign().getDesign_name());
	}

	@Override
	protected void onStartMethod() {
		// 获取缓存里的用户数据
		user_phone = sharedPreferences.getString("telephone", "");
		// Checked on every start, so after a login saves "telephone" the code row is hidden the
		// next time the screen starts.
		if (user_phone == null || user_phone.equals("")) {
			tv_uca_code_line.setVisibility(View.VISIBLE);
			ll_uca_code.setVisibility(View.VISIBLE);
		} else {
			tv_uca_code_line.setVisibility(View.GONE);
			ll_uca_code.setVisibility(View.GONE);
		}
		super.onStartMethod();
	}

	@Override
	protected void onResumeMethod() {
		// 获取拍照界面返回的图片
		if (SmallUsedCarsApplication.getImageFile() != null) {
			imageFileEntity = SmallUsedCarsApplication.getImageFile();
			if (imageFileEntity.getBitmap() != null) {
				iv_usedcar_attorn_photograph
						.setImageBitmap(imageFileEntity.getBitmap()[0]);
				System.out.println("bitmap:"+imageFileEntity.getBitmap()[0]);
			}
			if (imageFileEntity.getFiles() != null) {
				File[] fs = imageFileEntity.getFiles();
				int fileNum = 0;
				List<File> f = new ArrayList<File>();
				List<String> name = new ArrayList<String>();
				// Null slots are skipped, which compacts the arrays: an fs of length 3 with a null
				// middle entry gives files and names of length 2 in matching order.
				for (int i = 0; i < fs.length; i++) {
					if (fs[i] != null) {
						fileNum++;
						f.add(fs[i]);
						System.out.println("fs:"+fs[i].toString());
						String filename = fs[i].toString().substring(
								(fs[i].toString().lastIndexOf("/") + 1),
								(fs[i].toString().length()));
						name.add(filename);
					}
				}
				File[] newFile = new File[fileNum];
				String[] newName = new String[fileNum];
				// Each target array is created at exactly fileNum, so toArray fills it and returns
				// it.
				files = f.toArray(newFile);
				names = name.toArray(newName);
			}
		}
		super.onResumeMethod();
	}

	/**
	 * 获取验证码
	 * 
	 * @param telephone
	 */
	private void getValidate_code(String telephone) {
		// No request is made and the button stays enabled when getNetWork returns false.
		if (getNetWork()) {
			try {
				// The request code tags the reply, which comes back to mHandler as msg.what.
				new JsonRPCAsyncTask(getApplicationContext(), mHandler,
						requestCode0, HttpConstant.getHttp()
								+ HttpConstant.URL_MALL2CAR_GETCODE, "call",
						JsonParams.getParams_MemberInfoPhone(telephone))
						.execute();
				// The button stays disabled until the requestCode0 branch of mHandler enables it
				// again.
				btn_usedcar_attorn_code.setClickable(false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param Phone
	 * @param Code
	 */
	private void getValidate_login(String Phone, String Code) {
		if (getNetWork()) {
			try {
				// The loading dialog shown here is dismissed in the requestCode2 branch of
				// mHandler.
				DialogUtil.createLoadingDialog(this, "上传中...").show();
				new JsonRPCAsyncTask(getApplicationContext(), mHandler,
						requestCode2, HttpConstant.getHttp()
								+ HttpConstant.URL_MALL2CAR_LOGIN, "call",
						JsonParams.getParams_UserInfoLogin(Phone, Code))
						.execute();
				btn_usedcar_attorn_upload.setClickable(false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handler
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj carries the raw response text, and msg.what selects which request it
			// answers.
			String result = (String) msg.obj;
			if (msg.what == requestCode0) {
				btn_usedcar_attorn_code.setClickable(true);
				System.out.println("获取验证码返回数据：" + result);
				// Server errors are shown as the message GsonUtil.Error extracts, and the button
				// has already been enabled again.
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				} else {
					CaptchaEntity captchaEntity = GsonUtil.jsonToBean(result,
							CaptchaEntity.class);
					ToastUtils.show(getApplicationContext(), captchaEntity
							.getResult().getInfo());
				}
			} else if (msg.what == requestCode1) {
				System.out.println("上传信息返回数据为:" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				} else {
					UploadCarInfoEntity uploadCarInfo = GsonUtil.jsonToBean(
							result, UploadCarInfoEntity.class);
					if (uploadCarInfo != null && uploadCarInfo.getResult() != null) {
						// When the flag is true, the string in the result becomes the "bi01"
						// parameter of the photo upload.
						boolean FLAG = uploadCarInfo.getResult().getFlag();
						if (FLAG ) {
							getFileUtils(uploadCarInfo);
							return;
						} else {
							ToastUtils.show(getApplicationContext(), "上传车辆信息失败");
						}
					}else {
						ToastUtils.show(getApplicationContext(), "上传车辆信息失败");
					}
				}
				// Only the photo upload goes on; any other reply frees the button and the dialog.
				btn_usedcar_attorn_upload.setClickable(true);
				DialogUtil.dismissDialog(UsedCarAttornActivity.this);
			} else if (msg.what == requestCode2) {
				// The button and dialog are released before parsing, so getUploadCarInfo can show
				// its own dialog and disable the button again.
				btn_usedcar_attorn_upload.setClickable(true);
				DialogUtil.dismissDialog(UsedCarAttornActivity.this);
				System.out.println("登录返回数据：" + result);
				if (GsonUtil.isError(result)) {
					String errorInfo = GsonUtil.Error(result);
					ToastUtils.show(getApplicationContext(), errorInfo);
				} else {
					userLoginEntity = GsonUtil.jsonToBean(result,
							UserLoginEntity.class);
					// On success, the returned res is saved as "telephone" and set on the
					// application, and login_frist is set to true. commit writes synchronously, so
					// the stored phone is there before the details upload starts.
					if (userLoginEntity.getResult().getFlag()) {
						editor.putString("telephone", userLoginEntity
								.getResult().getRes());
						editor.putBoolean("login_frist", true);
						editor.commit();
						SmallUsedCarsApplication.setUser_phone(userLoginEntity
								.getResult().getRes());
						getUploadCarInfo();
					} else {
						ToastUtils.show(getApplicationContext(),
								"登录失败,请检查用户名或验证码是否正确!");
					}
				}
			}
		};
	};

	private void getFileUtils(UploadCarInfoEntity uploadCarInfo) {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, File> imageFile = new HashMap<String, File>();
		params.clear();
		 // bi01 links the uploaded pictures to the listing the details call created.
		 params.put("bi01", uploadCarInfo.getResult().getResult());
		imageFile.clear();
		// PNG copies go into a "dir" folder under the external storage root, which is created if
		// it is absent.
		String sdCard = Environment.getExternalStorageDirectory().toString();
		File dir = new File(sdCard + "/" + "dir");
		if (!dir.exists())
			dir.mkdirs();
		// newFile has one entry per name, and index i names the copy of files[i]; both arrays are
		// built together in onResumeMethod, so their lengths match.
		File[] dirFileArray = new File[names != null ? names.length : 0];
		// 对File文件抽象类建立集合管理
		List<File> dirFiles = new ArrayList<File>();
		if (names != null) {
			// 创建文件添加文件路径
			for (int i = 0; i < names.length; i++) {
				dirFiles.add(new File(dir, names[i]));
			}
		}
		// 将集合转换为文件抽象数组
		File[] newFile = dirFiles.toArray(dirFileArray);
		try {
			// 将图片以PNG格式重新保存到目标目录
			for (int i = 0; files != null && i < files.length; i++) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				FileInputStream fis = new FileInputStream(files[i]);
				// The file is copied in 2048-byte chunks until read returns -1.
				byte[] buf = new byte[2048];
				int len;
				while ((len = fis.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
				byte[] bytes = bos.toByteArray();
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				if (!newFile[i].exists())
					newFile[i].createNewFile();
				FileOutputStream fos = new FileOutputStream(newFile[i]);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				bos.close();
				fis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A photo that cannot be read or saved again is not uploaded as if it were.
			btn_usedcar_attorn_upload.setClickable(true);
			DialogUtil.dismissDialog(UsedCarAttornActivity.this);
			ToastUtils.show(getApplicationContext(), "图片上传失败");
			return;
		}

		// The map key is the path between the last "/" and the first ".";
		// "/storage/emulated/0/dir/a1.jpg" gives "a1". Two photos with the same key keep only the
		// later file.
		for (int i = 0; i < newFile.length; i++) {
			String filename = newFile[i].toString().substring(
					(newFile[i].toString().lastIndexOf("/") + 1),
					(newFile[i].toString().indexOf(".")));
			imageFile.put(filename, newFile[i]);
		}
		System.out.println(imageFile.toString() + "------" + params.toString());
		// The callback receives the server reply as a string and handles success, failure and
		// dismissing the dialog.
		FileUploadUtil.uploadImg(HttpConstant.getHttp()
				+ HttpConstant.URL_MALL2CAR_SET_PIC, imageFile,
				getApplicationContext(), params,
				new FileUploadUtil.ResultCall() {
					/**
					 * return:上传图片反馈结果
					 * 
					 * @param result
					 */
					@Override
					public void onResultCall(String result) {
						// Only the exact reply "True" counts as success. It clears the application
						// image file, so a later onResumeMethod does not load these photos again,
						// and then closes the screen. Any other reply is shown as a toast.
						btn_usedcar_attorn_upload.setClickable(true);
						System.out.println("上传图片返回数据为：" + result);
						if (result != null && result.equals("True")) {
							btn_usedcar_attorn_upload.setClickable(true);
							ToastUtils.show(getApplicationContext(), "图片上传成功");
							SmallUsedCarsApplication.setImageFile(null);
							finish();
						} else {
							ToastUtils.show(getApplicationContext(), result);
						}
						 DialogUtil.dismissDialog(UsedCarAttornActivity.this);
					}
				});
	}

	/**
	 * 上传车辆信息
	 */
	private void getUploadCarInfo() {
		// The values are read from the screen text. For the brand, only the emptiness check uses
		// the shown text; brand_name and design_value are what is sent.
		String brand = tv_usedcar_attorn_brand.getText().toString();
		String color = tv_usedcar_attorn_color.getText().toString();
		String firsttime = tv_usedcar_attorn_firsttime.getText().toString();
		String travel = et_usedcar_attorn_travel.getText().toString();
		String explanation = et_usedcar_attorn_explanation.getText().toString();
		String bi06 = et_usedcar_attorn_bi06.getText().toString();
		String bi16 = et_usedcar_attorn_bi16.getText().toString();
		String bi25 = tv_usedcar_attorn_bi25.getText().toString();
		String price = et_usedcar_attorn_price.getText().toString();
		String name = et_usedcar_attorn_name.getText().toString();
		String phone = et_usedcar_attorn_phone.getText().toString();

		// Checks run in this order, and the first one that fails shows its toast and sends
		// nothing.
		if (TextUtils.isEmpty(brand)) {
			ToastUtils.show(getApplicationContext(), "请输入品牌名称！");
		} else if (TextUtils.isEmpty(color)) {
			ToastUtils.show(getApplicationContext(), "请输入颜色！");
		} else if (TextUtils.isEmpty(firsttime)) {
			ToastUtils.show(getApplicationContext(), "请选择上牌时间！");
		} else if (TextUtils.isEmpty(travel)) {
			ToastUtils.show(getApplicationContext(), "请输入行驶里程！");
		} else if (TextUtils.isEmpty(price) || price.equals(".") || Double.parseDouble(price) == 0) {
			ToastUtils.show(getApplicationContext(), "请输入价格，并大于0！");
		} else if (TextUtils.isEmpty(name)) {
			ToastUtils.show(getApplicationContext(), "请输入联系人！");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(getApplicationContext(), "请输入电话号码！");
		} else if (!VerificationUtil.isMobileNO(phone)) {
			ToastUtils.show(getApplicationContext(), "请输入正确的手机号！");
		} else 
			if (getNetWork()) {
			try {
				DialogUtil.createLoadingDialog(this, "上传中...").show();
				new JsonRPCAsyncTask(getApplicationContext(), mHandler,
						requestCode1, HttpConstant.getHttp()
								+ HttpConstant.URL_MALL2CAR_SELLVEHICLE,
						"call", JsonParams.getParams_UploadCarInfo(brand_name,
								design_value, color, firsttime, travel,
								explanation, bi06, bi16, bi25,
								ParseUtil.ParseDoubleNoRoundPoint(price), name, phone, carParamMoreInfoEntity))
						.execute();
				// The requestCode1 branch of mHandler enables the button again, unless it moves on
				// to the photo upload.
				btn_usedcar_attorn_upload.setClickable(false);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onDestroyMethod() {
		// Matches the register call in onCreateMethod, so events are no longer delivered once the
		// screen is destroyed.
		EventBus.getDefault().unregister(this);
		
	}

}
