/*
 * Copies a User's profile into the body of the dealer update call, taking every value once in the
 * constructor. With no setters, any change to the User after construction does not reach this
 * request.
 */
package tech.dravalin.dealersarepartners.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tech.dravalin.dealersarepartners.model.User;

public class UserUpdateRequest {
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
    private String id;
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
    private String addr1;
    private String addr2;
    /**
     * Sent as the JSON boolean is_confirmed rather than as a string like the other fields.
     */
    @Expose
    @SerializedName("is_confirmed")
    private boolean isConfirmed;


    public UserUpdateRequest(User user) {
        this.id = user.getId();
        this.dealerId = user.getDealerId();
        this.nameEn = user.getNameEn();
        this.nameRe = user.getNameRe();
        this.shopNameEn = user.getShopNameEn();
        this.shopNameRe = user.getShopNameRe();
        this.phone = user.getPhone();
        this.phone1 = user.getPhone1();
        this.phone2 = user.getPhone2();
        this.phone3 = user.getPhone3();
        this.addr1 = user.getAddr1();
        this.addr2 = user.getAddr2();
        this.isConfirmed = user.isConfirmed();
    }


}
