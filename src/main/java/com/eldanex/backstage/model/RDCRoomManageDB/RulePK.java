/*
 * Serializable composite key of role_id and module_id. Its equals and hashCode both compare the
 * two fields with null allowed, so keys holding the same pair match in hash-based collections.
 */
package com.eldanex.backstage.model.RDCRoomManageDB;

import java.io.Serializable;

public class RulePK implements Serializable {
	private Long role_id;
	private Long module_id;
	
	public RulePK(){
		
	}
	public RulePK(Long role_id,Long module_id){
		this.role_id = role_id;
		this.module_id = module_id;
	}
	
	public Long getRole_id() {
		return role_id;
	}
	public void setRole_id(Long role_id) {
		this.role_id = role_id;
	}
	public Long getModule_id() {
		return module_id;
	}
	public void setModule_id(Long module_id) {
		this.module_id = module_id;
	}
	@Override
	public int hashCode() {
		// Folds in module_id first and then role_id with prime 31, counting a null as 0. For role
		// 2 and module 3: 31*1+3 = 34, then 31*34+2 = 1056.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((module_id == null) ? 0 : module_id.hashCode());
		result = prime * result + ((role_id == null) ? 0 : role_id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass never equals a plain RulePK.
		if (getClass() != obj.getClass())
			return false;
		RulePK other = (RulePK) obj;
		if (module_id == null) {
			if (other.module_id != null)
				return false;
		} else if (!module_id.equals(other.module_id))
			return false;
		if (role_id == null) {
			if (other.role_id != null)
				return false;
		} else if (!role_id.equals(other.role_id))
			return false;
		return true;
	}
	
	
}
