package tech.dravalin.dealersarepartners.network.model;

import java.util.List;

import tech.dravalin.dealersarepartners.model.Content;
import tech.dravalin.dealersarepartners.model.Manufacturer;

/**
 * Reply to dealer/content: status 1 with the dealer's contents and the manufacturers they belong
 * to under data.
 */
public class ContentResponse {
    /**
     * Being an int, an absent status reads as 0, so only an explicit 1 counts as success.
     */
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson leaves a list null when its key is absent, so callers must check both lists before
         * using them.
         */
        private List<Content> contents;
        private List<Manufacturer> manufacturers;

        public List<Content> getContents() {
            return contents;
        }

        public List<Manufacturer> getManufacturers() {
            return manufacturers;
        }
    }
}
