/*
 * Sets up the app and holds state shared across screens. onCreate records the singleton,
 * initialises the global ImageLoader and creates the persistent cookie store. Static fields carry
 * the user phone, the captured image, the brand series list, the city list and the update flag
 * from one screen to another. Screens register with addActivity and are closed one at a time by
 * delActivityList, or all at once by exitActivity. The activity list and the directory paths are
 * instance fields, so callers reach them through getInstance.
 */
package com.lannotor.usedcars.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lannotor.usedcars.entity.CarBrandEntity;
import com.lannotor.usedcars.entity.ImageFileEntity;
import com.lannotor.usedcars.entity.ProvinceEntity;
import com.lannotor.usedcars.utils.PersistentCookieStore;
import com.lannotor.usedcars.utils.image.HttpClientImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SmallUsedCarsApplication  extends Application{

	/**
	 * Assigned first in onCreate, so once the process has started, getInstance returns the object
	 * the framework created.
	 */
	private static SmallUsedCarsApplication instance = null;
	
	
	private static String user_phone; //记录注册的车主用户测手机号
	
	public static ImageFileEntity imageFile;//记录拍照图片和裁剪返回的图片
	//保存车系
	public static ArrayList<CarBrandEntity.Result.Res> cbres;
	
	public static List<ProvinceEntity.Result.Res.City> citys;
	
	public static ArrayList<CarBrandEntity.Result.Res> getCbres() {
		return cbres;
	}

	public static void setCbres(ArrayList<CarBrandEntity.Result.Res> cbres) {
		SmallUsedCarsApplication.cbres = cbres;
	}

	/**Cookie管理*/
	public static PersistentCookieStore persistentCookieStore;
	
	/**
	 * Selects the exitActivity branch; when false, the exit also calls System.gc() after finishing
	 * the activities.
	 */
	public static boolean ISAPPUPDATE = false;
	
	public static String sign_encry; //提示框的指纹密码
	
	public static Context applicationContext;
	
	//文件夹
	public String mAppDir;
	
	public String mPicturesDir;
	
	public String mVoicesDir;
	
	public String mVideosDir;
	
	public String mFilesDir;
	
	/**
	 * The ImageLoader is initialised here, before any screen can ask for an image, because the
	 * library needs init before its first use.
	 */
	public void onCreate() {
		instance = this;
		initImageLoader(getApplicationContext());
		persistentCookieStore = new PersistentCookieStore(getApplicationContext());
		super.onCreate();
        SmallUsedCarsApplication.applicationContext = this;
	}
	
	
	/**
	 * Resolves app-specific external directories for the root, pictures, music, movies and
	 * downloads, creates any that are missing and stores their absolute paths; the m*Dir fields
	 * stay null until this runs.
	 */
	private void initAppDir(){
		File appDir = getExternalFilesDir(null);
		if(!appDir.exists())appDir.mkdirs();
		mAppDir = appDir.getAbsolutePath();
		
		File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if(!picturesDir.exists())picturesDir.mkdirs();
		mPicturesDir = picturesDir.getAbsolutePath();
		
		File voicesDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
		if(!voicesDir.exists())voicesDir.mkdirs();
		mVoicesDir = voicesDir.getAbsolutePath();
		
		File videosDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		if(!videosDir.exists())videosDir.mkdirs();
		mVideosDir = videosDir.getAbsolutePath();
		
		File filesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if(!filesDir.exists())filesDir.mkdirs();
		mFilesDir = filesDir.getAbsolutePath();
	}

	public static String getUser_phone() {
		return user_phone;
	}

	public static void setUser_phone(String user_phone) {
		SmallUsedCarsApplication.user_phone = user_phone;
	}


	public static ImageFileEntity getImageFile() {
		return imageFile;
	}

	public static void setImageFile(ImageFileEntity imageFile) {
		SmallUsedCarsApplication.imageFile = imageFile;
	}
	
	
	
	public static List<ProvinceEntity.Result.Res.City> getCitys() {
		return citys;
	}

	public static void setCitys(List<ProvinceEntity.Result.Res.City> citys) {
		SmallUsedCarsApplication.citys = citys;
	}

	/**
	 * Uses three loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3). LIFO order loads the
	 * most recently requested image first. Only one size per image is cached, in a weak-reference
	 * memory cache that the collector may clear.
	 */
	public static void initImageLoader(Context context){
		//创建ImageLoader配置参数
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.threadPoolSize(3)
		.imageDownloader(new HttpClientImageDownloader(context))
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.memoryCache(new WeakMemoryCache())
		.build();
		//Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(configuration);
		
	}
	
	/**
	 * Builds a new object with new only when onCreate has not run yet; otherwise it returns the
	 * instance stored there.
	 */
	public static SmallUsedCarsApplication getInstance(){
		if(instance==null){
			instance = new SmallUsedCarsApplication();
		}
		return instance;
	}
	
	
	
	/**
	 * A plain ArrayList, so duplicates are kept in registration order, and finished activities
	 * stay listed until delActivityList removes them.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();
	
	/**
	 * Returns the live list, not a copy, so changes a caller makes are seen by the exit methods.
	 */
	public List<Activity> getActivityList(){
		if (activityList != null)
			return activityList;
		else 
			return activityList;
	}
	
	/**
	 * @Title: delActivityList
	 * @Description: 删除指定的Activity页面.
	 * @param activity
	 */
	public void delActivityList(Activity activity){
		// Finishes the activity first and then drops it from the list; a null argument does
		// nothing.
		if(activityList != null && activity != null){
			activity.finish();
			activityList.remove(activity);
		}
	}
	
	
	/**
	 * @Title: addActivity 
	 * @Description: 添加Activity页面到list中
	 * @param acitvity
	 */
	public  void addActivity(Activity acitvity){
		// Skips null, but an activity added twice is listed twice.
		if (acitvity!=null) {
			activityList.add(acitvity);
		}
	}
	
	/**
	 * @Title: exitActivity 
	 * @Description: Activity页面退出..
	 * @param context
	 */
	public void exitActivity(Context context) {
		// Both branches finish every non-null registered activity and swallow any exception from
		// the loop; the list itself is not cleared.
		if(ISAPPUPDATE){
		try {
			for (Activity activity : activityList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
		}
		}else{
			try {
				for (Activity activity : activityList) {
					if (activity != null)
						activity.finish();
				}
			} catch (Exception e) {
			} finally {
				// Runs even when finishing threw, and requests a collection once the activities
				// have been released.
				System.gc();
			}
		}
	}
}
