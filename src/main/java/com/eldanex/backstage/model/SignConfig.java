/*
 * Plain key/value row: an id, a key s_key and two string values, s_value and s_value2, with
 * getters and setters only and no checks or defaults.
 */
package com.eldanex.backstage.model;

public class SignConfig {
	
    private  Long id;
    private String  s_key;
    private String  s_value;
    private String s_value2;
	
    public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getS_key() {
		return s_key;
	}
	public void setS_key(String s_key) {
		this.s_key = s_key;
	}
	public String getS_value() {
		return s_value;
	}
	public void setS_value(String s_value) {
		this.s_value = s_value;
	}
	public String getS_value2() {
		return s_value2;
	}
	public void setS_value2(String s_value2) {
		this.s_value2 = s_value2;
	}
}
