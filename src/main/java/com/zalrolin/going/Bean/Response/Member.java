/*
 * Holds one member's profile as received: identity and contact text, three ID-card reference
 * strings, registration and state values, and free-form personal details such as hobby and
 * profession. Three sample-comment blocks split the fields into groups, and the getters and
 * setters below follow a different order from the declarations. Most fields are Strings, but star,
 * state and total are ints, so those three read as 0 when never set, and an absent value cannot be
 * told apart from a real zero. No setter validates or converts its argument.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class Member implements Serializable {
    /**
     * sex : 男
     * nation : 汉
     * dept : 地点
     * star : 5
     * memtype : 1
     * cardtype : 1
     * selcom : 1
     */

    private String memid;
    private String memname;
    private String sex;
    private String nation;
    private String credit;
    private String contact;
    private String company;
    private String dept;
    private String phone;
    /**
     * This is an int with no range check: setStar accepts any value, whether negative or above the
     * sample's 5, and stores it unchanged.
     */
    private int star;
    private String birth;
    private String memtype;
    private String cardno;
    private String cardtype;
    private String selcom;
    private String operer;
    private String opertime;

    /**
     * backidcard : 服务器地址带图片路径，
     * state : 1
     * total : 1
     * regtime : 2017-10-16
     * fnative : 测试籍贯
     * fpost : 测试校验码
     * handidcard : 服务器地址带图片路径，
     * realstate : 1
     * frontidcard : 服务器地址带图片路径，
     */

    private String backidcard;
    /**
     * state and total are ints, while the similarly named realstate is a String. Compare state
     * with == and realstate with equals(), because comparing realstate with == against a literal
     * can fail even when the text matches.
     */
    private int state;
    private int total;
    /**
     * Dates stay as text in whatever format was supplied. Parse them before comparing, since
     * String order matches date order only for fixed-width year-month-day text.
     */
    private String regtime;
    private String fnative;
    private String fpost;
    private String handidcard;
    private String realstate;
    private String frontidcard;

    /**
     * memnation : 测试民族
     * hobby : 测试爱好
     * ndept : 测试选择部门
     * profession : 测试职业
     * personsign : 测试签名
     * ncompany : 测试选择公司
     * industry : 测试行业
     */

    private String memnation;
    private String hobby;
    private String ndept;
    private String profession;
    private String personsign;
    private String ncompany;
    private String industry;

    /**
     * The accessors start with backidcard rather than memid, so find a field's getter and setter
     * by name, not by position.
     */
    public String getBackidcard() {
        return backidcard;
    }

    public void setBackidcard(String backidcard) {
        this.backidcard = backidcard;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This returns the primitive, so a missing star value arrives as 0, not null.
     */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getMemtype() {
        return memtype;
    }

    public void setMemtype(String memtype) {
        this.memtype = memtype;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getSelcom() {
        return selcom;
    }

    public void setSelcom(String selcom) {
        this.selcom = selcom;
    }

    public String getOperer() {
        return operer;
    }

    public void setOperer(String operer) {
        this.operer = operer;
    }

    public String getOpertime() {
        return opertime;
    }

    public void setOpertime(String opertime) {
        this.opertime = opertime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getFnative() {
        return fnative;
    }

    public void setFnative(String fnative) {
        this.fnative = fnative;
    }

    public String getFpost() {
        return fpost;
    }

    public void setFpost(String fpost) {
        this.fpost = fpost;
    }

    public String getHandidcard() {
        return handidcard;
    }

    public void setHandidcard(String handidcard) {
        this.handidcard = handidcard;
    }

    public String getRealstate() {
        return realstate;
    }

    public void setRealstate(String realstate) {
        this.realstate = realstate;
    }

    public String getFrontidcard() {
        return frontidcard;
    }

    public void setFrontidcard(String frontidcard) {
        this.frontidcard = frontidcard;
    }

    public String getMemnation() {
        return memnation;
    }

    public void setMemnation(String memnation) {
        this.memnation = memnation;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getNdept() {
        return ndept;
    }

    public void setNdept(String ndept) {
        this.ndept = ndept;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPersonsign() {
        return personsign;
    }

    public void setPersonsign(String personsign) {
        this.personsign = personsign;
    }

    public String getNcompany() {
        return ncompany;
    }

    public void setNcompany(String ncompany) {
        this.ncompany = ncompany;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
