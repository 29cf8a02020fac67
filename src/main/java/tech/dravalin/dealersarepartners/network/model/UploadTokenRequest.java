package tech.dravalin.dealersarepartners.network.model;

/**
 * JSON body for token: the device's push token.
 */
public class UploadTokenRequest {
    /**
     * Sent under the key token. DashboardTest checks that the server recorded it for the signed-in
     * user.
     */
    private String token;

    public UploadTokenRequest(String token) {
        this.token = token;
    }
}
