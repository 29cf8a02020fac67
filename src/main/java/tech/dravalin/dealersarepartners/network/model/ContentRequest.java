package tech.dravalin.dealersarepartners.network.model;

/**
 * JSON body for dealer/content, with the field named user_id.
 */
public class ContentRequest {
    /**
     * The field name is the JSON key, so it keeps the underscore spelling user_id.
     */
    private String user_id;

    public ContentRequest(String user_id) {
        this.user_id = user_id;
    }
}
