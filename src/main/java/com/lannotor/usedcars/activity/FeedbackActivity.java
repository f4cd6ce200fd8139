/*
 * Collects a feedback message and a mobile number, validates them, and sends them to the server as
 * a single JSON-RPC request. The submit listener checks the inputs and shows a loading dialog
 * before sending. mHandler takes the reply under requestCode0 and dismisses the dialog; on any
 * non-error reply it shows the server's message and closes both this screen and the settings
 * screen.
 */
package com.lannotor.usedcars.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.constants.HttpConstant;
import com.lannotor.usedcars.entity.FeedbackEntity;
import com.lannotor.usedcars.net.JsonParams;
import com.lannotor.usedcars.net.JsonRPCAsyncTask;
import com.lannotor.usedcars.utils.AbAppManager;
import com.lannotor.usedcars.utils.DialogUtil;
import com.lannotor.usedcars.utils.GsonUtil;
import com.lannotor.usedcars.utils.ToastUtils;
import com.lannotor.usedcars.utils.VerificationUtil;

import org.json.JSONException;

public class FeedbackActivity extends BaseActivity {

    private ImageView iv_ueedback;
    private EditText feedback_msg_text, feedback_phone_text;
    /**
     * Tags the single request sent from this screen; mHandler ignores messages with any other
     * what.
     */
    private int requestCode0 = 256;
    private TextView submit_text;// 提交

    @Override
    protected void onCreateMethod(SharedPreferences preferences, FragmentManager fragmentManager, Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);

        initView();
        setOnclick();
    }

    public void initView() {
        iv_ueedback = (ImageView) findViewById(R.id.iv_ueedback);
        feedback_msg_text = (EditText) findViewById(R.id.feedback_msg_text);
        feedback_phone_text = (EditText) findViewById(R.id.feedback_phone_text);
        submit_text = (TextView) findViewById(R.id.submit_text);

    }

    public void setOnclick() {
        iv_ueedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });

        submit_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failure is reported: first an empty
                // message, then an empty phone number, then a phone number that
                // VerificationUtil.isMobileNO rejects.
                String feedback_msg = feedback_msg_text.getText().toString().trim();
                String feedback_phone = feedback_phone_text.getText().toString().trim();

                if (TextUtils.isEmpty(feedback_msg)) {
                    ToastUtils.show(getApplicationContext(), "请输入反馈内容！");
                } else if (TextUtils.isEmpty(feedback_phone)) {
                    ToastUtils.show(getApplicationContext(), "请输入手机号码！");
                } else if (!VerificationUtil.isMobileNO(feedback_phone)) {
                    ToastUtils.show(getApplicationContext(), "手机号码有误，请重新填写！");
                } else {
                    // With no network nothing is sent and no loading dialog is shown.
                    if (getNetWork()) {
                        DialogUtil.createLoadingDialog(FeedbackActivity.this, "加载中...").show();
                        getCarInfo_Feedback(feedback_msg, feedback_phone);
                    }
                }

            }

        });

    }

    private void getCarInfo_Feedback(String msg, String phone) {
        try {
            // The reply is delivered to mHandler under requestCode0; if building the parameters
            // throws a JSONException, the exception is only printed and no task is created.
            new JsonRPCAsyncTask(getApplicationContext(), mHandler, requestCode0, HttpConstant.getHttp()
                    + HttpConstant.URL_MASLL2CAR_FEEDBACK, "call", JsonParams.getParams_Feedback(msg, phone))
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            if (msg.what == requestCode0) {
                System.out.println("意见反馈返回数据为：" + result);
                // An error reply shows its text and dismisses the dialog, but the screen stays
                // open with the user's input.
                if (GsonUtil.isError(result)) {
                    String errorInfo = GsonUtil.Error(result);
                    ToastUtils.show(getApplicationContext(), errorInfo);
                    DialogUtil.dismissDialog(FeedbackActivity.this);
                } else {
                    FeedbackEntity feedbackEntity = GsonUtil.jsonToBean(result, FeedbackEntity.class);
                    // The info text is shown and both screens are closed whatever flag the reply
                    // carries.
                    ToastUtils.show(getApplicationContext(), feedbackEntity.getResult().getInfo());
                    AbAppManager.getAbAppManager().finishActivity(FeedbackActivity.class, UsedCarSettingActivity.class);
                    DialogUtil.dismissDialog(FeedbackActivity.this);
                }
            }
        }
    };
}
