/*
 * Shows a read-only sheet of one car's specifications. initview reads a serialized
 * CarInfoEntity.Result.Res from the launching Intent under the key "resinfo", binds every TextView
 * from activity_ui_parameter, and then hands the object to setText, which writes one getter into
 * each view. onCreateMethod must set the layout before initview runs, and initview must bind every
 * field before setText dereferences them. The back image is the only view given a click listener,
 * and OnClickView closes the screen when it is tapped.
 */
package com.lannotor.usedcars.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotor.usedcars.R;
import com.lannotor.usedcars.entity.CarInfoEntity;

public class UsedCarInfoParameterActivity extends BaseActivity {

	private TextView tv_uip_speed;//排放标准
	private TextView tv_uip_maxspeed;//最高车速
	private TextView tv_uip_engine;//发动机
	private TextView tv_uip_dimensions;//长宽高
	private TextView tv_uip_xvolume;//x箱容积
	private TextView tv_uip_yvolume;//y箱容积
	private TextView tv_uip_small_clearance;//最小离地间隙
	private TextView tv_uip_wheelbase;//轴距
	private TextView tv_uip_curb_weight;//车重
	private TextView tv_uip_oils_mode;//供油方式
	private TextView tv_uip_oil_mode;//供油类型
	private TextView tv_uip_fuel_form;//燃油标号
	private TextView tv_uip_s_speed;//档位个数
	private TextView tv_uip_sspower;//变速箱
	private TextView tv_uip_airi_form;//进气形式
	private TextView tv_uip_torsional_speed;//最大扭矩转速
	private TextView tv_uip_torsional;//最大扭矩
	private TextView tv_uip_displacement;//发动机排量
	private TextView tv_uip_zstructure;//车身结构
	private TextView tv_uip_fform;//驱动方式
	private TextView tv_uip_cbody;//车门数
	private TextView tv_uip_assist_type;//助力类型
	private TextView tv_uip_q_tspecifications;//前轮胎规格
	private TextView tv_uip_h_tspecifications;//后轮胎规格
	private TextView tv_uip_q_type;//前制动器
	private TextView tv_uip_h_type;//后制动器
	private TextView tv_uip_hdb_type;//后悬架类型
	private TextView tv_uip_qdb_type;//前悬架类型
	/**
	 * This field has no label comment; setText fills it from getWb03.
	 */
	private TextView tv_uip_db_type;
	private TextView tv_uip_csi;//中控锁
	private TextView tv_uip_qhp_gasbag;//后排气囊头部气囊
	private TextView tv_uip_hs_assist;//后视镜辅助
	private TextView tv_uip_at_parking;//自动停车
	private TextView tv_uip_et_trunk;//电动后备箱
	private TextView tv_uip_et_actuator;//电动执行器
	private TextView tv_uip_qh_radar;//前后雷达
	/**
	 * The only view registered with this activity as its click listener; OnClickView matches its
	 * id.
	 */
	private ImageView iv_uip_back;

	@Override
	protected void onCreateMethod(SharedPreferences sp,
			FragmentManager fragmentManager, Bundle save) {
		// findViewById searches the content view, so the layout must be set before initview runs.
		// In the other order every lookup would return null.
		setContentView(R.layout.activity_ui_parameter);
		initview();
	}

	private void initview() {
		// getSerializableExtra returns null when no "resinfo" extra was put, and the null check
		// below handles that case. An extra of another Serializable class would fail at this cast
		// with ClassCastException.
		CarInfoEntity.Result.Res resinfo=(CarInfoEntity.Result.Res) getIntent().getSerializableExtra("resinfo");
		tv_uip_speed=(TextView) findViewById(R.id.tv_uip_speed);
		tv_uip_maxspeed=(TextView) findViewById(R.id.tv_uip_maxspeed);
		tv_uip_engine=(TextView) findViewById(R.id.tv_uip_engine);
		tv_uip_dimensions=(TextView) findViewById(R.id.tv_uip_dimensions);
		tv_uip_xvolume=(TextView) findViewById(R.id.tv_uip_xvolume);
		tv_uip_yvolume=(TextView) findViewById(R.id.tv_uip_yvolume);
		tv_uip_small_clearance=(TextView) findViewById(R.id.tv_uip_small_clearance);
		tv_uip_wheelbase=(TextView) findViewById(R.id.tv_uip_wheelbase);
		tv_uip_curb_weight=(TextView) findViewById(R.id.tv_uip_curb_weight);
		tv_uip_oils_mode=(TextView) findViewById(R.id.tv_uip_oils_mode);
		tv_uip_oil_mode=(TextView) findViewById(R.id.tv_uip_oil_mode);
		tv_uip_fuel_form=(TextView) findViewById(R.id.tv_uip_fuel_form);
		tv_uip_s_speed=(TextView) findViewById(R.id.tv_uip_s_speed);
		tv_uip_sspower=(TextView) findViewById(R.id.tv_uip_sspower);
		tv_uip_airi_form=(TextView) findViewById(R.id.tv_uip_airi_form);
		tv_uip_torsional_speed=(TextView) findViewById(R.id.tv_uip_torsional_speed);
		tv_uip_torsional=(TextView) findViewById(R.id.tv_uip_torsional);
		tv_uip_displacement=(TextView) findViewById(R.id.tv_uip_displacement);
		tv_uip_zstructure=(TextView) findViewById(R.id.tv_uip_zstructure);
		tv_uip_fform=(TextView) findViewById(R.id.tv_uip_fform);
		tv_uip_cbody=(TextView) findViewById(R.id.tv_uip_cbody);
		tv_uip_assist_type=(TextView) findViewById(R.id.tv_uip_assist_type);
		tv_uip_q_type=(TextView) findViewById(R.id.tv_uip_q_type);
		tv_uip_h_type=(TextView) findViewById(R.id.tv_uip_h_type);
		tv_uip_h_tspecifications=(TextView) findViewById(R.id.tv_uip_h_tspecifications);
		tv_uip_q_tspecifications=(TextView) findViewById(R.id.tv_uip_q_tspecifications);
		tv_uip_db_type=(TextView) findViewById(R.id.tv_uip_db_type);
		tv_uip_hdb_type=(TextView) findViewById(R.id.tv_uip_hdb_type);
		tv_uip_qdb_type=(TextView) findViewById(R.id.tv_uip_qdb_type);
		tv_uip_csi=(TextView) findViewById(R.id.tv_uip_csi);
		tv_uip_qhp_gasbag=(TextView) findViewById(R.id.tv_uip_qhp_gasbag);
		tv_uip_hs_assist=(TextView) findViewById(R.id.tv_uip_hs_assist);
		tv_uip_at_parking=(TextView) findViewById(R.id.tv_uip_at_parking);
		tv_uip_et_trunk=(TextView) findViewById(R.id.tv_uip_et_trunk);
		tv_uip_et_actuator=(TextView) findViewById(R.id.tv_uip_et_actuator);
		tv_uip_qh_radar=(TextView) findViewById(R.id.tv_uip_qh_radar);
		iv_uip_back=(ImageView) findViewById(R.id.iv_uip_back);
		// The activity itself is the listener, and OnClickView handles the tap by its view id.
		iv_uip_back.setOnClickListener(this);
		// Without the extra the screen still opens, and each view keeps the text defined in the
		// layout.
		if(resinfo!=null){
			setText(resinfo);
		}
	}

	@Override
	protected void OnClickView(View view) {
		super.OnClickView(view);
		switch (view.getId()) {
		case R.id.iv_uip_back:
			// Only this activity closes, and the one beneath it on the back stack shows again.
			finish();
			break;
			default:
				break;
		}
	}

	/**
	 * Copies each Res getter into its view. Check this block when adding or moving a field.
	 */
	private void setText(CarInfoEntity.Result.Res resinfo) {
		// Views are paired with getters group by group: Bp, Cb, Ep, Cs, Wb, Se, Cc, Ec, then Ic.
		// Renaming a view or getter means updating both the field and its pair here.
		tv_uip_speed.setText(resinfo.getBp01());
		tv_uip_maxspeed.setText(resinfo.getBp02());
		tv_uip_engine.setText(resinfo.getBp03());
		tv_uip_dimensions.setText(resinfo.getBp04());
		tv_uip_xvolume.setText(resinfo.getCb01());
		tv_uip_yvolume.setText(resinfo.getCb02());
		tv_uip_small_clearance.setText(resinfo.getCb03());
		tv_uip_wheelbase.setText(resinfo.getCb04());
		tv_uip_curb_weight.setText(resinfo.getCb05());
		tv_uip_oils_mode.setText(resinfo.getEp01());
		tv_uip_oil_mode.setText(resinfo.getEp02());
		tv_uip_fuel_form.setText(resinfo.getEp03());
		tv_uip_s_speed.setText(resinfo.getEp04());
		tv_uip_sspower.setText(resinfo.getEp05());
		tv_uip_airi_form.setText(resinfo.getEp06());
		tv_uip_torsional_speed.setText(resinfo.getEp07());
		tv_uip_torsional.setText(resinfo.getEp08());
		tv_uip_displacement.setText(resinfo.getEp09());
		tv_uip_zstructure.setText(resinfo.getCs01());
		tv_uip_fform.setText(resinfo.getCs02());
		tv_uip_cbody.setText(resinfo.getCs03());
		tv_uip_assist_type.setText(resinfo.getCs04());
		tv_uip_q_type.setText(resinfo.getCs05());
		tv_uip_h_type.setText(resinfo.getCs06());
		tv_uip_h_tspecifications.setText(resinfo.getWb01());
		tv_uip_q_tspecifications.setText(resinfo.getWb02());
		tv_uip_db_type.setText(resinfo.getWb03());
		tv_uip_hdb_type.setText(resinfo.getWb04());
		tv_uip_qdb_type.setText(resinfo.getWb05());
		tv_uip_csi.setText(resinfo.getSe01());
		tv_uip_qhp_gasbag.setText(resinfo.getSe02());
		tv_uip_hs_assist.setText(resinfo.getCc01());
		tv_uip_at_parking.setText(resinfo.getCc02());
		tv_uip_et_trunk.setText(resinfo.getEc01());
		tv_uip_et_actuator.setText(resinfo.getEc02());
		tv_uip_qh_radar.setText(resinfo.getIc01());
	}
	
}
