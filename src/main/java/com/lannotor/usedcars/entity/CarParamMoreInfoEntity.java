/*
 * A Serializable value object carrying 36 string fields of a car's parameter sheet, grouped as
 * basic, body, engine, gearbox, chassis, safety, handling and electric values. It has one
 * all-arguments constructor and a getter and setter for each field. Nothing validates or converts
 * the values, so any field may be null or empty and numeric-looking values stay strings.
 */
package com.lannotor.usedcars.entity;

import java.io.Serializable;

/**
 * 车基础信息实体类
 * 
 *
 */
public class CarParamMoreInfoEntity implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable after fields are added; changing it makes
	 * previously serialized objects fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	// 基础参数
	private String bp01; // 厂商指导价
	private String bp02; // 车身结构
	private String bp03;// 上市时间
	private String bp04; // 级别

	// 车身参数
	private String cb01; // 长
	private String cb02; // 宽
	private String cb03; // 高
	private String cb04; // 轴距
	private String cb05; // 油箱容积

	// 发动机
	private String ep01; // 排量
	private String ep02; // 进气形式
	private String ep03; // 发动机型号
	private String ep04; // 级别
	private String ep05; // 燃料形式
	private String ep06; // 燃油标号
	private String ep07; // 驱动形式
	private String ep08; // 环保标准
	private String ep09; // 发动机

	// 变速箱
	private String cs01; // 变速箱
	private String cs02; // 简称
	private String cs03; // 挡位个数
	private String cs04; // 变速箱特点
	private String cs05; // 油门踏板
	private String cs06; // 换挡拨片

	/**
	 * The wb fields have no group heading; they are declared between gearbox and safety, and the
	 * constructor takes them in that same position.
	 */
	private String wb01; // 车身结构
	private String wb02; // 保时捷PSM
	private String wb03; // 车轮参数
	private String wb04; // 车体材质
	private String wb05; // 备注

	// 安全配置
	private String se01; // 主/副驾驶座安全气囊
	private String se02; // 前/后排侧气囊

	// 操控配置
	private String cc01; // 发动机启停
	private String cc02; // 前/后驻车雷达

	/**
	 * Here ec01 and ic01 are declared before ec02, but the constructor takes ec01, ec02 and then
	 * ic01, so declaration order is not argument order.
	 */
	private String ec01;// 电动车跑/充
	private String ic01;// F3-备注

	// 电动车
	private String ec02; // 电动机

	/**
	 * Arguments map to fields by name in this order: bp01–04, cb01–05, ep01–09, cs01–06, wb01–05,
	 * se01–02, cc01–02, ec01, ec02, ic01. All 36 are Strings, so swapping two positions still
	 * compiles and silently stores the values in the wrong fields.
	 */
	public CarParamMoreInfoEntity(String bp01, String bp02, String bp03,
			String bp04, String cb01, String cb02, String cb03,String cb04,
			String cb05, String ep01, String ep02, String ep03, String ep04,
			String ep05, String ep06, String ep07, String ep08,
			String ep09, String cs01, String cs02, String cs03, String cs04,
			String cs05, String cs06, String wb01, String wb02, String wb03,
			String wb04, String wb05, String se01, String se02, String cc01,
			String cc02, String ec01, String ec02, String ic01) {
		// Calls Object's constructor, which has no effect beyond the implicit call.
		super();
		this.bp01 = bp01;
		this.bp02 = bp02;
		this.bp03 = bp03;
		this.bp04 = bp04;
		this.cb01 = cb01;
		this.cb02 = cb02;
		this.cb03 = cb03;
		this.cb04 = cb04;
		this.cb05 = cb05;
		this.ep01 = ep01;
		this.ep02 = ep02;
		this.ep03 = ep03;
		this.ep04 = ep04;
		this.ep05 = ep05;
		this.ep06 = ep06;
		this.ep07 = ep07;
		this.ep08 = ep08;
		this.ep09 = ep09;
		this.cs01 = cs01;
		this.cs02 = cs02;
		this.cs03 = cs03;
		this.cs04 = cs04;
		this.cs05 = cs05;
		this.cs06 = cs06;
		this.wb01 = wb01;
		this.wb02 = wb02;
		this.wb03 = wb03;
		this.wb04 = wb04;
		this.wb05 = wb05;
		this.se01 = se01;
		this.se02 = se02;
		this.cc01 = cc01;
		this.cc02 = cc02;
		this.ec01 = ec01;
		this.ic01 = ic01;
		// ec02 is assigned last although it is the 35th parameter; the order of assignment does
		// not matter because each field is set exactly once.
		this.ec02 = ec02;
	}

	/**
	 * Getters return the stored reference unchanged, so a null passed to the constructor or a
	 * setter comes back as null.
	 */
	public String getBp01() {
		return bp01;
	}

	/**
	 * Setters replace one field at a time; nothing checks a value against the others or against
	 * any format.
	 */
	public void setBp01(String bp01) {
		this.bp01 = bp01;
	}

	public String getBp02() {
		return bp02;
	}

	public void setBp02(String bp02) {
		this.bp02 = bp02;
	}

	public String getBp03() {
		return bp03;
	}

	public void setBp03(String bp03) {
		this.bp03 = bp03;
	}

	public String getBp04() {
		return bp04;
	}

	public void setBp04(String bp04) {
		this.bp04 = bp04;
	}

	public String getCb01() {
		return cb01;
	}

	public void setCb01(String cb01) {
		this.cb01 = cb01;
	}

	public String getCb02() {
		return cb02;
	}

	public void setCb02(String cb02) {
		this.cb02 = cb02;
	}

	public String getCb03() {
		return cb03;
	}

	public void setCb03(String cb03) {
		this.cb03 = cb03;
	}

	public String getCb04() {
		return cb04;
	}

	public void setCb04(String cb04) {
		this.cb04 = cb04;
	}

	public String getCb05() {
		return cb05;
	}

	public void setCb05(String cb05) {
		this.cb05 = cb05;
	}

	public String getEp01() {
		return ep01;
	}

	public void setEp01(String ep01) {
		this.ep01 = ep01;
	}

	public String getEp02() {
		return ep02;
	}

	public void setEp02(String ep02) {
		this.ep02 = ep02;
	}

	public String getEp03() {
		return ep03;
	}

	public void setEp03(String ep03) {
		this.ep03 = ep03;
	}

	public String getEp04() {
		return ep04;
	}

	public void setEp04(String ep04) {
		this.ep04 = ep04;
	}

	public String getEp05() {
		return ep05;
	}

	public void setEp05(String ep05) {
		this.ep05 = ep05;
	}

	public String getEp06() {
		return ep06;
	}

	public void setEp06(String ep06) {
		this.ep06 = ep06;
	}

	public String getEp07() {
		return ep07;
	}

	public void setEp07(String ep07) {
		this.ep07 = ep07;
	}

	public String getEp08() {
		return ep08;
	}

	public void setEp08(String ep08) {
		this.ep08 = ep08;
	}

	public String getEp09() {
		return ep09;
	}

	public void setEp09(String ep09) {
		this.ep09 = ep09;
	}

	public String getCs01() {
		return cs01;
	}

	public void setCs01(String cs01) {
		this.cs01 = cs01;
	}

	public String getCs02() {
		return cs02;
	}

	public void setCs02(String cs02) {
		this.cs02 = cs02;
	}

	public String getCs03() {
		return cs03;
	}

	public void setCs03(String cs03) {
		this.cs03 = cs03;
	}

	public String getCs04() {
		return cs04;
	}

	public void setCs04(String cs04) {
		this.cs04 = cs04;
	}

	public String getCs05() {
		return cs05;
	}

	public void setCs05(String cs05) {
		this.cs05 = cs05;
	}

	public String getCs06() {
		return cs06;
	}

	public void setCs06(String cs06) {
		this.cs06 = cs06;
	}

	public String getWb01() {
		return wb01;
	}

	public void setWb01(String wb01) {
		this.wb01 = wb01;
	}

	public String getWb02() {
		return wb02;
	}

	public void setWb02(String wb02) {
		this.wb02 = wb02;
	}

	public String getWb03() {
		return wb03;
	}

	public void setWb03(String wb03) {
		this.wb03 = wb03;
	}

	public String getWb04() {
		return wb04;
	}

	public void setWb04(String wb04) {
		this.wb04 = wb04;
	}

	public String getWb05() {
		return wb05;
	}

	public void setWb05(String wb05) {
		this.wb05 = wb05;
	}

	public String getSe01() {
		return se01;
	}

	public void setSe01(String se01) {
		this.se01 = se01;
	}

	public String getSe02() {
		return se02;
	}

	public void setSe02(String se02) {
		this.se02 = se02;
	}

	public String getCc01() {
		return cc01;
	}

	public void setCc01(String cc01) {
		this.cc01 = cc01;
	}

	public String getCc02() {
		return cc02;
	}

	public void setCc02(String cc02) {
		this.cc02 = cc02;
	}

	public String getEc01() {
		return ec01;
	}

	public void setEc01(String ec01) {
		this.ec01 = ec01;
	}

	public String getEc02() {
		return ec02;
	}

	public void setEc02(String ec02) {
		this.ec02 = ec02;
	}

	/**
	 * The class defines no equals, hashCode or toString, so two instances with identical values
	 * compare unequal and print as the default object string.
	 */
	public String getIc01() {
		return ic01;
	}

	public void setIc01(String ic01) {
		this.ic01 = ic01;
	}


}
