/*
 * Records one edit of an anchor's display data as a flat log row. Label, weight, tags, nickname,
 * qq, sex and the four picture URLs each appear twice, suffixed 1 and 2, next to the operator id,
 * an ip string, a create time and an update comment value. Every field is a nullable wrapper or
 * String with a plain getter and setter and no validation. equals and hashCode use the same 26
 * fields, id among them, so two rows are equal only when every value matches or is null on both
 * sides.
 */
package com.eldanex.backstage.model;

/**
 * 修改标签权重操作日志
 */
public class AnchorUpdateLogModel {
    /**
     * Takes part in equality, so two rows that differ only in id are unequal, while two with null
     * ids and matching fields are equal.
     */
    private Long id;

    private Long anchorQiId;

    /**
     * Integer, whereas the id, qq, sex and time fields are Long; equals relies on Integer.equals,
     * so the two sides match only when both are null or hold the same number.
     */
    private Integer weigth1;

    private Integer weigth2;

    private String tags1;

    private Long opUserId;

    /**
     * Typed as Long, not String, so it holds a number, and equals compares it with Long.equals
     * like the other Long fields.
     */
    private Long updateComment;

    /**
     * A wrapper type, so an unset time is null rather than 0, and it hashes as 0.
     */
    private Long createTime;

    private String tags2;

    private String nickname1;

    private String nickname2;

    private Long qq1;

    private Long qq2;

    private Long sex1;

    private Long sex2;

    /**
     * Stored as any string with no format check, so the same address written two ways makes rows
     * compare unequal.
     */
    private String ip;

    private String label1;

    private String label2;

    /**
     * The first set of four picture URLs, named like the picUrlL, picUrlM, picUrlS and picUrlTip
     * fields of AnchorHallPop; the second set follows with suffix 2.
     */
    private String picUrlL1;

    private String picUrlM1;

    private String picUrlS1;

    private String picUrlTip1;

    private String picUrlL2;

    private String picUrlM2;

    private String picUrlS2;

    private String picUrlTip2;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAnchorQiId() {
        return anchorQiId;
    }

    public void setAnchorQiId(Long anchorQiId) {
        this.anchorQiId = anchorQiId;
    }

    public Integer getWeigth1() {
        return weigth1;
    }

    public void setWeigth1(Integer weigth1) {
        this.weigth1 = weigth1;
    }

    public Integer getWeigth2() {
        return weigth2;
    }

    public void setWeigth2(Integer weigth2) {
        this.weigth2 = weigth2;
    }

    public String getTags1() {
        return tags1;
    }

    public void setTags1(String tags1) {
        this.tags1 = tags1;
    }

    public Long getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(Long opUserId) {
        this.opUserId = opUserId;
    }

    public Long getUpdateComment() {
        return updateComment;
    }

    public void setUpdateComment(Long updateComment) {
        this.updateComment = updateComment;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getTags2() {
        return tags2;
    }

    public void setTags2(String tags2) {
        this.tags2 = tags2;
    }

    public String getNickname1() {
        return nickname1;
    }

    public void setNickname1(String nickname1) {
        this.nickname1 = nickname1;
    }

    public String getNickname2() {
        return nickname2;
    }

    public void setNickname2(String nickname2) {
        this.nickname2 = nickname2;
    }

    public Long getQq1() {
        return qq1;
    }

    public void setQq1(Long qq1) {
        this.qq1 = qq1;
    }

    public Long getQq2() {
        return qq2;
    }

    public void setQq2(Long qq2) {
        this.qq2 = qq2;
    }

    public Long getSex1() {
        return sex1;
    }

    public void setSex1(Long sex1) {
        this.sex1 = sex1;
    }

    public Long getSex2() {
        return sex2;
    }

    public void setSex2(Long sex2) {
        this.sex2 = sex2;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getPicUrlL1() {
        return picUrlL1;
    }

    public void setPicUrlL1(String picUrlL1) {
        this.picUrlL1 = picUrlL1;
    }

    public String getPicUrlM1() {
        return picUrlM1;
    }

    public void setPicUrlM1(String picUrlM1) {
        this.picUrlM1 = picUrlM1;
    }

    public String getPicUrlS1() {
        return picUrlS1;
    }

    public void setPicUrlS1(String picUrlS1) {
        this.picUrlS1 = picUrlS1;
    }

    public String getPicUrlTip1() {
        return picUrlTip1;
    }

    public void setPicUrlTip1(String picUrlTip1) {
        this.picUrlTip1 = picUrlTip1;
    }

    public String getPicUrlL2() {
        return picUrlL2;
    }

    public void setPicUrlL2(String picUrlL2) {
        this.picUrlL2 = picUrlL2;
    }

    public String getPicUrlM2() {
        return picUrlM2;
    }

    public void setPicUrlM2(String picUrlM2) {
        this.picUrlM2 = picUrlM2;
    }

    public String getPicUrlS2() {
        return picUrlS2;
    }

    public void setPicUrlS2(String picUrlS2) {
        this.picUrlS2 = picUrlS2;
    }

    public String getPicUrlTip2() {
        return picUrlTip2;
    }

    public void setPicUrlTip2(String picUrlTip2) {
        this.picUrlTip2 = picUrlTip2;
    }

    /**
     * Null-safe field-by-field comparison: each check returns false at the first field where one
     * side is null and the other is not, or where equals fails, and two nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // AnchorUpdateLogModel, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        AnchorUpdateLogModel that = (AnchorUpdateLogModel) o;

        // The fields here go in alphabetical order, unlike hashCode's order; only the set of
        // fields must agree for the two methods to stay consistent.
        if (anchorQiId != null ? !anchorQiId.equals(that.anchorQiId) : that.anchorQiId != null) return false;
        if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;
        if (label1 != null ? !label1.equals(that.label1) : that.label1 != null) return false;
        if (label2 != null ? !label2.equals(that.label2) : that.label2 != null) return false;
        if (nickname1 != null ? !nickname1.equals(that.nickname1) : that.nickname1 != null) return false;
        if (nickname2 != null ? !nickname2.equals(that.nickname2) : that.nickname2 != null) return false;
        if (opUserId != null ? !opUserId.equals(that.opUserId) : that.opUserId != null) return false;
        if (picUrlL1 != null ? !picUrlL1.equals(that.picUrlL1) : that.picUrlL1 != null) return false;
        if (picUrlL2 != null ? !picUrlL2.equals(that.picUrlL2) : that.picUrlL2 != null) return false;
        if (picUrlM1 != null ? !picUrlM1.equals(that.picUrlM1) : that.picUrlM1 != null) return false;
        if (picUrlM2 != null ? !picUrlM2.equals(that.picUrlM2) : that.picUrlM2 != null) return false;
        if (picUrlS1 != null ? !picUrlS1.equals(that.picUrlS1) : that.picUrlS1 != null) return false;
        if (picUrlS2 != null ? !picUrlS2.equals(that.picUrlS2) : that.picUrlS2 != null) return false;
        if (picUrlTip1 != null ? !picUrlTip1.equals(that.picUrlTip1) : that.picUrlTip1 != null) return false;
        if (picUrlTip2 != null ? !picUrlTip2.equals(that.picUrlTip2) : that.picUrlTip2 != null) return false;
        if (qq1 != null ? !qq1.equals(that.qq1) : that.qq1 != null) return false;
        if (qq2 != null ? !qq2.equals(that.qq2) : that.qq2 != null) return false;
        if (sex1 != null ? !sex1.equals(that.sex1) : that.sex1 != null) return false;
        if (sex2 != null ? !sex2.equals(that.sex2) : that.sex2 != null) return false;
        if (tags1 != null ? !tags1.equals(that.tags1) : that.tags1 != null) return false;
        if (tags2 != null ? !tags2.equals(that.tags2) : that.tags2 != null) return false;
        if (updateComment != null ? !updateComment.equals(that.updateComment) : that.updateComment != null)
            return false;
        if (weigth1 != null ? !weigth1.equals(that.weigth1) : that.weigth1 != null) return false;
        if (weigth2 != null ? !weigth2.equals(that.weigth2) : that.weigth2 != null) return false;

        // Reached only when all 26 fields matched.
        return true;
    }

    /**
     * Combines the same 26 fields as equals, so equal rows hash alike; each step multiplies by 31
     * and adds the field's hash, with null counted as 0 and int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        // Seeds with id: for id null, anchorQiId 7 and weigth1 null, result goes 0, then 31*0 + 7
        // = 7, then 31*7 + 0 = 217.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (anchorQiId != null ? anchorQiId.hashCode() : 0);
        result = 31 * result + (weigth1 != null ? weigth1.hashCode() : 0);
        result = 31 * result + (weigth2 != null ? weigth2.hashCode() : 0);
        result = 31 * result + (tags1 != null ? tags1.hashCode() : 0);
        result = 31 * result + (opUserId != null ? opUserId.hashCode() : 0);
        result = 31 * result + (updateComment != null ? updateComment.hashCode() : 0);
        // Long.hashCode XORs the high and low 32 bits of the time, so a full millisecond value
        // folds into the int.
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (tags2 != null ? tags2.hashCode() : 0);
        result = 31 * result + (nickname1 != null ? nickname1.hashCode() : 0);
        result = 31 * result + (nickname2 != null ? nickname2.hashCode() : 0);
        result = 31 * result + (qq1 != null ? qq1.hashCode() : 0);
        result = 31 * result + (qq2 != null ? qq2.hashCode() : 0);
        result = 31 * result + (sex1 != null ? sex1.hashCode() : 0);
        result = 31 * result + (sex2 != null ? sex2.hashCode() : 0);
        result = 31 * result + (ip != null ? ip.hashCode() : 0);
        result = 31 * result + (label1 != null ? label1.hashCode() : 0);
        result = 31 * result + (label2 != null ? label2.hashCode() : 0);
        result = 31 * result + (picUrlL1 != null ? picUrlL1.hashCode() : 0);
        result = 31 * result + (picUrlM1 != null ? picUrlM1.hashCode() : 0);
        result = 31 * result + (picUrlS1 != null ? picUrlS1.hashCode() : 0);
        result = 31 * result + (picUrlTip1 != null ? picUrlTip1.hashCode() : 0);
        result = 31 * result + (picUrlL2 != null ? picUrlL2.hashCode() : 0);
        result = 31 * result + (picUrlM2 != null ? picUrlM2.hashCode() : 0);
        result = 31 * result + (picUrlS2 != null ? picUrlS2.hashCode() : 0);
        result = 31 * result + (picUrlTip2 != null ? picUrlTip2.hashCode() : 0);
        // The fields are hashed in declaration order, and a field added to the class has to be
        // added both here and in equals to keep the two consistent.
        return result;
    }
}
