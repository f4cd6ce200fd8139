/*
 * Loads one of the user's published used-car listings into an editable form, lets the user change
 * it, and sends the edited listing back to the server. The listing arrives as the "EDIT_KEY"
 * extra, and its bi01 keys both the detail request (code 256) and the save request (code 257);
 * mHandler tells the two JSON-RPC replies apart by msg.what. Pickers return values in two ways:
 * color and the more-info block come through onActivityResult, while brand and the two year-month
 * dates come as EventBus events. For that reason the activity stays registered from onCreateMethod
 * until onDestroyMethod. A successful save opens the main screen and closes this screen and the
 * release list.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.CarInfoEntity;
import com.lannotor.usedcars.entity.CarParamMoreInfoEntity;
import com.lannotor.usedcars.entity.EditReleaseEntity;
import com.lannotor.usedcars.entity.MineReleaseEntity;
import com.lannotor.usedcars.event.EventBrand;
import com.lannotor.usedcars.event.EventCarBuyTime;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.AbAppManager;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ParseUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.image.DisplayOptionsUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;

/**
 * 编辑发布
 */
@SuppressLint("HandlerLeak")
public class EditReleaseActivity extends BaseActivity {

    private ImageView iv_usedcar_attorn_back;
    private ImageView iv_usedcar_attorn_photograph;
    private Button btn_usedcar_attorn_cancel, btn_usedcar_attorn_upload;
    private EditText et_usedcar_attorn_travel, et_usedcar_attorn_explanation;
    private EditText et_usedcar_attorn_price, et_usedcar_attorn_name;
    private EditText et_usedcar_attorn_bi06, et_usedcar_attorn_bi16;
    private TextView tv_usedcar_attorn_brand, tv_usedcar_attorn_color, tv_usedcar_attorn_moreinfo;
    private TextView tv_usedcar_attorn_firsttime, tv_usedcar_attorn_bi25;
    private EditText et_usedcar_attorn_phone;

    private LinearLayout ll_usedcar_attorn_brand, ll_usedcar_attorn_color, ll_usedcar_attorn_firsttime;
    private LinearLayout ll_usedcar_attorn_moreinfo, ll_usedcar_attorn_bi25;
    private ImageView iv_usedcar_attorn_camera_img;

    private int requestCode0 = 256;// 获取编辑发布前信息
    private int requestCode1 = 257;// 保存发布后信息
    /**
     * Extra vehicle parameters returned by the more-info screen with result code 102; it stays
     * null until that screen has returned, and it is passed as is into the save request.
     */
    private CarParamMoreInfoEntity carParamMoreInfoEntity;
    private CarInfoEntity carInfo;// 获取车辆信息详情
    private CarInfoEntity.Result.Res resinfo;// 车辆详细信息实体类
    private MineReleaseEntity.Result.res ress;// 车辆列表实体
    /**
     * Seeded from bi12 of the loaded listing in setText and replaced by each EventBrand, so it
     * holds the brand alone rather than the text shown in the brand field.
     */
    private String brand_name;// 品牌名称

    @Override
    protected void onCreateMethod(SharedPreferences preferences, FragmentManager fragmentManager, Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_release);
        // Registration has to happen before any picker can be opened, so that its events reach the
        // onEventMainThread methods; onDestroyMethod undoes it.
        EventBus.getDefault().register(this);
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This dialog stays up until mHandler gets the code-256 reply, where both the error branch
        // and the success branch dismiss it.
        DialogUtil.createLoadingDialog(this, "加载中...").show();

        // The listing picked on the previous screen; only its bi01 is used here, first to fetch
        // the full details and later to name the listing in the save.
        ress = (MineReleaseEntity.Result.res) getIntent().getSerializableExtra("EDIT_KEY");
        // Views have to be bound before the request is sent, because the reply's setText writes
        // into them.
        initView();
        // 获取编辑发布前的信息
        getCarInfo_Detailed(ress.getBi01());
    }

    private void initView() {
        ll_usedcar_attorn_brand = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_brand);
        ll_usedcar_attorn_color = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_color);
        ll_usedcar_attorn_firsttime = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_firsttime);
        ll_usedcar_attorn_moreinfo = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_moreinfo);
        ll_usedcar_attorn_bi25 = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_bi25);

        iv_usedcar_attorn_back = (ImageView) findViewById(R.id.iv_usedcar_attorn_back);
        iv_usedcar_attorn_photograph = (ImageView) findViewById(R.id.iv_usedcar_attorn_photograph);
        iv_usedcar_attorn_camera_img = (ImageView) findViewById(R.id.iv_usedcar_attorn_camera_img);
        btn_usedcar_attorn_cancel = (Button) findViewById(R.id.btn_usedcar_attorn_cancel);
        btn_usedcar_attorn_upload = (Button) findViewById(R.id.btn_usedcar_attorn_upload);

        tv_usedcar_attorn_brand = (TextView) findViewById(R.id.tv_usedcar_attorn_brand);
        tv_usedcar_attorn_color = (TextView) findViewById(R.id.tv_usedcar_attorn_color);
        tv_usedcar_attorn_firsttime = (TextView) findViewById(R.id.tv_usedcar_attorn_firsttime);
        tv_usedcar_attorn_moreinfo = (TextView) findViewById(R.id.tv_usedcar_attorn_moreinfo);

        et_usedcar_attorn_travel = (EditText) findViewById(R.id.et_usedcar_attorn_travel);
        et_usedcar_attorn_explanation = (EditText) findViewById(R.id.et_usedcar_attorn_explanation);
        et_usedcar_attorn_price = (EditText) findViewById(R.id.et_usedcar_attorn_price);
        et_usedcar_attorn_name = (EditText) findViewById(R.id.et_usedcar_attorn_name);
        et_usedcar_attorn_phone = (EditText) findViewById(R.id.et_usedcar_attorn_phone);
        et_usedcar_attorn_bi06 = (EditText) findViewById(R.id.et_usedcar_attorn_bi06);
        et_usedcar_attorn_bi16 = (EditText) findViewById(R.id.et_usedcar_attorn_bi16);
        tv_usedcar_attorn_bi25 = (TextView) findViewById(R.id.tv_usedcar_attorn_bi25);

        ll_usedcar_attorn_brand = (LinearLayout) findViewById(R.id.ll_usedcar_attorn_brand);

        et_usedcar_attorn_travel.setCursorVisible(false);
        et_usedcar_attorn_explanation.setCursorVisible(false);
        et_usedcar_attorn_price.setCursorVisible(false);
        et_usedcar_attorn_name.setCursorVisible(false);
        et_usedcar_attorn_phone.setCursorVisible(false);
        et_usedcar_attorn_bi06.setCursorVisible(false);
        et_usedcar_attorn_bi16.setCursorVisible(false);

        // The brand text opens the brand picker with request code 1, while the brand row opens it
        // without asking for a result; in both cases this screen reads the chosen brand only from
        // an EventBrand, because onActivityResult handles code 1 only as a color.
        tv_usedcar_attorn_brand.setOnClickListener(this);
        ll_usedcar_attorn_brand.setOnClickListener(this);
        ll_usedcar_attorn_color.setOnClickListener(this);

        ll_usedcar_attorn_firsttime.setOnClickListener(this);
        ll_usedcar_attorn_moreinfo.setOnClickListener(this);
        iv_usedcar_attorn_back.setOnClickListener(this);
        iv_usedcar_attorn_photograph.setOnClickListener(this);

        btn_usedcar_attorn_cancel.setOnClickListener(this);
        btn_usedcar_attorn_upload.setOnClickListener(this);
        iv_usedcar_attorn_camera_img.setOnClickListener(this);
        ll_usedcar_attorn_bi25.setOnClickListener(this);
    }

    @Override
    protected void OnClickView(View v) {
        super.OnClickView(v);
        // Each case matches one view id bound in initView; back and cancel both close the screen
        // without saving anything.
        switch (v.getId()) {
            case R.id.iv_usedcar_attorn_back:
                EditReleaseActivity.this.finish();
                break;
            case R.id.iv_usedcar_attorn_camera_img: // 照相机图标
                // resinfo is the detail record set by the code-256 reply, so it is still null if
                // the camera icon is tapped before that reply arrives.
                Intent intent_image = new Intent(getApplicationContext(), UsedCarPhotoEditActivity.class);
                Bundle bundle_image = new Bundle();
                bundle_image.putSerializable("UsedCarPhotoEditActivity", resinfo);
                intent_image.putExtras(bundle_image);
                startActivity(intent_image);
                break;
            case R.id.ll_usedcar_attorn_brand:// 点击品牌车款
                Intent intent_ucb = new Intent(getApplicationContext(), UsedCarBrandActivity.class);
                startActivity(intent_ucb);
                break;
            case R.id.tv_usedcar_attorn_brand:
                Intent intent = new Intent(getApplicationContext(), UsedCarBrandActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Shares request code 1 with the brand text; onActivityResult accepts the result only
            // when its result code is 101 and reads it from the "color" extra.
            case R.id.ll_usedcar_attorn_color:// 点击颜色
                Intent intent_color = new Intent(getApplicationContext(), UsedCarColorListActivity.class);
                startActivityForResult(intent_color, 1);
                break;
            // This year picker and the annual-inspection picker below both report their choice as
            // an EventCarBuyTime event, and the event names the class that sent it.
            case R.id.ll_usedcar_attorn_firsttime:
                Intent intent_time = new Intent(getApplicationContext(), UsedCarBuyTimeYearActivity.class);
                startActivity(intent_time);
                break;
            case R.id.ll_usedcar_attorn_bi25:// 年检
                Intent intent_annual = new Intent(getApplicationContext(), UsedCarAnnualYearActivity.class);
                startActivity(intent_annual);
                break;
            // Passes the loaded details so the more-info screen can start from them; result code
            // 102 brings back a CarParamMoreInfoEntity.
            case R.id.ll_usedcar_attorn_moreinfo:
                Intent intent_moreinfo = new Intent(getApplicationContext(), UsedCarAttornMoreInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("key_Value", resinfo);
                intent_moreinfo.putExtras(b);
                startActivityForResult(intent_moreinfo, 2);
                break;
            case R.id.btn_usedcar_attorn_cancel:
                EditReleaseActivity.this.finish();
                break;
            case R.id.btn_usedcar_attorn_upload:// 提交
                // Required fields are checked in order, and the first empty one shows a toast and
                // breaks out of the switch, so nothing is sent; explanation, bi06, bi16 and bi25
                // are not required, and bi06, bi16 and bi25 are sent untrimmed.
                String design_value = tv_usedcar_attorn_brand.getText().toString().trim();
                String color = tv_usedcar_attorn_color.getText().toString().trim();
                String firsttime = tv_usedcar_attorn_firsttime.getText().toString().trim();
                String travel = et_usedcar_attorn_travel.getText().toString().trim();
                String explanation = et_usedcar_attorn_explanation.getText().toString().trim();
                String bi06 = et_usedcar_attorn_bi06.getText().toString();
                String bi16 = et_usedcar_attorn_bi16.getText().toString();
                String bi25 = tv_usedcar_attorn_bi25.getText().toString();
                String price = et_usedcar_attorn_price.getText().toString().trim();
                String name = et_usedcar_attorn_name.getText().toString().trim();
                String phone = et_usedcar_attorn_phone.getText().toString().trim();
                if (TextUtils.isEmpty(design_value)) {
                    ToastUtils.show(getApplicationContext(), "请输入品牌名称！");
                    break;
                }
                if (TextUtils.isEmpty(color)) {
                    ToastUtils.show(getApplicationContext(), "请输入颜色！");
                    break;
                }
                if (TextUtils.isEmpty(firsttime)) {
                    ToastUtils.show(getApplicationContext(), "请选择上牌时间！");
                    break;
                }
                if (TextUtils.isEmpty(travel)) {
                    ToastUtils.show(getApplicationContext(), "请输入行驶里程！");
                    break;
                }
                // A lone decimal point, or a price that parses to 0, is rejected the same as an
                // empty one.
                if (TextUtils.isEmpty(price) || price.equals(".") || (Double.parseDouble(price) == 0)) {
                    ToastUtils.show(getApplicationContext(), "请输入价格！");
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getApplicationContext(), "请输入联系人！");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getApplicationContext(), "请输入电话号码！");
                    break;
                }
                // 请求网络
                if (getNetWork()) {
                    DialogUtil.createLoadingDialog(this, "加载中...").show();
                    // brand_name is the saved brand until an EventBrand on this screen replaces it,
                    // while design_value is the full "brand serial design" text shown in the field.
                    getCarInfo_Save(brand_name, design_value, color, firsttime, travel, explanation, bi06, bi16, bi25,
                            ParseUtil.ParseDoubleNoRoundPoint(price), name, phone, ress.getBi01());
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取编辑发布前信息
     */
    public void getCarInfo_Detailed(String bi01) {
        // The reply is delivered to mHandler under requestCode0; if building the parameters throws
        // a JSONException, the exception is only printed and the task is never created.
        try {
            new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()
                    + HttpConstant.URL_MALL2CAR_GETINFO, "call", JsonParams.getParams_UserCarInfo_Detailed(bi01))
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存发布后信息
     */
    public void getCarInfo_Save(String brand, String design_value, String color, String firsttime, String travel,
            String bi19, String bi06, String bi16, String bi25, double price, String name, String phone, String bi01) {
        // Works like the detail request but uses requestCode1; carParamMoreInfoEntity follows the
        // form fields and is null if the more-info screen never returned.
        try {
            new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode1, HttpConstant.getHttp()
                    + HttpConstant.URL_MALL2CAR_EDITINFO, "call", JsonParams.setUser_Release(brand, design_value,
                    color, firsttime, travel, bi19, bi06, bi16, bi25, price, name, phone, bi01, carParamMoreInfoEntity))
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves both requests: msg.obj is cast to the raw reply string, and msg.what,
     * compared with the two request codes, picks the branch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            if (msg.what == requestCode0) {
                System.out.println("编辑发布前信息返回数据为：" + result);
                if (GsonUtil.isError(result)) {
                    String errorInfo = GsonUtil.Error(result);
                    ToastUtils.show(getApplicationContext(), errorInfo);
                    DialogUtil.dismissDialog(EditReleaseActivity.this);
                } else {
                    DialogUtil.dismissDialog(EditReleaseActivity.this);
                    carInfo = GsonUtil.jsonToBean(result, CarInfoEntity.class);
                    // When the flag is false nothing is filled in; the dialog is already
                    // dismissed, so the form stays as it was laid out.
                    if (carInfo.getResult().getFlag()) {
                        List<CarInfoEntity.Result.Res> ress = carInfo.getResult().getRes();
                        // Each entry overwrites resinfo and the form in turn, so when there are
                        // several entries the last one wins; an empty list leaves resinfo null and
                        // the form blank.
                        for (CarInfoEntity.Result.Res res : ress) {
                            resinfo = res;
                            setText(res);
                        }
                    }
                }
            } else if (msg.what == requestCode1) {
                System.out.println("编辑发布后信息返回数据为：" + result);
                if (GsonUtil.isError(result)) {
                    String errorInfo = GsonUtil.Error(result);
                    ToastUtils.show(getApplicationContext(), errorInfo);
                    DialogUtil.dismissDialog(EditReleaseActivity.this);
                } else {
                    EditReleaseEntity editReleaseEntity = GsonUtil.jsonToBean(result, EditReleaseEntity.class);
                    // The info toast appears for either flag. A save the server did not take keeps
                    // this screen and its edits; a saved one jumps to the main screen and closes this
                    // and the release list.
                    ToastUtils.show(getApplicationContext(), editReleaseEntity.getResult().getInfo());
                    if (!editReleaseEntity.getResult().getFlag()) {
                        DialogUtil.dismissDialog(EditReleaseActivity.this);
                        return;
                    }
                    // 跳转到主页
                    Intent intent = new Intent(getApplicationContext(), MainUsedCarsActivity.class);
                    EditReleaseActivity.this.startActivity(intent);

                    AbAppManager.getAbAppManager().finishActivity(EditReleaseActivity.class, MineReleaseActivity.class);
                    DialogUtil.dismissDialog(EditReleaseActivity.this);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is shared by the brand text and the color row, and only result code 101
        // with a "color" extra is read; request code 2 is the more-info screen, whose result code
        // 102 replaces carParamMoreInfoEntity and shows its bp01 in the row. Any other result code
        // leaves the form unchanged.
        if (requestCode == 1) {
            if (resultCode == 101) {
                String result = data.getStringExtra("color");
                tv_usedcar_attorn_color.setText(result);
            }
        } else if (requestCode == 2) {
            if (resultCode == 102) {
                carParamMoreInfoEntity = (CarParamMoreInfoEntity) data
                        .getSerializableExtra("carParamMoreInfoEntity");
                tv_usedcar_attorn_moreinfo.setText(carParamMoreInfoEntity.getBp01());
            }
        }
    }

    /**
     * 上牌时间、年检时间
     */
    public void onEventMainThread(EventCarBuyTime event) {
        // Two senders share this event type and are told apart by class name: the registration
        // date is shown as year, a space, then month, while the inspection date joins them with no
        // space. So year 2015 with month 3 gives "2015 3" in one field and "20153" in the other,
        // and events from any other class are ignored.
        if (event.getClassName().equals("UsedCarBuyTimeMonthActivity")) {
            tv_usedcar_attorn_firsttime.setText(event.getCbYear() + " " + event.getCbMonth());
        } else if (event.getClassName().equals("UsedCarAnnualMonthActivity")) {
            tv_usedcar_attorn_bi25.setText(String.valueOf(event.getCbYear()) + event.getCbMonth());
        }
    }

    /**
     * 品牌车款
     */
    public void onEventMainThread(EventBrand event) {
        // The field shows the brand, serial and design names separated by spaces, but brand_name
        // keeps only the brand for the save request.
        brand_name = event.getBrand_name();
        tv_usedcar_attorn_brand.setText(event.getBrand_name() + " " + event.getSerial_name() + " "
                + event.getDesign().getDesign_name());
    }

    // 给控件设置值
    private void setText(CarInfoEntity.Result.Res res) {

        // exp01 is appended to HttpConstant.getHttp() to form the image address; when it is null
        // the photo view is left unchanged.
        if (res.getExp01() != null) {
            ImageLoader.getInstance().displayImage(HttpConstant.getHttp() + res.getExp01(),
                    iv_usedcar_attorn_photograph, DisplayOptionsUtil.getProductImageOptions());
        }
        // The brand field shows the combined name, while brand_name takes bi12, the same split an
        // EventBrand produces.
        tv_usedcar_attorn_brand.setText(res.getName());
        brand_name = res.getBi12();
        tv_usedcar_attorn_color.setText(res.getBi13());
        tv_usedcar_attorn_firsttime.setText(res.getBi20());

        et_usedcar_attorn_travel.setText(res.getBi21());
        et_usedcar_attorn_explanation.setText(res.getBi19());
        // Concatenating bi03 with an empty string turns it into text whatever its type.
        et_usedcar_attorn_price.setText(res.getBi03() + "");
        et_usedcar_attorn_name.setText(res.getBi27());
        et_usedcar_attorn_phone.setText(res.getBi04());
        et_usedcar_attorn_bi06.setText(res.getBi06());
        et_usedcar_attorn_bi16.setText(res.getBi16());
        tv_usedcar_attorn_bi25.setText(res.getBi25());
    }

    @Override
    protected void onDestroyMethod() {
        super.onDestroyMethod();
        // Pairs with the register call in onCreateMethod, so a destroyed screen no longer receives
        // picker events.
        EventBus.getDefault().unregister(this);
    }
}
