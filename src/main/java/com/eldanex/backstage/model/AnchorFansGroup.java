/*
 * Holds, for one anchor id, up to five ordinary fan groups and five VIP fan groups as flat
 * numbered fields, plus an open_vip int. Each ordinary slot n has a name, a Long number and a
 * code. Each VIP slot n has a number, code, name and an Integer level. Slots are separate fields
 * with no array behind them, so nothing links slot 1 to slot 2 or requires slots to be filled in
 * order. Each accessor reads or writes only its own field.
 */
package com.eldanex.backstage.model;

public class AnchorFansGroup {
	/**
	 * Boxed Long, so an anchor id that was never set reads as null rather than 0.
	 */
	private Long anchor_id;

	/**
	 * Ordinary slot 1; slots 2 to 5 below repeat the same name, number and code trio with only the
	 * digit changed.
	 */
	private String fansGroupName1;

	/**
	 * Group numbers are Long, so an empty slot (null) can be told apart from a slot numbered 0.
	 */
	private Long fansGroupNo1;

	private String fansGroupCode1;

	/**
	 * Slot 2 fields are independent of slot 1; filling slot 2 while slot 1 is null is allowed.
	 */
	private String fansGroupName2;

	private Long fansGroupNo2;

	private String fansGroupCode2;

	private String fansGroupName3;

	private Long fansGroupNo3;

	private String fansGroupCode3;

	private String fansGroupName4;

	private Long fansGroupNo4;

	private String fansGroupCode4;

	/**
	 * Slot 5 is the last ordinary slot; a sixth needs new fields and accessors by hand, since no
	 * index selects a slot.
	 */
	private String fansGroupName5;

	private Long fansGroupNo5;

	private String fansGroupCode5;
	
	/**
	 * VIP slots add a level and declare their fields in the order number, code, name, level,
	 * unlike the ordinary slots.
	 */
	private Long fansVipGroupNo1;

	private String fansVipGroupCode1;

	private String fansVipGroupName1;

	/**
	 * Integer level, null until set; this class enforces no range on it.
	 */
	private Integer fansVipGroupLevel1;

	private Long fansVipGroupNo2;

	private String fansVipGroupCode2;

	private String fansVipGroupName2;

	private Integer fansVipGroupLevel2;

	private Long fansVipGroupNo3;

	private String fansVipGroupCode3;

	private String fansVipGroupName3;

	private Integer fansVipGroupLevel3;

	private Long fansVipGroupNo4;

	private String fansVipGroupCode4;

	private String fansVipGroupName4;

	private Integer fansVipGroupLevel4;

	private Long fansVipGroupNo5;

	private String fansVipGroupCode5;

	private String fansVipGroupName5;

	/**
	 * Last VIP level field; VIP slots stop at five, like the ordinary ones.
	 */
	private Integer fansVipGroupLevel5;
	
	/**
	 * Primitive int, so it defaults to 0 and can never be null, unlike every other field here.
	 */
	private int open_vip;
	
	/**
	 * Accessors do no checking or conversion; each returns or stores exactly the value of its own
	 * field.
	 */
	public Long getAnchor_id() {
		return anchor_id;
	}

	/**
	 * The setter parameter is camel-case while the getter keeps the underscore, so introspection
	 * sees the property anchor_id.
	 */
	public void setAnchor_id(Long anchorId) {
		anchor_id = anchorId;
	}

	public String getFansGroupName1() {
		return fansGroupName1;
	}

	/**
	 * Each slot setter touches only the field whose digit is in its name, e.g. setFansGroupName1
	 * writes fansGroupName1 only.
	 */
	public void setFansGroupName1(String fansGroupName1) {
		this.fansGroupName1 = fansGroupName1;
	}

	public Long getFansGroupNo1() {
		return fansGroupNo1;
	}

	/**
	 * Accepts null, which is how a slot's number is cleared.
	 */
	public void setFansGroupNo1(Long fansGroupNo1) {
		this.fansGroupNo1 = fansGroupNo1;
	}

	public String getFansGroupCode1() {
		return fansGroupCode1;
	}

	public void setFansGroupCode1(String fansGroupCode1) {
		this.fansGroupCode1 = fansGroupCode1;
	}

	public String getFansGroupName2() {
		return fansGroupName2;
	}

	public void setFansGroupName2(String fansGroupName2) {
		this.fansGroupName2 = fansGroupName2;
	}

	public Long getFansGroupNo2() {
		return fansGroupNo2;
	}

	public void setFansGroupNo2(Long fansGroupNo2) {
		this.fansGroupNo2 = fansGroupNo2;
	}

	public String getFansGroupCode2() {
		return fansGroupCode2;
	}

	public void setFansGroupCode2(String fansGroupCode2) {
		this.fansGroupCode2 = fansGroupCode2;
	}

	public String getFansGroupName3() {
		return fansGroupName3;
	}

	public void setFansGroupName3(String fansGroupName3) {
		this.fansGroupName3 = fansGroupName3;
	}

	public Long getFansGroupNo3() {
		return fansGroupNo3;
	}

	public void setFansGroupNo3(Long fansGroupNo3) {
		this.fansGroupNo3 = fansGroupNo3;
	}

	public String getFansGroupCode3() {
		return fansGroupCode3;
	}

	public void setFansGroupCode3(String fansGroupCode3) {
		this.fansGroupCode3 = fansGroupCode3;
	}

	public String getFansGroupName4() {
		return fansGroupName4;
	}

	public void setFansGroupName4(String fansGroupName4) {
		this.fansGroupName4 = fansGroupName4;
	}

	public Long getFansGroupNo4() {
		return fansGroupNo4;
	}

	public void setFansGroupNo4(Long fansGroupNo4) {
		this.fansGroupNo4 = fansGroupNo4;
	}

	public String getFansGroupCode4() {
		return fansGroupCode4;
	}

	public void setFansGroupCode4(String fansGroupCode4) {
		this.fansGroupCode4 = fansGroupCode4;
	}

	/**
	 * Slot 5 accessors close the ordinary groups; their getters return null when the slot was
	 * never filled.
	 */
	public String getFansGroupName5() {
		return fansGroupName5;
	}

	public void setFansGroupName5(String fansGroupName5) {
		this.fansGroupName5 = fansGroupName5;
	}

	public Long getFansGroupNo5() {
		return fansGroupNo5;
	}

	public void setFansGroupNo5(Long fansGroupNo5) {
		this.fansGroupNo5 = fansGroupNo5;
	}

	public String getFansGroupCode5() {
		return fansGroupCode5;
	}

	public void setFansGroupCode5(String fansGroupCode5) {
		this.fansGroupCode5 = fansGroupCode5;
	}

	/**
	 * VIP accessors follow the same one-field pattern, e.g. setFansVipGroupNo3 writes only
	 * fansVipGroupNo3.
	 */
	public Long getFansVipGroupNo1() {
		return fansVipGroupNo1;
	}

	public void setFansVipGroupNo1(Long fansVipGroupNo1) {
		this.fansVipGroupNo1 = fansVipGroupNo1;
	}

	public String getFansVipGroupCode1() {
		return fansVipGroupCode1;
	}

	public void setFansVipGroupCode1(String fansVipGroupCode1) {
		this.fansVipGroupCode1 = fansVipGroupCode1;
	}

	public String getFansVipGroupName1() {
		return fansVipGroupName1;
	}

	public void setFansVipGroupName1(String fansVipGroupName1) {
		this.fansVipGroupName1 = fansVipGroupName1;
	}

	/**
	 * Returns the boxed level, so callers that unbox it must handle null for an unset slot.
	 */
	public Integer getFansVipGroupLevel1() {
		return fansVipGroupLevel1;
	}

	public void setFansVipGroupLevel1(Integer fansVipGroupLevel1) {
		this.fansVipGroupLevel1 = fansVipGroupLevel1;
	}

	public Long getFansVipGroupNo2() {
		return fansVipGroupNo2;
	}

	public void setFansVipGroupNo2(Long fansVipGroupNo2) {
		this.fansVipGroupNo2 = fansVipGroupNo2;
	}

	public String getFansVipGroupCode2() {
		return fansVipGroupCode2;
	}

	public void setFansVipGroupCode2(String fansVipGroupCode2) {
		this.fansVipGroupCode2 = fansVipGroupCode2;
	}

	public String getFansVipGroupName2() {
		return fansVipGroupName2;
	}

	public void setFansVipGroupName2(String fansVipGroupName2) {
		this.fansVipGroupName2 = fansVipGroupName2;
	}

	public Integer getFansVipGroupLevel2() {
		return fansVipGroupLevel2;
	}

	public void setFansVipGroupLevel2(Integer fansVipGroupLevel2) {
		this.fansVipGroupLevel2 = fansVipGroupLevel2;
	}

	public Long getFansVipGroupNo3() {
		return fansVipGroupNo3;
	}

	public void setFansVipGroupNo3(Long fansVipGroupNo3) {
		this.fansVipGroupNo3 = fansVipGroupNo3;
	}

	public String getFansVipGroupCode3() {
		return fansVipGroupCode3;
	}

	public void setFansVipGroupCode3(String fansVipGroupCode3) {
		this.fansVipGroupCode3 = fansVipGroupCode3;
	}

	public String getFansVipGroupName3() {
		return fansVipGroupName3;
	}

	public void setFansVipGroupName3(String fansVipGroupName3) {
		this.fansVipGroupName3 = fansVipGroupName3;
	}

	public Integer getFansVipGroupLevel3() {
		return fansVipGroupLevel3;
	}

	public void setFansVipGroupLevel3(Integer fansVipGroupLevel3) {
		this.fansVipGroupLevel3 = fansVipGroupLevel3;
	}

	public Long getFansVipGroupNo4() {
		return fansVipGroupNo4;
	}

	public void setFansVipGroupNo4(Long fansVipGroupNo4) {
		this.fansVipGroupNo4 = fansVipGroupNo4;
	}

	public String getFansVipGroupCode4() {
		return fansVipGroupCode4;
	}

	public void setFansVipGroupCode4(String fansVipGroupCode4) {
		this.fansVipGroupCode4 = fansVipGroupCode4;
	}

	public String getFansVipGroupName4() {
		return fansVipGroupName4;
	}

	public void setFansVipGroupName4(String fansVipGroupName4) {
		this.fansVipGroupName4 = fansVipGroupName4;
	}

	public Integer getFansVipGroupLevel4() {
		return fansVipGroupLevel4;
	}

	public void setFansVipGroupLevel4(Integer fansVipGroupLevel4) {
		this.fansVipGroupLevel4 = fansVipGroupLevel4;
	}

	public Long getFansVipGroupNo5() {
		return fansVipGroupNo5;
	}

	public void setFansVipGroupNo5(Long fansVipGroupNo5) {
		this.fansVipGroupNo5 = fansVipGroupNo5;
	}

	public String getFansVipGroupCode5() {
		return fansVipGroupCode5;
	}

	public void setFansVipGroupCode5(String fansVipGroupCode5) {
		this.fansVipGroupCode5 = fansVipGroupCode5;
	}

	public String getFansVipGroupName5() {
		return fansVipGroupName5;
	}

	public void setFansVipGroupName5(String fansVipGroupName5) {
		this.fansVipGroupName5 = fansVipGroupName5;
	}

	/**
	 * Last VIP accessor pair, mirroring slots 1 to 4 with digit 5.
	 */
	public Integer getFansVipGroupLevel5() {
		return fansVipGroupLevel5;
	}

	public void setFansVipGroupLevel5(Integer fansVipGroupLevel5) {
		this.fansVipGroupLevel5 = fansVipGroupLevel5;
	}

	/**
	 * Returns the primitive, so callers get 0 when open_vip was never set.
	 */
	public int getOpen_vip() {
		return open_vip;
	}

	/**
	 * Any int is stored as given; no check limits it to particular values.
	 */
	public void setOpen_vip(int openVip) {
		open_vip = openVip;
	}
	

}
