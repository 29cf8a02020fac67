package tech.dravalin.dealersarepartners.network.model;

/**
 * Reply whose status is 1 on success.
 */
public class UploadTokenResponse {
    /**
     * Being a primitive, an absent status reads as 0, which counts as failure.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
