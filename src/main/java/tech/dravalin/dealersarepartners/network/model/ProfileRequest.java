package tech.dravalin.dealersarepartners.network.model;

/**
 * JSON body for dealer/profile: the id of the user whose profile is asked for.
 */
public class ProfileRequest {
    /**
     * The key sent is id, taken from the field name.
     */
    private String id;

    public ProfileRequest(String id) {
        this.id = id;
    }
}
