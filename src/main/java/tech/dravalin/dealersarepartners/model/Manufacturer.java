/*
 * Gson model of one manufacturer in ContentResponse; its folder_id is the folder that a Content's
 * dirname names.
 */
package tech.dravalin.dealersarepartners.model;

import com.google.gson.annotations.SerializedName;

public class Manufacturer {
    @SerializedName("folder_id")
    private String folderId;
    private String name;

    public String getFolderId() {
        return folderId;
    }

    public String getName() {
        return name;
    }
}
