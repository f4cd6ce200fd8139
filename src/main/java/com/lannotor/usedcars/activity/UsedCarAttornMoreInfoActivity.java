/*
 * Lets the user view and edit 36 car parameters as text fields and hands them back to the screen
 * that opened it. On creation the fields are bound and, when the caller passed a
 * CarInfoEntity.Result.Res under "key_Value", each field is prefilled from its matching getter.
 * Tapping the confirm text reads and trims every field, builds a CarParamMoreInfoEntity, keeps it
 * in the static info and returns it under "carParamMoreInfoEntity" with result code 102. The back
 * image finishes without setting a result.
 */
package com.lannotor.usedcars.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.entity.CarInfoEntity;
import com.lannotor.usedcars.entity.CarParamMoreInfoEntity;

/**
 * 车辆详细信息页面
 * 
 *
 */
public class UsedCarAttornMoreInfoActivity extends BaseActivity {
	private ImageView iv_uami_back;
	//确认
	private TextView tv_uami_ensure;
	/**
	 * One EditText per parameter, 36 in all; initview, getText and setText each touch every one of
	 * them, so adding a parameter means changing all three plus the entity constructor call.
	 */
	private EditText et_uami_speed,et_uami_maxspeed,et_uami_engine,et_uami_dimensions,et_uami_xvolume,et_uami_yvolume,et_uami_small_clearance,et_uami_wheelbase,et_uami_curb_weight,
						et_uami_oils_mode,et_uami_oil_mode,et_uami_fuel_form,et_uami_s_speed,et_uami_sspower,et_uami_airi_form,
						et_uami_torsional_speed,et_uami_torsional,et_uami_displacement,
						et_uami_zstructure, et_uami_fform , et_uami_cbody, et_uami_assist_type,et_uami_q_type,et_uami_h_type,
						et_uami_h_tspecifications,et_uami_q_tspecifications,et_uami_db_type,et_uami_hdb_type,et_uami_qdb_type,
						et_uami_csi,et_uami_qhp_gasbag,et_uami_hs_assist,et_uami_at_parking,et_uami_et_trunk,
						et_uami_et_actuator,et_uami_qh_radar;
	//更多车辆信息
	public static CarParamMoreInfoEntity info;
	//把基本信息的实体类带过来
	private CarInfoEntity.Result.Res resinfo;
	final int REQUEST_CODE_MOREINFO = 2;
	/**
	 * Result code sent back with the entity; the caller has to check for 102 to recognise this
	 * screen's reply.
	 */
	final int RESULT_CODE_MOREINFO = 102;

	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle savedInstanceState) {
		setContentView(R.layout.activity_ua_moreinfo);
		//接收基本参数的车辆信息
		resinfo = (CarInfoEntity.Result.Res) getIntent().getSerializableExtra("key_Value");
		// Views are bound before setText runs, since setText writes into these field references.
		initview();
		// With no entity passed in, the fields keep whatever the layout gives them.
		if (resinfo != null)
			setText(resinfo);
	}
	
	private void initview() {
		//车辆性能
		et_uami_speed = (EditText) findViewById(R.id.et_uami_speed);
		et_uami_maxspeed = (EditText) findViewById(R.id.et_uami_maxspeed);
		et_uami_engine = (EditText) findViewById(R.id.et_uami_engine);
		et_uami_dimensions = (EditText) findViewById(R.id.et_uami_dimensions);
		//车辆参数
		et_uami_xvolume = (EditText) findViewById(R.id.et_uami_xvolume);
		et_uami_yvolume = (EditText) findViewById(R.id.et_uami_yvolume);
		et_uami_small_clearance = (EditText) findViewById(R.id.et_uami_small_clearance);
		et_uami_wheelbase = (EditText) findViewById(R.id.et_uami_wheelbase);
		et_uami_curb_weight = (EditText) findViewById(R.id.et_uami_curb_weight);
		//发动机参数
		et_uami_oils_mode = (EditText) findViewById(R.id.et_uami_oils_mode);
		et_uami_oil_mode = (EditText) findViewById(R.id.et_uami_oil_mode);
		et_uami_fuel_form = (EditText) findViewById(R.id.et_uami_fuel_form);
		et_uami_s_speed = (EditText) findViewById(R.id.et_uami_s_speed);
		et_uami_sspower = (EditText) findViewById(R.id.et_uami_sspower);
		et_uami_airi_form = (EditText) findViewById(R.id.et_uami_airi_form);
		et_uami_torsional_speed = (EditText) findViewById(R.id.et_uami_torsional_speed);
		et_uami_torsional = (EditText) findViewById(R.id.et_uami_torsional);
		et_uami_displacement = (EditText) findViewById(R.id.et_uami_displacement);
		//车身参数
		et_uami_zstructure = (EditText) findViewById(R.id.et_uami_zstructure);
		et_uami_fform = (EditText) findViewById(R.id.et_uami_fform);
		et_uami_cbody = (EditText) findViewById(R.id.et_uami_cbody);
		et_uami_assist_type = (EditText) findViewById(R.id.et_uami_assist_type);
		et_uami_q_type = (EditText) findViewById(R.id.et_uami_q_type);
		et_uami_h_type = (EditText) findViewById(R.id.et_uami_h_type);
		//轮胎状况
		et_uami_h_tspecifications = (EditText) findViewById(R.id.et_uami_h_tspecifications);
		et_uami_q_tspecifications = (EditText) findViewById(R.id.et_uami_q_tspecifications);
		et_uami_db_type = (EditText) findViewById(R.id.et_uami_db_type);
		et_uami_hdb_type = (EditText) findViewById(R.id.et_uami_hdb_type);
		et_uami_qdb_type = (EditText) findViewById(R.id.et_uami_qdb_type);
		//安全配置
		et_uami_csi = (EditText) findViewById(R.id.et_uami_csi);
		et_uami_qhp_gasbag = (EditText) findViewById(R.id.et_uami_qhp_gasbag);
		et_uami_hs_assist = (EditText) findViewById(R.id.et_uami_hs_assist);
		et_uami_at_parking = (EditText) findViewById(R.id.et_uami_at_parking);
		et_uami_et_trunk = (EditText) findViewById(R.id.et_uami_et_trunk);
		et_uami_et_actuator = (EditText) findViewById(R.id.et_uami_et_actuator);
		et_uami_qh_radar = (EditText) findViewById(R.id.et_uami_qh_radar);
		//监听
		iv_uami_back = (ImageView) findViewById(R.id.iv_uami_back);
		// Both clickable views use this activity as their click listener and are told apart by
		// view id in OnClickView.
		iv_uami_back.setOnClickListener(this);
		tv_uami_ensure = (TextView) findViewById(R.id.tv_uami_ensure);
		tv_uami_ensure.setOnClickListener(this);
		
	}
	
	@Override
	protected void OnClickView(View v) {
		super.OnClickView(v);
		switch (v.getId()) {
		case R.id.iv_uami_back:
			// Back closes without calling setResult, so the caller receives no entity from this
			// path.
			finish();
			break;
		case R.id.tv_uami_ensure:
			// Confirm is the only path that builds the entity and returns a result.
			getText();
			break;
		default:
			break;
		}
	}

	
	/**
	 * 获取车辆详细信息，再传回去
	 */
	private void getText() {
		//车辆性能
		String bp01 = et_uami_speed.getText().toString().trim();//0-100km/h加速时间（s）
		// Each value is trimmed, so a field holding only spaces is sent as an empty string; an
		// empty field gives "" rather than null.
		String bp02 = et_uami_maxspeed.getText().toString().trim();//最高时速（km/h）
		String bp03 = et_uami_engine.getText().toString().trim();//发动机
		String bp04 = et_uami_dimensions.getText().toString().trim();//长*宽*高
		
		//车辆参数
		String cb01 = et_uami_xvolume.getText().toString().trim();//X容积（L）
		String cb02 = et_uami_yvolume.getText().toString().trim();//Y容积（L）
		String cb03 = et_uami_small_clearance.getText().toString().trim();//最小离地间隙（mm）
		String cb04 = et_uami_wheelbase.getText().toString().trim();//轴距（mm）
		String cb05 = et_uami_curb_weight.getText().toString().trim();//整备质量（kg）
		
		//发动机参数
		String ep01 = et_uami_oils_mode.getText().toString().trim();//供油方式
		String ep02 = et_uami_oil_mode.getText().toString().trim();
		String ep03 = et_uami_fuel_form.getText().toString().trim();//燃料形式
		String ep04 = et_uami_s_speed.getText().toString().trim();
		String ep05 = et_uami_sspower.getText().toString().trim();
		String ep06 = et_uami_airi_form.getText().toString().trim();
		String ep07 = et_uami_torsional_speed.getText().toString().trim();
		String ep08 = et_uami_torsional.getText().toString().trim();
		String ep09 = et_uami_displacement.getText().toString().trim();
		
		//车身参数
		String cs01 = et_uami_zstructure.getText().toString().trim();
		String cs02 = et_uami_fform.getText().toString().trim();
		String cs03 = et_uami_cbody.getText().toString().trim();
		String cs04 = et_uami_assist_type.getText().toString().trim();
		String cs05 = et_uami_q_type.getText().toString().trim();
		String cs06 = et_uami_h_type.getText().toString().trim();
		
		//轮胎状况
		String wb01 = et_uami_h_tspecifications.getText().toString().trim();
		String wb02 = et_uami_q_tspecifications.getText().toString().trim();
		String wb03 = et_uami_db_type.getText().toString().trim();
		String wb04 = et_uami_hdb_type.getText().toString().trim();
		String wb05 = et_uami_qdb_type.getText().toString().trim();
		
		//安全配置
		String se01 = et_uami_csi.getText().toString().trim();
		String se02 = et_uami_qhp_gasbag.getText().toString().trim();
		
		//舒适配置
		String cc01 = et_uami_hs_assist.getText().toString().trim();
		String cc02 = et_uami_at_parking.getText().toString().trim();
		
		//外部配置
		String ec01 = et_uami_et_trunk.getText().toString().trim();
		String ec02 = et_uami_et_actuator.getText().toString().trim();
		
		//智能配置
		String ic01 = et_uami_qh_radar.getText().toString().trim();
		
		// Arguments are positional: 36 strings in the order bp01–bp04, cb01–cb05, ep01–ep09,
		// cs01–cs06, wb01–wb05, se01–se02, cc01–cc02, ec01–ec02, ic01, so swapping two variables
		// here silently swaps those values inside the entity.
		info = new CarParamMoreInfoEntity(bp01, bp02, bp03, bp04, cb01, cb02, cb03, cb04, cb05, 
				ep01, ep02, ep03, ep04, ep05, ep06, ep07, ep08, ep09,cs01, cs02, cs03, cs04, cs05, cs06,
				wb01, wb02, wb03, wb04, wb05, se01, se02, cc01, cc02, ec01, ec02,  ic01);

		Intent i = new Intent();
		Bundle b = new Bundle();
		// The entity travels in the Bundle as a Serializable, so CarParamMoreInfoEntity has to
		// stay serializable; the static info keeps this instance as well.
		b.putSerializable("carParamMoreInfoEntity", info);
		i.putExtras(b);
		// The result is set before finish so the caller gets code 102 together with the entity
		// extra.
		setResult(RESULT_CODE_MOREINFO, i);
		finish();
	}
		
	/**
	 * 基本信息传回来的车辆信息，自动填到空白上
	 */
	private void setText(CarInfoEntity.Result.Res resinfo) {
		//车辆性能
		et_uami_speed.setText(resinfo.getBp01());
		// Each field is filled from the getter whose name matches the variable getText reads it
		// into, so a prefilled value left unchanged returns in the same slot of the new entity.
		et_uami_maxspeed.setText(resinfo.getBp02());
		et_uami_engine.setText(resinfo.getBp03());
		et_uami_dimensions.setText(resinfo.getBp04());
		
		//车辆参数
		et_uami_xvolume.setText(resinfo.getCb01());
		et_uami_yvolume.setText(resinfo.getCb02());
		et_uami_small_clearance.setText(resinfo.getCb03());
		et_uami_wheelbase.setText(resinfo.getCb04());
		et_uami_curb_weight.setText(resinfo.getCb05());
		
		//发动机参数
		et_uami_oils_mode.setText(resinfo.getEp01());
		et_uami_oil_mode.setText(resinfo.getEp02());
		et_uami_fuel_form.setText(resinfo.getEp03());
		et_uami_s_speed.setText(resinfo.getEp04());
		et_uami_sspower.setText(resinfo.getEp05());
		et_uami_airi_form.setText(resinfo.getEp06());
		et_uami_torsional_speed.setText(resinfo.getEp07());
		et_uami_torsional.setText(resinfo.getEp08());
		et_uami_displacement.setText(resinfo.getEp09());
		
		//车身参数
		et_uami_zstructure.setText(resinfo.getCs01());
		et_uami_fform.setText(resinfo.getCs02());
		et_uami_cbody.setText(resinfo.getCs03());
		et_uami_assist_type.setText(resinfo.getCs04());
		et_uami_q_type.setText(resinfo.getCs05());
		et_uami_h_type.setText(resinfo.getCs06());
		
		//轮胎状况
		et_uami_h_tspecifications.setText(resinfo.getWb01());
		et_uami_q_tspecifications.setText(resinfo.getWb02());
		et_uami_db_type.setText(resinfo.getWb03());
		et_uami_hdb_type.setText(resinfo.getWb04());
		et_uami_qdb_type.setText(resinfo.getWb05());
		
		//安全配置
		et_uami_csi.setText(resinfo.getSe01());
		et_uami_qhp_gasbag.setText(resinfo.getSe02());
		
		//舒适配置
		et_uami_hs_assist.setText(resinfo.getCc01());
		et_uami_at_parking.setText(resinfo.getCc02());
		
		//外部配置
		et_uami_et_trunk.setText(resinfo.getEc01());
		et_uami_et_actuator.setText(resinfo.getEc02());
		
		//智能配置
		et_uami_qh_radar.setText(resinfo.getIc01());
	}
	

}
