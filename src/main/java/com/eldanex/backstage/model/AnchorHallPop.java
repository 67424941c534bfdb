/*
 * Holds one anchor's hall display entry as a mutable bean: label, weight, pictures, profile
 * fields, tags and timestamps. It keeps a list of string-valued score maps in step with a JSON
 * text field. setMobileScores writes a non-empty list into score as fastjson JSON, and
 * getMobileScores rebuilds the list from score whenever score is non-empty, so score is the form
 * that survives. setTags normalizes full-width commas as they come in, and equals and hashCode
 * cover all 17 fields, both score and the held list among them.
 */
package com.eldanex.backstage.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.snowframework.core.util.StringUtil;

public class AnchorHallPop {

	private long anchorQiId;
	private String label;
	private Integer weigth;

	private String picUrlL;
	private String picUrlM;
	private String picUrlS;
	private String picUrlTip;

	private Long sex;
	private Long qq;
	private String nickname;
	private long createTime;
	private Long opUserId;

	private String tags;

	private long scoreTime;
	private long countTime;

	/**
	 * JSON array text of score objects; a non-empty setMobileScores overwrites it, and
	 * getMobileScores reads from it whenever it is non-empty.
	 */
	private String score;
	/**
	 * Starts as an empty list, so getMobileScores returns a list rather than null when no score
	 * has been set; each parse replaces it with a new list instead of clearing it.
	 */
	private List<Map<String, Object>> mobileScores = new ArrayList<Map<String, Object>>();

	public long getAnchorQiId() {
		return anchorQiId;
	}

	public void setAnchorQiId(long anchorQiId) {
		this.anchorQiId = anchorQiId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getWeigth() {
		return weigth;
	}

	public void setWeigth(Integer weigth) {
		this.weigth = weigth;
	}

	public String getPicUrlL() {
		return picUrlL;
	}

	public void setPicUrlL(String picUrlL) {
		this.picUrlL = picUrlL;
	}

	public String getPicUrlM() {
		return picUrlM;
	}

	public void setPicUrlM(String picUrlM) {
		this.picUrlM = picUrlM;
	}

	public String getPicUrlS() {
		return picUrlS;
	}

	public void setPicUrlS(String picUrlS) {
		this.picUrlS = picUrlS;
	}

	public String getPicUrlTip() {
		return picUrlTip;
	}

	public void setPicUrlTip(String picUrlTip) {
		this.picUrlTip = picUrlTip;
	}

	public Long getSex() {
		return sex;
	}

	public void setSex(Long sex) {
		this.sex = sex;
	}

	public Long getQq() {
		return qq;
	}

	public void setQq(Long qq) {
		this.qq = qq;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public Long getOpUserId() {
		return opUserId;
	}

	public void setOpUserId(Long opUserId) {
		this.opUserId = opUserId;
	}

	public String getTags() {
		return tags;
	}

	/**
	 * 标签按照“,”分割，存储的时候需要处理全角逗号的情况
	 */
	public void setTags(String tags) {
		// Null passes through unchanged; otherwise every full-width comma becomes an ASCII comma,
		// so "a，b" is stored as "a,b" and splits on "," into two tags.
		if (tags != null) {
			tags = tags.replaceAll("，", ",");
		}

		this.tags = tags;
	}

	public long getScoreTime() {
		return scoreTime;
	}

	public void setScoreTime(long scoreTime) {
		this.scoreTime = scoreTime;
	}

	public long getCountTime() {
		return countTime;
	}

	public void setCountTime(long countTime) {
		this.countTime = countTime;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setMobileScores(List<Map<String, Object>> mobileScores) {
		// The argument must be non-null, because size() is called on it.
		this.mobileScores = mobileScores;
		// An empty list leaves score as it was, so a later getMobileScores call parses that older
		// score and replaces this empty list with its contents.
		if (mobileScores.size() > 0) {
			setScore(JSON.toJSONString(mobileScores));
		}
	}

	/**
	 * Parses score on every call into a new held list, which is returned itself, not a copy. A
	 * null or empty score returns the list unchanged.
	 */
	public List<Map<String, Object>> getMobileScores() {
		if (StringUtil.isNotEmpty(score)) {
			mobileScores = new ArrayList<Map<String, Object>>();
			// If parsing fails midway, the exception is printed and the maps added so far stay in
			// the new list, which is what gets returned.
			try {
				JSONArray jsonArray = JSONArray.parseArray(score);
				int j = jsonArray.size();
				for (int i = 0; i < j; i++) {
					Map<String, Object> map = parseToMap(jsonArray
							.getJSONObject(i));
					mobileScores.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mobileScores;
	}

	/**
	 * Copies one JSON object into a HashMap and turns every value into its string form via
	 * getString, so {"rank":3} yields "rank" -> "3"; key order is not kept.
	 */
	private Map<String, Object> parseToMap(JSONObject obj) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> iterator = obj.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			map.put(key, obj.getString(key));
		}
		return map;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof also admits subclasses, and it rejects null without a separate check.
		if (!(o instanceof AnchorHallPop))
			return false;

		AnchorHallPop hallPop = (AnchorHallPop) o;

		if (anchorQiId != hallPop.anchorQiId)
			return false;
		if (countTime != hallPop.countTime)
			return false;
		if (createTime != hallPop.createTime)
			return false;
		if (scoreTime != hallPop.scoreTime)
			return false;
		if (label != null ? !label.equals(hallPop.label)
				: hallPop.label != null)
			return false;
		// Compares the held list directly rather than calling getMobileScores, so two objects with
		// the same score text can still differ if one has parsed it and the other holds a list set
		// earlier.
		if (mobileScores != null ? !mobileScores.equals(hallPop.mobileScores)
				: hallPop.mobileScores != null)
			return false;
		if (nickname != null ? !nickname.equals(hallPop.nickname)
				: hallPop.nickname != null)
			return false;
		if (opUserId != null ? !opUserId.equals(hallPop.opUserId)
				: hallPop.opUserId != null)
			return false;
		if (picUrlL != null ? !picUrlL.equals(hallPop.picUrlL)
				: hallPop.picUrlL != null)
			return false;
		if (picUrlM != null ? !picUrlM.equals(hallPop.picUrlM)
				: hallPop.picUrlM != null)
			return false;
		if (picUrlS != null ? !picUrlS.equals(hallPop.picUrlS)
				: hallPop.picUrlS != null)
			return false;
		if (picUrlTip != null ? !picUrlTip.equals(hallPop.picUrlTip)
				: hallPop.picUrlTip != null)
			return false;
		if (qq != null ? !qq.equals(hallPop.qq) : hallPop.qq != null)
			return false;
		if (score != null ? !score.equals(hallPop.score)
				: hallPop.score != null)
			return false;
		if (sex != null ? !sex.equals(hallPop.sex) : hallPop.sex != null)
			return false;
		if (tags != null ? !tags.equals(hallPop.tags) : hallPop.tags != null)
			return false;
		if (weigth != null ? !weigth.equals(hallPop.weigth)
				: hallPop.weigth != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Long fields are folded to int by XOR of their high and low 32-bit halves: anchorQiId
		// 4294967301 (2^32 + 5) gives 1 ^ 5 = 4.
		int result = (int) (anchorQiId ^ (anchorQiId >>> 32));
		result = 31 * result + (label != null ? label.hashCode() : 0);
		result = 31 * result + (weigth != null ? weigth.hashCode() : 0);
		result = 31 * result + (picUrlL != null ? picUrlL.hashCode() : 0);
		result = 31 * result + (picUrlM != null ? picUrlM.hashCode() : 0);
		result = 31 * result + (picUrlS != null ? picUrlS.hashCode() : 0);
		result = 31 * result + (picUrlTip != null ? picUrlTip.hashCode() : 0);
		result = 31 * result + (sex != null ? sex.hashCode() : 0);
		result = 31 * result + (qq != null ? qq.hashCode() : 0);
		result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
		result = 31 * result + (int) (createTime ^ (createTime >>> 32));
		result = 31 * result + (opUserId != null ? opUserId.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (int) (scoreTime ^ (scoreTime >>> 32));
		result = 31 * result + (int) (countTime ^ (countTime >>> 32));
		result = 31 * result + (score != null ? score.hashCode() : 0);
		// Uses the field, not getMobileScores, so it hashes whatever list is currently held; each
		// step multiplies by 31, and int overflow wraps silently.
		result = 31 * result
				+ (mobileScores != null ? mobileScores.hashCode() : 0);
		return result;
	}
}
