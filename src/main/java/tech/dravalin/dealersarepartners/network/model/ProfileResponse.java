/*
 * Gson model of the dealer/profile reply. The User sits under data, so callers read
 * getData().getUser() after checking status.
 */
package tech.dravalin.dealersarepartners.network.model;

import tech.dravalin.dealersarepartners.model.User;

/**
 * Reply to dealer/profile: status 1 with the user under data.
 */
public class ProfileResponse {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }
}
