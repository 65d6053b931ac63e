/*
 * Holds one category record as a serializable bean with a getter and setter per field and no logic
 * beyond them. equals compares all 21 fields through their getters, and hashCode hashes the same
 * 21, so two beans that are equal always give the same hash. toString prints every field for
 * logging and debugging.
 */
package com.quadalio.xiaoyustory.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CategoryBean implements Serializable {
    /**
     * Kept fixed so that saved or passed-in serialized instances still read back after fields are
     * added; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to the string "0", not null, so a bean that never had it set still gives a non-null
     * value.
     */
    private String returnCode = "0";

    private int id = 0;

    private String name = null;

    private String poster = null;

    private String logo = null;

    private int imgDirection = 0;

    private int listplay = 0;

    private int showtype = 0;

    private String templatecode = null;

    private String uitemplate = null;

    private int defaultflag = 0;

    private String code = null;

    /**
     * Kept as a String, so any counting or arithmetic needs a parse that can fail on empty or
     * non-numeric text.
     */
    private String programsum = null;

    private String hpbcUrl = null;

    private String subCategoryUrl = null;

    private String programListUrl = null;

    private String getMoreUrl = null;

    private String programsAnDepisodesUrl = null;

    /**
     * Defaults to "1" rather than null.
     */
    private String type = "1";

    private String description = null;

    /**
     * Null until set; a bean built with the default constructor has no image list at all, not an
     * empty one.
     */
    private List<ImageList> imageList = null;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getImgDirection() {
        return imgDirection;
    }

    public void setImgDirection(int imgDirection) {
        this.imgDirection = imgDirection;
    }

    public int getListplay() {
        return listplay;
    }

    public void setListplay(int listplay) {
        this.listplay = listplay;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getTemplatecode() {
        return templatecode;
    }

    public void setTemplatecode(String templatecode) {
        this.templatecode = templatecode;
    }

    public String getUitemplate() {
        return uitemplate;
    }

    public void setUitemplate(String uitemplate) {
        this.uitemplate = uitemplate;
    }

    public int getDefaultflag() {
        return defaultflag;
    }

    public void setDefaultflag(int defaultflag) {
        this.defaultflag = defaultflag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProgramsum() {
        return programsum;
    }

    public void setProgramsum(String programsum) {
        this.programsum = programsum;
    }

    public String getHpbcUrl() {
        return hpbcUrl;
    }

    public void setHpbcUrl(String hpbcUrl) {
        this.hpbcUrl = hpbcUrl;
    }

    public String getSubCategoryUrl() {
        return subCategoryUrl;
    }

    public void setSubCategoryUrl(String subCategoryUrl) {
        this.subCategoryUrl = subCategoryUrl;
    }

    public String getProgramListUrl() {
        return programListUrl;
    }

    public void setProgramListUrl(String programListUrl) {
        this.programListUrl = programListUrl;
    }

    public String getGetMoreUrl() {
        return getMoreUrl;
    }

    public void setGetMoreUrl(String getMoreUrl) {
        this.getMoreUrl = getMoreUrl;
    }

    public String getProgramsAnDepisodesUrl() {
        return programsAnDepisodesUrl;
    }

    public void setProgramsAnDepisodesUrl(String programsAnDepisodesUrl) {
        this.programsAnDepisodesUrl = programsAnDepisodesUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean and its
     * hashCode.
     */
    public List<ImageList> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null fields print as null; the image list
        // prints through its own toString.
        return "CategoryBean{" +
                "returnCode='" + returnCode + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", poster='" + poster + '\'' +
                ", logo='" + logo + '\'' +
                ", imgDirection=" + imgDirection +
                ", listplay=" + listplay +
                ", showtype=" + showtype +
                ", templatecode='" + templatecode + '\'' +
                ", uitemplate='" + uitemplate + '\'' +
                ", defaultflag=" + defaultflag +
                ", code='" + code + '\'' +
                ", programsum='" + programsum + '\'' +
                ", hpbcUrl='" + hpbcUrl + '\'' +
                ", subCategoryUrl='" + subCategoryUrl + '\'' +
                ", programListUrl='" + programListUrl + '\'' +
                ", getMoreUrl='" + getMoreUrl + '\'' +
                ", programsAnDepisodesUrl='" + programsAnDepisodesUrl + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", imageList=" + imageList +
                '}';
    }

    /**
     * Because it uses instanceof and the getters, a subclass instance can equal a CategoryBean,
     * and a subclass that overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryBean)) return false;
        CategoryBean that = (CategoryBean) o;
        // Each int field is checked with != and each object field with Objects.equals, which
        // treats two nulls as equal; the first field that differs makes the result false.
        // imageList is compared with List.equals, so two lists are equal only when they have the
        // same elements in the same order.
        return !(getId() != that.getId() || getImgDirection() != that.getImgDirection() ||
                getListplay() != that.getListplay() || getShowtype() != that.getShowtype() ||
                getDefaultflag() != that.getDefaultflag() || !Objects.equals(getReturnCode(), that.getReturnCode()) ||
                !Objects.equals(getName(), that.getName()) || !Objects.equals(getPoster(), that.getPoster()) ||
                !Objects.equals(getLogo(), that.getLogo()) || !Objects.equals(getTemplatecode(), that.getTemplatecode()) ||
                !Objects.equals(getUitemplate(), that.getUitemplate()) || !Objects.equals(getCode(), that.getCode()) ||
                !Objects.equals(getProgramsum(), that.getProgramsum()) || !Objects.equals(getHpbcUrl(), that.getHpbcUrl()) ||
                !Objects.equals(getSubCategoryUrl(), that.getSubCategoryUrl()) ||
                !Objects.equals(getProgramListUrl(), that.getProgramListUrl()) ||
                !Objects.equals(getGetMoreUrl(), that.getGetMoreUrl()) ||
                !Objects.equals(getProgramsAnDepisodesUrl(), that.getProgramsAnDepisodesUrl()) ||
                !Objects.equals(getType(), that.getType()) ||
                !Objects.equals(getDescription(), that.getDescription()) ||
                !Objects.equals(getImageList(), that.getImageList()));
    }

    @Override
    public int hashCode() {
        // Every field here is mutable, so a bean changed by a setter after being put into a
        // HashSet or used as a HashMap key will usually no longer be found there.
        return Objects.hash(getReturnCode(), getId(), getName(), getPoster(), getLogo()
                , getImgDirection(), getListplay(), getShowtype(), getTemplatecode()
                , getUitemplate(), getDefaultflag(), getCode(), getProgramsum()
                , getHpbcUrl(), getSubCategoryUrl(), getProgramListUrl(), getGetMoreUrl()
                , getProgramsAnDepisodesUrl(), getType(), getDescription(), getImageList());
    }
}
