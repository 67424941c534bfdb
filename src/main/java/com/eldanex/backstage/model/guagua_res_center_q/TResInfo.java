/*
 * Describes one resource as a mutable bean: id, name, three byte grades, description, change time
 * and an optional resProperty. equals and hashCode compare every field by value, so two separately
 * loaded copies with the same data are equal and hash alike. Every field has a setter and takes
 * part in the hash, so an instance must not be changed while it is a key in a hash-based
 * collection.
 */
package com.eldanex.backstage.model.guagua_res_center_q;

public class TResInfo {
  private int resId;
  private String resName;
  private byte vipGrade;
  private byte nobilityGrade;
  private byte diamondGrade;
  private String description;
  private long changeTime;
  private Integer resProperty;

  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public String getResName() {
    return resName;
  }

  public void setResName(String resName) {
    this.resName = resName;
  }

  public byte getVipGrade() {
    return vipGrade;
  }

  public void setVipGrade(byte vipGrade) {
    this.vipGrade = vipGrade;
  }

  public byte getNobilityGrade() {
    return nobilityGrade;
  }

  public void setNobilityGrade(byte nobilityGrade) {
    this.nobilityGrade = nobilityGrade;
  }

  public byte getDiamondGrade() {
    return diamondGrade;
  }

  public void setDiamondGrade(byte diamondGrade) {
    this.diamondGrade = diamondGrade;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public long getChangeTime() {
    return changeTime;
  }

  public void setChangeTime(long changeTime) {
    this.changeTime = changeTime;
  }

  public Integer getResProperty() {
    return resProperty;
  }

  public void setResProperty(Integer resProperty) {
    this.resProperty = resProperty;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass rather than instanceof, so an instance of a subclass never equals a TResInfo even
    // when every field matches.
    if (o == null || getClass() != o.getClass()) return false;

    TResInfo tResInfo = (TResInfo) o;

    if (changeTime != tResInfo.changeTime) return false;
    if (diamondGrade != tResInfo.diamondGrade) return false;
    if (nobilityGrade != tResInfo.nobilityGrade) return false;
    if (resId != tResInfo.resId) return false;
    if (vipGrade != tResInfo.vipGrade) return false;
    // Two null strings count as equal here; a null on one side only makes the objects unequal.
    if (description != null ? !description.equals(tResInfo.description) : tResInfo.description != null)
      return false;
    if (resName != null ? !resName.equals(tResInfo.resName) : tResInfo.resName != null)
      return false;
    if (resProperty != null ? !resProperty.equals(tResInfo.resProperty) : tResInfo.resProperty != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fields fold in with multiplier 31 in a fixed order and nulls add 0, so objects equal under
    // equals always get the same hash.
    int result = resId;
    result = 31 * result + (resName != null ? resName.hashCode() : 0);
    result = 31 * result + vipGrade;
    result = 31 * result + nobilityGrade;
    result = 31 * result + diamondGrade;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    // Folds the long into an int by XOR of its high and low halves; e.g. a changeTime of 1L<<32
    // contributes 1.
    result = 31 * result + (int) (changeTime ^ (changeTime >>> 32));
    result = 31 * result + (resProperty != null ? resProperty.hashCode() : 0);
    return result;
  }
}
