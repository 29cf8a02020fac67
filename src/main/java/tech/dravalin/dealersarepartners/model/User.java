/*
 * Gson-mapped dealer profile. It is read from ProfileResponse, built from the form in
 * ProfileUpdateActivity and stored through SharedPref. Fields marked @Expose carry explicit
 * snake_case JSON names. id, phone, addr1 and addr2 have neither annotation, so Gson keys them by
 * their field names, and a Gson built to require @Expose would skip those four.
 */
package tech.dravalin.dealersarepartners.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A dealer's profile, with the JSON names that the server and UserUpdateRequest use.
 */
public class User {
    /**
     * ProfileUpdateActivity fills this from the stored user id, not from the form.
     */
    private String id;
    @Expose
    @SerializedName("dealer_id")
    private String dealerId;
    @Expose
    @SerializedName("name_en")
    private String nameEn;
    @Expose
    @SerializedName("name_re")
    private String nameRe;
    @Expose
    @SerializedName("shop_name_en")
    private String shopNameEn;
    @Expose
    @SerializedName("shop_name_re")
    private String shopNameRe;
    private String phone;
    @Expose
    @SerializedName("phone_1")
    private String phone1;
    @Expose
    @SerializedName("phone_2")
    private String phone2;
    @Expose
    @SerializedName("phone_3")
    private String phone3;
    /**
     * Like phone, addr1 and addr2 take their JSON keys from the field names.
     */
    private String addr1;
    private String addr2;
    /**
     * Serialized as is_confirmed. Because the field name carries the "is" prefix, the accessors
     * are isConfirmed and setConfirmed.
     */
    @Expose
    @SerializedName("is_confirmed")
    private boolean isConfirmed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameRe() {
        return nameRe;
    }

    public void setNameRe(String nameRe) {
        this.nameRe = nameRe;
    }

    public String getShopNameEn() {
        return shopNameEn;
    }

    public void setShopNameEn(String shopNameEn) {
        this.shopNameEn = shopNameEn;
    }

    public String getShopNameRe() {
        return shopNameRe;
    }

    public void setShopNameRe(String shopNameRe) {
        this.shopNameRe = shopNameRe;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public String getAddr1() {
        return addr1;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }
}
