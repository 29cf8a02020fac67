/*
 * Body of the OTP resend call, carrying the phone and user id, both fixed at construction.
 */
package tech.dravalin.dealersarepartners.network.model;

public class OtpResendRequest {
    private String phone;
    private String user_id;

    public OtpResendRequest(String phone, String user_id) {
        this.phone = phone;
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_id() {
        return user_id;
    }
}
