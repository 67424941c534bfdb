/*
 * Serializable permission entry keyed by a RulePK that pairs a role_id with a module_id. The key
 * starts null, and the four short fields view, add, delete and modify read 0 until set.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class Rule implements Serializable{
	private RulePK rulePK;
	private short view;
	private short add;
	private short delete;
	private short modify;
	public RulePK getRulePK() {
		return rulePK;
	}
	public void setRulePK(RulePK rulePK) {
		this.rulePK = rulePK;
	}
	public short getView() {
		return view;
	}
	public void setView(short view) {
		this.view = view;
	}
	public short getAdd() {
		return add;
	}
	public void setAdd(short add) {
		this.add = add;
	}
	public short getDelete() {
		return delete;
	}
	public void setDelete(short delete) {
		this.delete = delete;
	}
	public short getModify() {
		return modify;
	}
	public void setModify(short modify) {
		this.modify = modify;
	}
	
}
