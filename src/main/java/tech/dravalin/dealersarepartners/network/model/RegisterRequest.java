/*
 * Body of the registration call. With the default Gson converter, the field names become the JSON
 * keys, so c_password is sent exactly as written and renaming a field changes the request.
 */
package tech.dravalin.dealersarepartners.network.model;

public class RegisterRequest {

    private String name;
    private String phone;
    private String password;
    private String c_password;

    public RegisterRequest(String name, String phone, String password, String c_password) {
        this.name = name;
        this.phone = phone;
        this.password = password;
        this.c_password = c_password;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getC_password() {
        return c_password;
    }
}
