/*
 * Lets the user replace any of fourteen car photos and upload the changed ones. The car record
 * passed in the intent supplies the current photo paths, which are loaded into fourteen slots,
 * seven exp and seven dep. Tapping a slot stores its tag in slotTag and opens a popup offering
 * camera or album. The result comes back through onActivityResult, is scaled, saved as a
 * fixed-name PNG under the external storage "dir" folder and recorded in files. The ensure button
 * then collects every filled slot and posts them, with the car's bi01 value, through
 * getFileImageUtils.
 */
package com.lannotor.usedcars.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.application.SmallUsedCarsApplication;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CarInfoEntity;
import com.lannotor.usedcars.net.FileUploadUtil;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;
import com.lannotor.usedcars.utils.image.ImageUtils;
import com.lannotor.usedcars.view.popuwindow.CameraPopupwindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆环拍部分修改页面
 * @ClassName: UsedCarPhotoEditActivity
 *
 */
@SuppressLint("SimpleDateFormat")
public class UsedCarPhotoEditActivity extends BaseActivity{
	
	/**
	 * Car record read from the intent in onCreateMethod; supplies the fourteen image paths shown
	 * in setImage and the bi01 value sent with each upload.
	 */
	private CarInfoEntity.Result.Res res;
	
	/**
	 * Recreated on every slot tap by initPopu; its camera and album buttons arrive in OnClickView
	 * as the scene_camera_btn and scene_photo_btns cases, which dismiss it.
	 */
	private CameraPopupwindow cameraPopupwindow;
	/**
	 * 图库选择相机标志
	 */
	private int slotTag;
	/**
	 * XUtil网络请求
	 */
	private HttpUtils client;
	
	/**
	 * View 左侧#iv_ucp_exp01#iv_ucp_exp02#iv_ucp_exp03#iv_ucp_exp04
	 *      #iv_ucp_exp05#iv_ucp_exp06#iv_ucp_exp07#iv_ucp_dep01
	 */
	private ImageView iv_ucp_exp01, iv_ucp_exp02, iv_ucp_exp03, iv_ucp_exp04,
	iv_ucp_exp05, iv_ucp_exp06, iv_ucp_exp07, iv_ucp_dep01;
	/**
	 * View 右侧#iv_ucp_dep02#iv_ucp_dep03#iv_ucp_dep04#iv_ucp_dep05
	 	 *   #iv_ucp_dep06
	 */
	private ImageView iv_ucp_dep02, iv_ucp_dep03, iv_ucp_dep04, iv_ucp_dep05,iv_ucp_dep06, iv_ucp_dep07;
	/**
	 * 抬头有关变量声明#iv_ucpg_back 返回键 #tv_ucpg_ensure 确定键
	 */
	private TextView tv_ucpg_ensure;
	/**
	 * Back button; OnClickView finishes the activity on it without uploading anything.
	 */
	private ImageView iv_ucpg_back;
	/**
	 * bitmaps是用来存放新图片的集合
	 */
	protected Bitmap[] bitmaps = new Bitmap[14];
	/**
	 * files数组是用来存储最后需要保存的图片文件
	 */
	public File[] files = new File[14];
	
	/**
	 * 用来存放新图片的集合
	 */
	List<File> filesList = new ArrayList<File>();
	/**
	 * 用来存放新图片名的集合
	 */
	List<String> nameList = new ArrayList<String>();
	
	/**
	 * 用来存放上传图片的数量
	 */
	int fileNum = 0;
	
	/**
	 * Reads the car record, sets up the cookie-aware HTTP client, then wires the views. initview
	 * must run before setImage because setImage writes into the ImageView fields. Server images
	 * are loaded only when a record was passed.
	 */
	@Override
	protected void onCreateMethod(SharedPreferences mSharedPreferences,
			FragmentManager mFragmentManager, Bundle savedInstanceState) {
		// The layout must contain every iv_ucp_* id and the two header views, or the lookups in
		// initview return null.
		setContentView(R.layout.activity_usedcar_photograph);
		// The extra key is the class name string; the sending screen must use the same key or res
		// stays null.
		res = (CarInfoEntity.Result.Res) getIntent().getSerializableExtra("UsedCarPhotoEditActivity");
		client = new HttpUtils();  
        // Shares the application-wide persistent cookie store, so upload requests carry the same
        // session cookies as the rest of the app.
        client.configCookieStore(SmallUsedCarsApplication.persistentCookieStore);
        Log.d("cookieStore:", SmallUsedCarsApplication.persistentCookieStore.toString());
		// Registers this activity as the click listener for all fourteen slots and both header
		// controls, so every tap is routed to OnClickView.
		initview();
		if(res != null){
			setImage();
		}
	}

	/**
	 * @Title: initview 
	 * @Description: 初始化界面
	 * @return void    返回类型 
	 */
	private void initview() {
		// Order of lookups is free, but each field here is the view that setImage and the
		// onActivityResult cases later fill, so a renamed id breaks both.
		iv_ucp_exp01 = (ImageView)findViewById(R.id.iv_ucp_exp01);
		iv_ucp_exp02 = (ImageView)findViewById(R.id.iv_ucp_exp02);
		iv_ucp_exp03 = (ImageView)findViewById(R.id.iv_ucp_exp03);
		iv_ucp_exp04 = (ImageView)findViewById(R.id.iv_ucp_exp04);
		iv_ucp_exp05 = (ImageView)findViewById(R.id.iv_ucp_exp05);
		iv_ucp_exp06 = (ImageView)findViewById(R.id.iv_ucp_exp06);
		iv_ucp_exp07 = (ImageView)findViewById(R.id.iv_ucp_exp07);
		iv_ucp_dep01 = (ImageView)findViewById(R.id.iv_ucp_dep01);
		iv_ucp_dep02 = (ImageView)findViewById(R.id.iv_ucp_dep02);
		iv_ucp_dep03 = (ImageView)findViewById(R.id.iv_ucp_dep03);
		iv_ucp_dep04 = (ImageView)findViewById(R.id.iv_ucp_dep04);
		iv_ucp_dep05 = (ImageView)findViewById(R.id.iv_ucp_dep05);
		iv_ucp_dep06 = (ImageView)findViewById(R.id.iv_ucp_dep06);
		iv_ucp_dep07 = (ImageView)findViewById(R.id.iv_ucp_dep07);
		iv_ucpg_back = (ImageView)findViewById(R.id.iv_ucpg_back);
		iv_ucpg_back.setOnClickListener(this);
		tv_ucpg_ensure = (TextView)findViewById(R.id.tv_ucpg_ensure);
		iv_ucp_exp01.setOnClickListener(this);
		iv_ucp_exp02.setOnClickListener(this);
		iv_ucp_exp03.setOnClickListener(this);
		iv_ucp_exp04.setOnClickListener(this);
		iv_ucp_exp05.setOnClickListener(this);
		iv_ucp_exp06.setOnClickListener(this);
		iv_ucp_exp07.setOnClickListener(this);
		iv_ucp_dep01.setOnClickListener(this);
		iv_ucp_dep02.setOnClickListener(this);
		iv_ucp_dep03.setOnClickListener(this);
		iv_ucp_dep04.setOnClickListener(this);
		iv_ucp_dep05.setOnClickListener(this);
		iv_ucp_dep06.setOnClickListener(this);
		iv_ucp_dep07.setOnClickListener(this);
		tv_ucpg_ensure.setOnClickListener(this);
	}

	/**
	 * Each non-null path from the record is appended to the server base from
	 * HttpConstant.getHttp() and loaded asynchronously into its slot; a null path leaves that
	 * slot's layout image unchanged.
	 */
	private void setImage() {
		if(res.getExp01() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp01(), iv_ucp_exp01, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp02() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp02(), iv_ucp_exp02, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp03() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp03(), iv_ucp_exp03, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp04() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp04(), iv_ucp_exp04, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp05() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp05(), iv_ucp_exp05, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp06() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp06(), iv_ucp_exp06, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getExp07() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getExp07(), iv_ucp_exp07, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep01() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep01(), iv_ucp_dep01, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep02() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep02(), iv_ucp_dep02, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep03() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep03(), iv_ucp_dep03, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep04() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep04(), iv_ucp_dep04, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep05() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep05(), iv_ucp_dep05, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep06() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep06(), iv_ucp_dep06, DisplayOptionsUtil.getProductImageOptions());
		}
		if(res.getDep07() != null){
			ImageLoader.getInstance().displayImage( HttpConstant.getHttp() + res.getDep07(), iv_ucp_dep07, DisplayOptionsUtil.getProductImageOptions());
		}
		
	}

	/**
	 * Maps each slot to a request tag: exp01..exp07 use 10..70 and dep01..dep07 use 100..700. The
	 * album request uses the tag itself and the camera request uses tag+1, so onActivityResult can
	 * tell both source and slot apart.
	 */
	@Override
	protected void OnClickView(View view) {
		// The base class handles the view first; this switch only adds the page's own actions.
		super.OnClickView(view);
		switch (view.getId()) {
		/**
		 * 返回键
		 */
		case R.id.iv_ucpg_back:
			finish();
			break;
		/**
		 * 单击获得选图片权限
		 */	
		case R.id.iv_ucp_exp01:
			initPopu(view, 10);
			break;
		case R.id.iv_ucp_exp02:
			initPopu(view, 20);
			break;
		case R.id.iv_ucp_exp03:
			initPopu(view, 30);
			break;
		case R.id.iv_ucp_exp04:
			initPopu(view, 40);
			break;
		case R.id.iv_ucp_exp05:
			initPopu(view, 50);
			break;
		// exp07 is checked before exp06 here, but each case only sets its own tag, so the order
		// has no effect.
		case R.id.iv_ucp_exp07:
			initPopu(view, 70);
			break;
		case R.id.iv_ucp_exp06:
			initPopu(view, 60);
			break;
		case R.id.iv_ucp_dep01:
			initPopu(view, 100);
			break;
		case R.id.iv_ucp_dep02:
			initPopu(view, 200);
			break;
		case R.id.iv_ucp_dep03:
			initPopu(view, 300);
			break;
		case R.id.iv_ucp_dep04:
			initPopu(view, 400);
			break;
		case R.id.iv_ucp_dep05:
			initPopu(view, 500);
			break;
		case R.id.iv_ucp_dep06:
			initPopu(view, 600);
			break;
		case R.id.iv_ucp_dep07:
			initPopu(view, 700);
			break;
		/**
		 * 确认修改按钮
		 */
		case R.id.tv_ucpg_ensure:
			// Collects, in slot order, only the slots that got a new picture. The name is the text
			// after the last "/", so ".../dir/exp01.png" gives "exp01.png". A tap after a failed
			// upload starts the lists again.
			fileNum = 0;
			filesList.clear();
			nameList.clear();
			// Walks the fourteen slots in index order, so the upload order follows exp01..exp07
			// then dep01..dep07, skipping slots left null.
			for(int i=0;i < files.length;i++){
				if(files[i] != null){
					fileNum++;
					filesList.add(files[i]);
					String name = files[i].toString().substring(files[i].toString().lastIndexOf("/") + 1,files[i].toString().length());
					nameList.add(name);
				}
			}
			// Arrays sized exactly to fileNum, so toArray fills them in place instead of
			// allocating new ones.
			File[] newFile = new File[fileNum];
			String[] newName = new String[fileNum];
			File[] newFilef = filesList.toArray(newFile);
			String[] newFileName = nameList.toArray(newName);
			// Uploads only when at least one slot changed; with none, a prompt is shown instead.
			// If getNetWork() returns false, nothing happens and no loading dialog appears.
			if(newFilef != null && newFileName != null && newFilef.length > 0){
				if(getNetWork()){
					// The loading dialog opened here is closed in both the failure and success
					// callbacks of getFileImageUtils.
					DialogUtil.createLoadingDialog(UsedCarPhotoEditActivity.this, "\u56fe\u7247\u4e0a\u4f20\u4e2d...");
					getFileImageUtils(newFilef,newFileName);
				}
			}else{
				ToastUtils.show(getApplicationContext(), "\u8bf7\u9009\u62e9\u9700\u8981\u4fee\u6539\u7684\u56fe\u7247\uff01");
			}
			break;
		// The popup buttons read slotTag, the tag stored by the last initPopu call. A result
		// therefore lands in the slot that was tapped last.
		case R.id.scene_camera_btn:
			cameraPopupwindow.dismiss();
			// For example, after tapping exp03 slotTag is 30, so the camera is started with 31 and
			// the album with 30.
			takePicture(slotTag+1);
			break;
		case R.id.scene_photo_btns:
			cameraPopupwindow.dismiss();
			openAlbum(slotTag);
			break;
		default:
			break;
		}
	}
	

	/**
	 * slotTag is overwritten before the popup appears, so only the most recent tap decides where
	 * the picture goes.
	 */
	private void initPopu(View view,int tag) {
		slotTag = tag;
		// A fresh popup per tap; the field keeps only the newest one, which the popup button cases
		// dismiss.
		cameraPopupwindow = new CameraPopupwindow(getApplicationContext(), this);
		// 显示窗口
		cameraPopupwindow.showAtLocation(view,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}
	/**
	 * 
	 * @Title:takePicture 
	 * @Description: 单击获得拍照权限
	 * @param requestCode
	 * @return void    返回类型 
	 */
	protected void takePicture(int requestCode) {
		// The camera is launched only when external storage is mounted, because setImageToFile
		// later writes the picture there. Otherwise it only logs, and no result ever comes back.
		if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
			// No output location is given, so the camera returns its image as a small Bitmap under
			// the "data" extra, which the odd-numbered cases read.
			Intent intentCamera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intentCamera, requestCode);
		}else{
			Log.e("\u62cd\u7167", "\u8bf7\u786e\u8ba4\u5df2\u7ecf\u63d2\u5165SD\u5361");
		}
	}
	/**
	 * 
	 * @Title:openAlbum 
	 * @Description: 调用本地相册
	 * @param requestCode
	 * @return void    返回类型 
	 */
	protected void openAlbum(int requestCode) {
		// Requests any image type; the chosen picture comes back as a content Uri in the intent
		// data, which the even-numbered cases open.
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, requestCode);
	 
	}
	
	/**
	 * A null intent, for example from a cancelled pick, shows a toast and returns before the
	 * switch. Each case then acts only on RESULT_OK, decodes the image, scales it with width and
	 * height 200 and hands it to setImageToFile with that slot's fixed file name and view.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			Log.d("data:====",data.toString());
		}else{
			ToastUtils.show(getApplicationContext(), "\u8fd4\u56de\u56fe\u7247\u4e3a\u7a7a");
			return;
		}
		// Codes follow the slot tags from OnClickView: tag values from the album, tag+1 from the
		// camera. Any other code falls through to default and is ignored.
		switch (requestCode) {
		/**
		 * 选择相册选新图片返回
		 */
		case 10:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					// The stream comes from the content resolver for the returned Uri; a failure
					// to open or decode is caught below and leaves the slot unchanged.
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[0],"exp01.png",iv_ucp_exp01);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片	           
			}
			break;
		/**
		 * 掉用相机拍新图片返回
		 */
		case 11:
			if(resultCode == RESULT_OK){
				try {
					Bundle extras = data.getExtras();
					System.out.println("-->>extras:"+extras);
					// The camera thumbnail is read as the "data" extra; a missing extras bundle
					// throws and is caught, so the slot stays as it was.
					Bitmap bitmap = (Bitmap) extras.get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap,200,200);
					System.out.println("-->>bitmap:"+bitmap);
					setImageToFile(newbitmap,files[0],"exp01.png",iv_ucp_exp01);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 20 and 21 are the album and camera returns for exp02, saved as exp02.png and
		// stored at index 1.
		case 20:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[1],"exp02.png",iv_ucp_exp02);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 21:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[1],"exp02.png",iv_ucp_exp02);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 30 and 31 fill exp03, index 2.
		case 30:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[2],"exp03.png",iv_ucp_exp03);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 31:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[2],"exp03.png",iv_ucp_exp03);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 40 and 41 fill exp04, index 3; only here the resolver is fetched inside the try,
		// which changes nothing in the outcome.
		case 40:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				try {
					ContentResolver cr = this.getContentResolver();
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[3],"exp04.png",iv_ucp_exp04);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			
			break;
		case 41:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[3],"exp04.png",iv_ucp_exp04);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 50 and 51 fill exp05, index 4.
		case 50:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[4],"exp05.png",iv_ucp_exp05);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 51:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[4],"exp05.png",iv_ucp_exp05);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 60 and 61 fill exp06, index 5.
		case 60:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[5],"exp06.png",iv_ucp_exp06);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 61:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[5],"exp06.png",iv_ucp_exp06);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}	
			break;
		// Codes 70 and 71 fill exp07, index 6, the last exp slot.
		case 70:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[6],"exp07.png",iv_ucp_exp07);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 71:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[6],"exp07.png",iv_ucp_exp07);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 100 and 101 start the dep slots: dep01 is index 7, right after the seven exp
		// slots.
		case 100:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[7],"dep01.png",iv_ucp_dep01);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 101:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[7],"dep01.png",iv_ucp_dep01);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 200 and 201 fill dep02, index 8.
		case 200:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[8],"dep02.png",iv_ucp_dep02);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 201:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[8],"dep02.png",iv_ucp_dep02);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 300 and 301 fill dep03, index 9.
		case 300:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[9],"dep03.png",iv_ucp_dep03);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 301:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[9],"dep03.png",iv_ucp_dep03);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 400 and 401 fill dep04, index 10.
		case 400:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[10],"dep04.png",iv_ucp_dep04);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 401:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[10],"dep04.png",iv_ucp_dep04);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 500 and 501 fill dep05, index 11.
		case 500:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[11],"dep05.png",iv_ucp_dep05);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 501:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[11],"dep05.png",iv_ucp_dep05);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 600 and 601 fill dep06, index 12.
		case 600:
			if(resultCode == RESULT_OK){
				
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[12],"dep06.png",iv_ucp_dep06);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 601:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[12],"dep06.png",iv_ucp_dep06);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		// Codes 700 and 701 fill dep07, index 13, the last slot of the fourteen-entry arrays.
		case 700:
			if(resultCode == RESULT_OK){
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
		           try {
					Bitmap newbitmap = ImageUtils.scaleImg(BitmapFactory.decodeStream(cr.openInputStream(uri)), 200, 200);
					setImageToFile(newbitmap,files[13],"dep07.png",iv_ucp_dep07);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片		           
			}
			break;
		case 701:
			if(resultCode == RESULT_OK){
				try {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					Bitmap newbitmap = ImageUtils.scaleImg(bitmap, 200, 200);
					setImageToFile(newbitmap,files[13],"dep07.png",iv_ucp_dep07);
				} catch (Exception e) {
					e.printStackTrace();
				}  // 显示图片			
			}
			break;
		
		default:
			break;
		}
	}

	/**
	 * 
	 * @Title:setImageToFile 
	 * @Description: 拍照/相册获得图片后存图片到文件中
	 * @param bitmap
	 * @param file
	 * @param name
	 * @param iv
	 * @return void    返回类型 
	 */
	private void setImageToFile(Bitmap bitmap,File file,String name,ImageView iv) {
		// Writes the bitmap to a fixed path, shows it in the slot, and only then records the file,
		// so any exception leaves that slot's files entry unchanged and it is not uploaded.
		try {
			String sdCard = Environment.getExternalStorageDirectory()
					.toString();
			// The same folder is rebuilt in getFileImageUtils and getFileUtils, so those methods
			// find these files by name alone.
			File dir = new File(sdCard + "/" + "dir");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The name fixes the path: picking twice for one slot overwrites the same file, so
			// each slot has at most one file.
			File myFile = new File(dir.getAbsolutePath(),name);
			if(!myFile.exists()){
				myFile.createNewFile();
			}
			// The output stream replaces any earlier contents, so a re-picked image fully
			// overwrites the previous one.
			FileOutputStream fis = new FileOutputStream(myFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fis);// 把数据写入文件
			fis.close();
			// The slot shows the scaled picture at once, before any upload takes place.
			iv.setImageBitmap(bitmap);
			// Fixed slot index order: exp01..exp07 map to 0..6 and dep01..dep07 map to 7..13. The
			// ensure button reads files in this order.
			if(name.equals("exp01.png")){
				files[0] = myFile;
				bitmaps[0] = bitmap;
			}
			if(name.equals("exp02.png")){
				files[1] = myFile;
				bitmaps[1] = bitmap;
			}
			if(name.equals("exp03.png")){
				files[2] = myFile;
				bitmaps[2] = bitmap;
			}
			if(name.equals("exp04.png")){
				files[3] = myFile;
				bitmaps[3] = bitmap;
			}
			if(name.equals("exp05.png")){
				files[4] = myFile;
				bitmaps[4] = bitmap;
			}
			if(name.equals("exp06.png")){
				files[5] = myFile;
				bitmaps[5] = bitmap;
			}
			if(name.equals("exp07.png")){
				files[6] = myFile;
				bitmaps[6] = bitmap;
			}
			if(name.equals("dep01.png")){
				files[7] = myFile;
				bitmaps[7] = bitmap;
			}
			if(name.equals("dep02.png")){
				files[8] = myFile;
				bitmaps[8] = bitmap;
			}
			if(name.equals("dep03.png")){
				files[9] = myFile;
				bitmaps[9] = bitmap;
			}
			if(name.equals("dep04.png")){
				files[10] = myFile;
				bitmaps[10] = bitmap;
			}
			if(name.equals("dep05.png")){
				files[11] = myFile;
				bitmaps[11] = bitmap;
			}
			if(name.equals("dep06.png")){
				files[12] = myFile;
				bitmaps[12] = bitmap;
			}
			if(name.equals("dep07.png")){
				files[13] = myFile;
				bitmaps[13] = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 
	 * @Title:getFileImageUtils 
	 * @Description: 将图片上传至服务器
	 * @param files
	 * @param names
	 * @return void    返回类型 
	 */
private void getFileImageUtils(File[] files,String[] names) {
		
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", HttpConstant.COOKIE);
		params.addBodyParameter("bi01",res.getBi01());
        String sdCard = Environment.getExternalStorageDirectory().toString();  
		File dir = new File(sdCard + "/" + "dir");
		if (!dir.exists()) {
			dir.mkdirs();
		}
        // Rebuilds each file as dir plus its name; because setImageToFile wrote to the same folder
        // with the same names, these point to the same paths as the files argument.
        File[] dirFileArray = new File[names.length];  
        List<File> dirFiles = new ArrayList<File>();  
        if(names != null){
        	for(int i = 0;i < names.length;i++)
    		{
    			File dirFile = new File(dir,names[i]);
    			dirFiles.add(dirFile);
    		}
        }
		File[] newFile = dirFiles.toArray(dirFileArray); 
		// Only logs the incoming paths; the upload itself uses newFile.
		for(int i = 0; i < files.length;i++){
			
			Log.d("=======",files[i].toString());
		}
		// 以不带扩展名的文件名作为上传字段名
		for(int j = 0; j < newFile.length;j++){
			// For a path whose only dot is the extension, such as .../dir/dep03.png, the field
			// name becomes dep03.
			String filename = newFile[j].toString().substring(newFile[j].toString().lastIndexOf("/") + 1, newFile[j].toString().indexOf("."));
			params.addBodyParameter(filename,newFile[j]);
		}
        
        // Posts the multipart body, with the Cookie header and bi01, to the server base plus the
        // picture-setting path.
        client.send(HttpRequest.HttpMethod.POST, HttpConstant.getHttp()+ HttpConstant.URL_MALL2CAR_SET_PIC, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException e, String msg) {
				// On failure the message is shown and the dialog closed while the page stays open,
				// so the user can tap ensure again.
				ToastUtils.show(getApplicationContext(), msg);
				DialogUtil.dismissDialog(UsedCarPhotoEditActivity.this);
			}
			
			 @Override  
		     public void onSuccess(ResponseInfo<String> responseInfo) {  
				 // On success the page closes, so the edited slots are not kept.
				 tv_ucpg_ensure.setClickable(true);
	            System.out.println("\u4e0a\u4f20\u8fd4\u56de\u6570\u636e\u4e3a\uff1a"+responseInfo.result);  
	            ToastUtils.show(getApplicationContext(), "\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
	            finish();
	            DialogUtil.dismissDialog(UsedCarPhotoEditActivity.this);
	         }
		});
	}
	/**
	 * 
	 * @Title:getFileUtils
	 * @Description: 将图片上传至服务器
	 * @param files
	 * @param names
	 * @return void    返回类型 
	 */
	private void getFileUtils(File[] files,String[] names) {
		// Alternate uploader using FileUploadUtil with maps instead of RequestParams; it rewrites
		// each file before sending and judges success from the response text.
		Map<String, String> params = new HashMap<String, String>(); 
		Map<String, File> imageFile = new HashMap<String, File>();
		params.clear();
		
		params.put("bi01",res.getBi01());
		imageFile.clear();
		
		
        String sdCard = Environment.getExternalStorageDirectory().toString();  
		File dir = new File(sdCard + "/" + "dir");
		if (!dir.exists()) {
			dir.mkdirs();
		}
        // Same path rebuild as in getFileImageUtils: one File per name under the external storage
        // "dir" folder.
        File[] dirFileArray = new File[names.length];  
        List<File> dirFiles = new ArrayList<File>();  
        if(names != null){
        	for(int i = 0;i < names.length;i++)
    		{
    			File dirFile = new File(dir,names[i]);
    			dirFiles.add(dirFile);
    		}
        }
		File[] newFile = dirFiles.toArray(dirFileArray); 
		for(int i = 0; i < files.length;i++){
			
			Log.d("=======",files[i].toString());
		}
		// 读取图片后以低质量重新压缩写回原文件
		try {
			// Bounded by files but reads newFile, so files and names must be the same length. One
			// try wraps the whole loop, so an exception on one file skips the rewrite of the rest
			// while the upload below still runs.
			for(int j = 0; j < files.length;j++){
				ByteArrayOutputStream bos=new ByteArrayOutputStream();    
	            FileInputStream fis = new FileInputStream(newFile[j]);      
	            byte[] buf=new byte[2048];     
	            int len=0;     
	            // Reads the whole file into memory in 2048-byte chunks before decoding, so the
	            // file can be reopened for writing afterwards.
	            while((len=fis.read(buf))!=-1){     
	                bos.write(buf,0,len);     
	            }   
	            byte[] bytes = bos.toByteArray();
	            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	            
	            if(!newFile[j].exists()){
	            	newFile[j].createNewFile(); 
	            }
	            FileOutputStream fos=new FileOutputStream(newFile[j]);    
	            // Writes the decoded bitmap back over the same file as PNG with quality 10.
	            bitmap.compress(Bitmap.CompressFormat.PNG,10, fos);    
	            fos.flush();    
	            fos.close();    
	            bos.close();      
	            fis.close();      
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
 
		
		
		// Keys each file by its name before the first dot, as in getFileImageUtils; names are
		// unique per slot, so no key is overwritten.
		for(int j = 0; j < newFile.length;j++){
			String filename = newFile[j].toString().substring(newFile[j].toString().lastIndexOf("/") + 1, newFile[j].toString().indexOf("."));
			imageFile.put(filename,newFile[j]);
		}
        
        FileUploadUtil.uploadImg(HttpConstant.getHttp()+ HttpConstant.URL_MALL2CAR_SET_PIC, imageFile, getApplicationContext(), params, new FileUploadUtil.ResultCall() {
			
			@Override
			public void onResultCall(String result) {
				tv_ucpg_ensure.setClickable(true);
	            System.out.println("\u4e0a\u4f20\u8fd4\u56de\u6570\u636e\u4e3a\uff1a"+result);  
	            // Only the exact text "True" counts as success and closes the page; any other
	            // reply, including null, is shown as a toast and the page stays.
	            if(result != null &&  result.equals("True")){
	            	ToastUtils.show(getApplicationContext(), "\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
	            	finish();  
	            }else{
	            	ToastUtils.show(getApplicationContext(), result);
	            }
	            DialogUtil.dismissDialog(UsedCarPhotoEditActivity.this);
			}
		});
	}
}
