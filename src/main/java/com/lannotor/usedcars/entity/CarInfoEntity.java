/*
 * Holds one nested record in three levels, with no logic beyond storing and returning values. The
 * outer object carries an id, a jsonrpc string and a Result. The Result carries a success flag, an
 * info message and a list of Res entries. Each Res is a flat record of coded string fields, plus
 * one double (bi03) and one boolean (collected). The Result and Res types are inner classes, not
 * static nested ones, so an outer object must exist before a Result can be made, and a Result
 * before a Res. Values move in only through setters and out through getters.
 */
package com.lannotor.usedcars.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the structure, the only class here that can be created without an enclosing
 * instance. A new instance has every reference field null until its setter runs.
 */
public class CarInfoEntity implements Serializable {

	/**
	 * Fixed serial identity for the outer class. Adding or removing fields keeps this stream
	 * version, so old serialized forms still load, with absent fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, not a number, so any identifier is stored exactly as given, including leading
	 * zeros or non-numeric values. It is never parsed or compared here.
	 */
	private String id;

	/**
	 * Stored as given and never checked here. An unset value stays null rather than becoming a
	 * default version string.
	 */
	private String jsonrpc;

	/**
	 * Stays null until setResult is called. Callers that read getResult().getFlag() right after
	 * construction get a NullPointerException, so they must check for null first.
	 */
	private Result result;

	/**
	 * Each setter in this file assigns its argument unchanged, with no null check, trimming or
	 * format check. Any rule about the allowed values has to be enforced by the caller.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setJsonrpc(String jsonrpc) {
		this.jsonrpc = jsonrpc;
	}

	public String getJsonrpc() {
		return jsonrpc;
	}

	/**
	 * The Result passed in must have been created from some CarInfoEntity, because it is an inner
	 * class. It need not be created from this one, so its hidden enclosing reference can point to
	 * a different outer object than the one that now holds it.
	 */
	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Returns the stored reference itself, so changes made through the returned Result are seen by
	 * this object too.
	 */
	public Result getResult() {
		return result;
	}

	/**
	 * Result part of the response: success flag, message and the returned records.
	 */
	public class Result implements Serializable {

		/**
		 * Result is an inner class, so it is built through an existing outer instance, as in
		 * entity.new Result(), and keeps a hidden reference to that instance. It declares no
		 * serialVersionUID, so Java computes one from its shape, and any change to its members
		 * changes that computed value. The flag is a primitive and reads false until set, so an
		 * unset Result cannot be told apart from one whose flag was set to false.
		 */
		private boolean flag;
		/**
		 * Free text stored as given; null when never set.
		 */
		private String info;
		/**
		 * Holds whatever list the caller passes in, including null or an empty list. Nothing here
		 * tells those two cases apart, so readers should treat both as "no records".
		 */
		private List<Res> res;


		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		/**
		 * Named with a get prefix even though the value is a boolean. The matching setter is
		 * setFlag, so the pair still forms one flag property under the get/set naming pattern.
		 */
		public boolean getFlag() {
			return flag;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getInfo() {
			return info;
		}

		/**
		 * Stores the caller's list reference, not a copy. Later adds or removes on that list show
		 * up through getRes, and the reverse is also true.
		 */
		public void setRes(List<Res> res) {
			this.res = res;
		}

		/**
		 * Returns the live stored list, or null if none was set. Iterating it without a null check
		 * throws on a fresh Result.
		 */
		public List<Res> getRes() {
			return res;
		}

		/**
		 * One car record; field names follow the keys of the response.
		 */
		public class Res implements Serializable {

			/**
			 * Fixed serial identity for Res. Res is an inner class of Result, so a Res holds a
			 * hidden reference to its Result, and through it to the outer object. Serializing one
			 * Res therefore also writes that whole enclosing chain, which is why each of the three
			 * levels implements Serializable.
			 */
			private static final long serialVersionUID = 1L;
			/**
			 * The coded fields are grouped by letter prefix with two-digit suffixes: ar01 to ar05,
			 * bi01 to bi27, bp01 to bp05, cb01 to cb06, cc01 to cc12, cm01 to cm13, cs01 to cs06,
			 * dep01 to dep07, ec01 to ec06, em01 to em04, ep01 to ep09, exp01 to exp07, ic01 to
			 * ic11, lc01 to lc10, mc01 to mc11, sc01 to sc15, se01 to se09, tc01 to tc09 and wb01
			 * to wb05. Each is a String that defaults to null.
			 */
			private String ar01;
			private String ar02;
			private String ar03;
			private String ar04;
			private String ar05;
			private String bi01;
			private String bi02;
			/**
			 * The only numeric field in the record. As a primitive double it reads 0.0 when never
			 * set, so a real zero and a missing value look the same to callers.
			 */
			private double bi03;
			private String bi04;
			private String bi05;
			private String bi06;
			private String bi07;
			private String bi08;
			private String bi09;
			private String bi10;
			private String bi11;
			private String bi12;
			private String bi13;
			private String bi14;
			private String bi15;
			private String bi16;
			private String bi17;
			private String bi18;
			private String bi19;
			private String bi20;
			private String bi21;
			private String bi22;
			private String bi23;
			private String bi24;
			private String bi25;
			private String bi26;
			private String bi27;
			/**
			 * The bp group follows the bi group. Like the other coded groups, its numbers run
			 * without gaps from 01 upward.
			 */
			private String bp01;
			private String bp02;
			private String bp03;
			private String bp04;
			private String bp05;
			/**
			 * Strings stay null until their setters run. Any code that compares or trims them must
			 * check for null first.
			 */
			private String cb01;
			private String cb02;
			private String cb03;
			private String cb04;
			private String cb05;
			private String cb06;
			private String cc01;
			private String cc02;
			private String cc03;
			private String cc04;
			private String cc05;
			private String cc06;
			private String cc07;
			private String cc08;
			private String cc09;
			private String cc10;
			private String cc11;
			private String cc12;
			private String cm01;
			private String cm02;
			private String cm03;
			private String cm04;
			private String cm05;
			private String cm06;
			private String cm07;
			private String cm08;
			private String cm09;
			private String cm10;
			private String cm11;
			private String cm12;
			private String cm13;
			/**
			 * The only boolean in Res. Its default is false, so a record whose value was never
			 * supplied reads as false.
			 */
			private boolean collected;
			/**
			 * The underscore is part of the name, so the accessor pair is getCreate_date and
			 * setCreate_date. The property name derived from them under get/set naming is
			 * create_date, with the underscore kept. The value is held as a plain String and is
			 * never parsed into a date here, so its format is whatever the supplier gave.
			 */
			private String create_date;
			private String cs01;
			private String cs02;
			private String cs03;
			private String cs04;
			private String cs05;
			private String cs06;
			/**
			 * This group's prefix has three letters, while most groups use two. As with exp, the
			 * accessor names capitalize only the first letter, as in getDep01.
			 */
			private String dep01;
			private String dep02;
			private String dep03;
			private String dep04;
			private String dep05;
			private String dep06;
			private String dep07;
			private String ec01;
			private String ec02;
			private String ec03;
			private String ec04;
			private String ec05;
			private String ec06;
			private String em01;
			private String em02;
			private String em03;
			private String em04;
			private String ep01;
			private String ep02;
			private String ep03;
			private String ep04;
			private String ep05;
			private String ep06;
			private String ep07;
			private String ep08;
			private String ep09;
			/**
			 * The exp prefix is three letters, so its accessors are getExp01 through getExp07.
			 */
			private String exp01;
			private String exp02;
			private String exp03;
			private String exp04;
			private String exp05;
			private String exp06;
			private String exp07;
			private String ic01;
			private String ic02;
			private String ic03;
			private String ic04;
			private String ic05;
			private String ic06;
			private String ic07;
			private String ic08;
			private String ic09;
			private String ic10;
			private String ic11;
			private String lc01;
			private String lc02;
			private String lc03;
			private String lc04;
			private String lc05;
			private String lc06;
			private String lc07;
			private String lc08;
			private String lc09;
			private String lc10;
			private String mc01;
			private String mc02;
			private String mc03;
			private String mc04;
			private String mc05;
			private String mc06;
			private String mc07;
			private String mc08;
			private String mc09;
			private String mc10;
			private String mc11;
			/**
			 * One of three plain-named fields in Res, together with state and source_type, placed
			 * in alphabetical order among the coded groups.
			 */
			private String name;
			private String sc01;
			private String sc02;
			private String sc03;
			private String sc04;
			private String sc05;
			private String sc06;
			private String sc07;
			private String sc08;
			private String sc09;
			private String sc10;
			private String sc11;
			private String sc12;
			private String sc13;
			private String sc14;
			private String sc15;
			private String se01;
			private String se02;
			private String se03;
			private String se04;
			private String se05;
			private String se06;
			private String se07;
			private String se08;
			private String se09;
			/**
			 * Keeps its underscore in the accessor names getSource_type and setSource_type, the
			 * same as create_date.
			 */
			private String source_type;
			/**
			 * Held as free text with no fixed set of allowed values. Any comparison against
			 * expected values must happen in the calling code.
			 */
			private String state;
			private String tc01;
			private String tc02;
			private String tc03;
			private String tc04;
			private String tc05;
			private String tc06;
			private String tc07;
			private String tc08;
			private String tc09;
			private String wb01;
			private String wb02;
			private String wb03;
			private String wb04;
			private String wb05;
			/**
			 * The accessors follow the same order as the field list, with a setter and then a
			 * getter for each field. Each setter assigns and each getter returns the field
			 * unchanged, with nothing computed.
			 */
			public void setAr01(String ar01) {
				this.ar01 = ar01;
			}
			public String getAr01() {
				return ar01;
			}

			public void setAr02(String ar02) {
				this.ar02 = ar02;
			}
			public String getAr02() {
				return ar02;
			}

			public void setAr03(String ar03) {
				this.ar03 = ar03;
			}
			public String getAr03() {
				return ar03;
			}

			public void setAr04(String ar04) {
				this.ar04 = ar04;
			}
			public String getAr04() {
				return ar04;
			}

			public void setAr05(String ar05) {
				this.ar05 = ar05;
			}
			public String getAr05() {
				return ar05;
			}

			/**
			 * The bi accessors run from bi01 to bi27. Only bi03 among them changes type.
			 */
			public void setBi01(String bi01) {
				this.bi01 = bi01;
			}
			public String getBi01() {
				return bi01;
			}

			public void setBi02(String bi02) {
				this.bi02 = bi02;
			}
			public String getBi02() {
				return bi02;
			}

			/**
			 * Takes a primitive double, so a null cannot be passed. Storing "no value" is
			 * impossible, and 0.0 stands in both for zero and for unset.
			 */
			public void setBi03(double bi03) {
				this.bi03 = bi03;
			}
			/**
			 * Returns 0.0 on a Res where setBi03 was never called.
			 */
			public double getBi03() {
				return bi03;
			}

			public void setBi04(String bi04) {
				this.bi04 = bi04;
			}
			public String getBi04() {
				return bi04;
			}

			public void setBi05(String bi05) {
				this.bi05 = bi05;
			}
			public String getBi05() {
				return bi05;
			}

			public void setBi06(String bi06) {
				this.bi06 = bi06;
			}
			public String getBi06() {
				return bi06;
			}

			public void setBi07(String bi07) {
				this.bi07 = bi07;
			}
			public String getBi07() {
				return bi07;
			}

			public void setBi08(String bi08) {
				this.bi08 = bi08;
			}
			public String getBi08() {
				return bi08;
			}

			public void setBi09(String bi09) {
				this.bi09 = bi09;
			}
			public String getBi09() {
				return bi09;
			}

			public void setBi10(String bi10) {
				this.bi10 = bi10;
			}
			public String getBi10() {
				return bi10;
			}

			public void setBi11(String bi11) {
				this.bi11 = bi11;
			}
			public String getBi11() {
				return bi11;
			}

			public void setBi12(String bi12) {
				this.bi12 = bi12;
			}
			public String getBi12() {
				return bi12;
			}

			public void setBi13(String bi13) {
				this.bi13 = bi13;
			}
			public String getBi13() {
				return bi13;
			}

			public void setBi14(String bi14) {
				this.bi14 = bi14;
			}
			public String getBi14() {
				return bi14;
			}

			public void setBi15(String bi15) {
				this.bi15 = bi15;
			}
			public String getBi15() {
				return bi15;
			}

			public void setBi16(String bi16) {
				this.bi16 = bi16;
			}
			public String getBi16() {
				return bi16;
			}

			public void setBi17(String bi17) {
				this.bi17 = bi17;
			}
			public String getBi17() {
				return bi17;
			}

			public void setBi18(String bi18) {
				this.bi18 = bi18;
			}
			public String getBi18() {
				return bi18;
			}

			public void setBi19(String bi19) {
				this.bi19 = bi19;
			}
			public String getBi19() {
				return bi19;
			}

			public void setBi20(String bi20) {
				this.bi20 = bi20;
			}
			public String getBi20() {
				return bi20;
			}

			public void setBi21(String bi21) {
				this.bi21 = bi21;
			}
			public String getBi21() {
				return bi21;
			}

			public void setBi22(String bi22) {
				this.bi22 = bi22;
			}
			public String getBi22() {
				return bi22;
			}

			public void setBi23(String bi23) {
				this.bi23 = bi23;
			}
			public String getBi23() {
				return bi23;
			}

			public void setBi24(String bi24) {
				this.bi24 = bi24;
			}
			public String getBi24() {
				return bi24;
			}

			public void setBi25(String bi25) {
				this.bi25 = bi25;
			}
			public String getBi25() {
				return bi25;
			}

			public void setBi26(String bi26) {
				this.bi26 = bi26;
			}
			public String getBi26() {
				return bi26;
			}

			public void setBi27(String bi27) {
				this.bi27 = bi27;
			}
			public String getBi27() {
				return bi27;
			}

			public void setBp01(String bp01) {
				this.bp01 = bp01;
			}
			public String getBp01() {
				return bp01;
			}

			public void setBp02(String bp02) {
				this.bp02 = bp02;
			}
			public String getBp02() {
				return bp02;
			}

			public void setBp03(String bp03) {
				this.bp03 = bp03;
			}
			public String getBp03() {
				return bp03;
			}

			public void setBp04(String bp04) {
				this.bp04 = bp04;
			}
			public String getBp04() {
				return bp04;
			}

			public void setBp05(String bp05) {
				this.bp05 = bp05;
			}
			public String getBp05() {
				return bp05;
			}

			/**
			 * The cb accessors take and return Strings as is. An empty string and null stay
			 * different values.
			 */
			public void setCb01(String cb01) {
				this.cb01 = cb01;
			}
			public String getCb01() {
				return cb01;
			}

			public void setCb02(String cb02) {
				this.cb02 = cb02;
			}
			public String getCb02() {
				return cb02;
			}

			public void setCb03(String cb03) {
				this.cb03 = cb03;
			}
			public String getCb03() {
				return cb03;
			}

			public void setCb04(String cb04) {
				this.cb04 = cb04;
			}
			public String getCb04() {
				return cb04;
			}

			public void setCb05(String cb05) {
				this.cb05 = cb05;
			}
			public String getCb05() {
				return cb05;
			}

			public void setCb06(String cb06) {
				this.cb06 = cb06;
			}
			public String getCb06() {
				return cb06;
			}

			public void setCc01(String cc01) {
				this.cc01 = cc01;
			}
			public String getCc01() {
				return cc01;
			}

			public void setCc02(String cc02) {
				this.cc02 = cc02;
			}
			public String getCc02() {
				return cc02;
			}

			public void setCc03(String cc03) {
				this.cc03 = cc03;
			}
			public String getCc03() {
				return cc03;
			}

			public void setCc04(String cc04) {
				this.cc04 = cc04;
			}
			public String getCc04() {
				return cc04;
			}

			public void setCc05(String cc05) {
				this.cc05 = cc05;
			}
			public String getCc05() {
				return cc05;
			}

			public void setCc06(String cc06) {
				this.cc06 = cc06;
			}
			public String getCc06() {
				return cc06;
			}

			public void setCc07(String cc07) {
				this.cc07 = cc07;
			}
			public String getCc07() {
				return cc07;
			}

			public void setCc08(String cc08) {
				this.cc08 = cc08;
			}
			public String getCc08() {
				return cc08;
			}

			public void setCc09(String cc09) {
				this.cc09 = cc09;
			}
			public String getCc09() {
				return cc09;
			}

			public void setCc10(String cc10) {
				this.cc10 = cc10;
			}
			public String getCc10() {
				return cc10;
			}

			public void setCc11(String cc11) {
				this.cc11 = cc11;
			}
			public String getCc11() {
				return cc11;
			}

			public void setCc12(String cc12) {
				this.cc12 = cc12;
			}
			public String getCc12() {
				return cc12;
			}

			public void setCm01(String cm01) {
				this.cm01 = cm01;
			}
			public String getCm01() {
				return cm01;
			}

			public void setCm02(String cm02) {
				this.cm02 = cm02;
			}
			public String getCm02() {
				return cm02;
			}

			public void setCm03(String cm03) {
				this.cm03 = cm03;
			}
			public String getCm03() {
				return cm03;
			}

			public void setCm04(String cm04) {
				this.cm04 = cm04;
			}
			public String getCm04() {
				return cm04;
			}

			public void setCm05(String cm05) {
				this.cm05 = cm05;
			}
			public String getCm05() {
				return cm05;
			}

			public void setCm06(String cm06) {
				this.cm06 = cm06;
			}
			public String getCm06() {
				return cm06;
			}

			public void setCm07(String cm07) {
				this.cm07 = cm07;
			}
			public String getCm07() {
				return cm07;
			}

			public void setCm08(String cm08) {
				this.cm08 = cm08;
			}
			public String getCm08() {
				return cm08;
			}

			public void setCm09(String cm09) {
				this.cm09 = cm09;
			}
			public String getCm09() {
				return cm09;
			}

			public void setCm10(String cm10) {
				this.cm10 = cm10;
			}
			public String getCm10() {
				return cm10;
			}

			public void setCm11(String cm11) {
				this.cm11 = cm11;
			}
			public String getCm11() {
				return cm11;
			}

			public void setCm12(String cm12) {
				this.cm12 = cm12;
			}
			public String getCm12() {
				return cm12;
			}

			public void setCm13(String cm13) {
				this.cm13 = cm13;
			}
			public String getCm13() {
				return cm13;
			}

			/**
			 * A boolean property, so setCollected pairs with isCollected rather than a
			 * get-prefixed getter.
			 */
			public void setCollected(boolean collected) {
				this.collected = collected;
			}
			/**
			 * Uses the is prefix, while the outer flag uses get. Code that finds accessors by name
			 * has to expect both forms in this file.
			 */
			public boolean isCollected() {
				return collected;
			}

			/**
			 * Stores the date text exactly as received, for example a value like "2020-01-01"
			 * stays a String. Sorting by it is textual, not chronological, unless every value has
			 * the same fixed-width layout.
			 */
			public void setCreate_date(String create_date) {
				this.create_date = create_date;
			}
			public String getCreate_date() {
				return create_date;
			}

			public void setCs01(String cs01) {
				this.cs01 = cs01;
			}
			public String getCs01() {
				return cs01;
			}

			public void setCs02(String cs02) {
				this.cs02 = cs02;
			}
			public String getCs02() {
				return cs02;
			}

			public void setCs03(String cs03) {
				this.cs03 = cs03;
			}
			public String getCs03() {
				return cs03;
			}

			public void setCs04(String cs04) {
				this.cs04 = cs04;
			}
			public String getCs04() {
				return cs04;
			}

			public void setCs05(String cs05) {
				this.cs05 = cs05;
			}
			public String getCs05() {
				return cs05;
			}

			public void setCs06(String cs06) {
				this.cs06 = cs06;
			}
			public String getCs06() {
				return cs06;
			}

			public void setDep01(String dep01) {
				this.dep01 = dep01;
			}
			public String getDep01() {
				return dep01;
			}

			public void setDep02(String dep02) {
				this.dep02 = dep02;
			}
			public String getDep02() {
				return dep02;
			}

			public void setDep03(String dep03) {
				this.dep03 = dep03;
			}
			public String getDep03() {
				return dep03;
			}

			public void setDep04(String dep04) {
				this.dep04 = dep04;
			}
			public String getDep04() {
				return dep04;
			}

			public void setDep05(String dep05) {
				this.dep05 = dep05;
			}
			public String getDep05() {
				return dep05;
			}

			public void setDep06(String dep06) {
				this.dep06 = dep06;
			}
			public String getDep06() {
				return dep06;
			}

			public void setDep07(String dep07) {
				this.dep07 = dep07;
			}
			public String getDep07() {
				return dep07;
			}

			public void setEc01(String ec01) {
				this.ec01 = ec01;
			}
			public String getEc01() {
				return ec01;
			}

			public void setEc02(String ec02) {
				this.ec02 = ec02;
			}
			public String getEc02() {
				return ec02;
			}

			public void setEc03(String ec03) {
				this.ec03 = ec03;
			}
			public String getEc03() {
				return ec03;
			}

			public void setEc04(String ec04) {
				this.ec04 = ec04;
			}
			public String getEc04() {
				return ec04;
			}

			public void setEc05(String ec05) {
				this.ec05 = ec05;
			}
			public String getEc05() {
				return ec05;
			}

			public void setEc06(String ec06) {
				this.ec06 = ec06;
			}
			public String getEc06() {
				return ec06;
			}

			public void setEm01(String em01) {
				this.em01 = em01;
			}
			public String getEm01() {
				return em01;
			}

			public void setEm02(String em02) {
				this.em02 = em02;
			}
			public String getEm02() {
				return em02;
			}

			public void setEm03(String em03) {
				this.em03 = em03;
			}
			public String getEm03() {
				return em03;
			}

			public void setEm04(String em04) {
				this.em04 = em04;
			}
			public String getEm04() {
				return em04;
			}

			public void setEp01(String ep01) {
				this.ep01 = ep01;
			}
			public String getEp01() {
				return ep01;
			}

			public void setEp02(String ep02) {
				this.ep02 = ep02;
			}
			public String getEp02() {
				return ep02;
			}

			public void setEp03(String ep03) {
				this.ep03 = ep03;
			}
			public String getEp03() {
				return ep03;
			}

			public void setEp04(String ep04) {
				this.ep04 = ep04;
			}
			public String getEp04() {
				return ep04;
			}

			public void setEp05(String ep05) {
				this.ep05 = ep05;
			}
			public String getEp05() {
				return ep05;
			}

			public void setEp06(String ep06) {
				this.ep06 = ep06;
			}
			public String getEp06() {
				return ep06;
			}

			public void setEp07(String ep07) {
				this.ep07 = ep07;
			}
			public String getEp07() {
				return ep07;
			}

			public void setEp08(String ep08) {
				this.ep08 = ep08;
			}
			public String getEp08() {
				return ep08;
			}

			public void setEp09(String ep09) {
				this.ep09 = ep09;
			}
			public String getEp09() {
				return ep09;
			}

			public void setExp01(String exp01) {
				this.exp01 = exp01;
			}
			public String getExp01() {
				return exp01;
			}

			public void setExp02(String exp02) {
				this.exp02 = exp02;
			}
			public String getExp02() {
				return exp02;
			}

			public void setExp03(String exp03) {
				this.exp03 = exp03;
			}
			public String getExp03() {
				return exp03;
			}

			public void setExp04(String exp04) {
				this.exp04 = exp04;
			}
			public String getExp04() {
				return exp04;
			}

			public void setExp05(String exp05) {
				this.exp05 = exp05;
			}
			public String getExp05() {
				return exp05;
			}

			public void setExp06(String exp06) {
				this.exp06 = exp06;
			}
			public String getExp06() {
				return exp06;
			}

			public void setExp07(String exp07) {
				this.exp07 = exp07;
			}
			public String getExp07() {
				return exp07;
			}

			public void setIc01(String ic01) {
				this.ic01 = ic01;
			}
			public String getIc01() {
				return ic01;
			}

			public void setIc02(String ic02) {
				this.ic02 = ic02;
			}
			public String getIc02() {
				return ic02;
			}

			public void setIc03(String ic03) {
				this.ic03 = ic03;
			}
			public String getIc03() {
				return ic03;
			}

			public void setIc04(String ic04) {
				this.ic04 = ic04;
			}
			public String getIc04() {
				return ic04;
			}

			public void setIc05(String ic05) {
				this.ic05 = ic05;
			}
			public String getIc05() {
				return ic05;
			}

			public void setIc06(String ic06) {
				this.ic06 = ic06;
			}
			public String getIc06() {
				return ic06;
			}

			public void setIc07(String ic07) {
				this.ic07 = ic07;
			}
			public String getIc07() {
				return ic07;
			}

			public void setIc08(String ic08) {
				this.ic08 = ic08;
			}
			public String getIc08() {
				return ic08;
			}

			public void setIc09(String ic09) {
				this.ic09 = ic09;
			}
			public String getIc09() {
				return ic09;
			}

			public void setIc10(String ic10) {
				this.ic10 = ic10;
			}
			public String getIc10() {
				return ic10;
			}

			public void setIc11(String ic11) {
				this.ic11 = ic11;
			}
			public String getIc11() {
				return ic11;
			}

			public void setLc01(String lc01) {
				this.lc01 = lc01;
			}
			public String getLc01() {
				return lc01;
			}

			public void setLc02(String lc02) {
				this.lc02 = lc02;
			}
			public String getLc02() {
				return lc02;
			}

			public void setLc03(String lc03) {
				this.lc03 = lc03;
			}
			public String getLc03() {
				return lc03;
			}

			public void setLc04(String lc04) {
				this.lc04 = lc04;
			}
			public String getLc04() {
				return lc04;
			}

			public void setLc05(String lc05) {
				this.lc05 = lc05;
			}
			public String getLc05() {
				return lc05;
			}

			public void setLc06(String lc06) {
				this.lc06 = lc06;
			}
			public String getLc06() {
				return lc06;
			}

			public void setLc07(String lc07) {
				this.lc07 = lc07;
			}
			public String getLc07() {
				return lc07;
			}

			public void setLc08(String lc08) {
				this.lc08 = lc08;
			}
			public String getLc08() {
				return lc08;
			}

			public void setLc09(String lc09) {
				this.lc09 = lc09;
			}
			public String getLc09() {
				return lc09;
			}

			public void setLc10(String lc10) {
				this.lc10 = lc10;
			}
			public String getLc10() {
				return lc10;
			}

			public void setMc01(String mc01) {
				this.mc01 = mc01;
			}
			public String getMc01() {
				return mc01;
			}

			public void setMc02(String mc02) {
				this.mc02 = mc02;
			}
			public String getMc02() {
				return mc02;
			}

			public void setMc03(String mc03) {
				this.mc03 = mc03;
			}
			public String getMc03() {
				return mc03;
			}

			public void setMc04(String mc04) {
				this.mc04 = mc04;
			}
			public String getMc04() {
				return mc04;
			}

			public void setMc05(String mc05) {
				this.mc05 = mc05;
			}
			public String getMc05() {
				return mc05;
			}

			public void setMc06(String mc06) {
				this.mc06 = mc06;
			}
			public String getMc06() {
				return mc06;
			}

			public void setMc07(String mc07) {
				this.mc07 = mc07;
			}
			public String getMc07() {
				return mc07;
			}

			public void setMc08(String mc08) {
				this.mc08 = mc08;
			}
			public String getMc08() {
				return mc08;
			}

			public void setMc09(String mc09) {
				this.mc09 = mc09;
			}
			public String getMc09() {
				return mc09;
			}

			public void setMc10(String mc10) {
				this.mc10 = mc10;
			}
			public String getMc10() {
				return mc10;
			}

			public void setMc11(String mc11) {
				this.mc11 = mc11;
			}
			public String getMc11() {
				return mc11;
			}

			/**
			 * Plain String with no length or emptiness check. An empty name is stored as is.
			 */
			public void setName(String name) {
				this.name = name;
			}
			public String getName() {
				return name;
			}

			public void setSc01(String sc01) {
				this.sc01 = sc01;
			}
			public String getSc01() {
				return sc01;
			}

			public void setSc02(String sc02) {
				this.sc02 = sc02;
			}
			public String getSc02() {
				return sc02;
			}

			public void setSc03(String sc03) {
				this.sc03 = sc03;
			}
			public String getSc03() {
				return sc03;
			}

			public void setSc04(String sc04) {
				this.sc04 = sc04;
			}
			public String getSc04() {
				return sc04;
			}

			public void setSc05(String sc05) {
				this.sc05 = sc05;
			}
			public String getSc05() {
				return sc05;
			}

			public void setSc06(String sc06) {
				this.sc06 = sc06;
			}
			public String getSc06() {
				return sc06;
			}

			public void setSc07(String sc07) {
				this.sc07 = sc07;
			}
			public String getSc07() {
				return sc07;
			}

			public void setSc08(String sc08) {
				this.sc08 = sc08;
			}
			public String getSc08() {
				return sc08;
			}

			public void setSc09(String sc09) {
				this.sc09 = sc09;
			}
			public String getSc09() {
				return sc09;
			}

			public void setSc10(String sc10) {
				this.sc10 = sc10;
			}
			public String getSc10() {
				return sc10;
			}

			public void setSc11(String sc11) {
				this.sc11 = sc11;
			}
			public String getSc11() {
				return sc11;
			}

			public void setSc12(String sc12) {
				this.sc12 = sc12;
			}
			public String getSc12() {
				return sc12;
			}

			public void setSc13(String sc13) {
				this.sc13 = sc13;
			}
			public String getSc13() {
				return sc13;
			}

			public void setSc14(String sc14) {
				this.sc14 = sc14;
			}
			public String getSc14() {
				return sc14;
			}

			public void setSc15(String sc15) {
				this.sc15 = sc15;
			}
			public String getSc15() {
				return sc15;
			}

			public void setSe01(String se01) {
				this.se01 = se01;
			}
			public String getSe01() {
				return se01;
			}

			public void setSe02(String se02) {
				this.se02 = se02;
			}
			public String getSe02() {
				return se02;
			}

			public void setSe03(String se03) {
				this.se03 = se03;
			}
			public String getSe03() {
				return se03;
			}

			public void setSe04(String se04) {
				this.se04 = se04;
			}
			public String getSe04() {
				return se04;
			}

			public void setSe05(String se05) {
				this.se05 = se05;
			}
			public String getSe05() {
				return se05;
			}

			public void setSe06(String se06) {
				this.se06 = se06;
			}
			public String getSe06() {
				return se06;
			}

			public void setSe07(String se07) {
				this.se07 = se07;
			}
			public String getSe07() {
				return se07;
			}

			public void setSe08(String se08) {
				this.se08 = se08;
			}
			public String getSe08() {
				return se08;
			}

			public void setSe09(String se09) {
				this.se09 = se09;
			}
			public String getSe09() {
				return se09;
			}

			/**
			 * Setter for the underscored property. Renaming this method also changes the derived
			 * property name source_type, which any name-based mapping relies on.
			 */
			public void setSource_type(String source_type) {
				this.source_type = source_type;
			}
			public String getSource_type() {
				return source_type;
			}

			/**
			 * Replaces the stored state with no transition rules. Any value may follow any other.
			 */
			public void setState(String state) {
				this.state = state;
			}
			public String getState() {
				return state;
			}

			public void setTc01(String tc01) {
				this.tc01 = tc01;
			}
			public String getTc01() {
				return tc01;
			}

			public void setTc02(String tc02) {
				this.tc02 = tc02;
			}
			public String getTc02() {
				return tc02;
			}

			public void setTc03(String tc03) {
				this.tc03 = tc03;
			}
			public String getTc03() {
				return tc03;
			}

			public void setTc04(String tc04) {
				this.tc04 = tc04;
			}
			public String getTc04() {
				return tc04;
			}

			public void setTc05(String tc05) {
				this.tc05 = tc05;
			}
			public String getTc05() {
				return tc05;
			}

			public void setTc06(String tc06) {
				this.tc06 = tc06;
			}
			public String getTc06() {
				return tc06;
			}

			public void setTc07(String tc07) {
				this.tc07 = tc07;
			}
			public String getTc07() {
				return tc07;
			}

			public void setTc08(String tc08) {
				this.tc08 = tc08;
			}
			public String getTc08() {
				return tc08;
			}

			public void setTc09(String tc09) {
				this.tc09 = tc09;
			}
			public String getTc09() {
				return tc09;
			}

			public void setWb01(String wb01) {
				this.wb01 = wb01;
			}
			public String getWb01() {
				return wb01;
			}

			public void setWb02(String wb02) {
				this.wb02 = wb02;
			}
			public String getWb02() {
				return wb02;
			}

			public void setWb03(String wb03) {
				this.wb03 = wb03;
			}
			public String getWb03() {
				return wb03;
			}

			public void setWb04(String wb04) {
				this.wb04 = wb04;
			}
			public String getWb04() {
				return wb04;
			}

			/**
			 * Last accessor in Res. Adding a new field means adding its own setter and getter pair
			 * in the same way, since nothing here is generated or reflective.
			 */
			public void setWb05(String wb05) {
				this.wb05 = wb05;
			}
			public String getWb05() {
				return wb05;
			}

		}
	}
}
