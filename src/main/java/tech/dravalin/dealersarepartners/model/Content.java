package tech.dravalin.dealersarepartners.model;

/**
 * A content folder: dirname names the manufacturer's folder, basename the folder's own id.
 */
public class Content {
    /**
     * Gson fills these from the keys dirname and basename. Being transient, manufacturerName is
     * skipped by Gson in both directions.
     */
    private String dirname;
    private String basename;
    /**
     * Not sent by the server; ContentActivity sets it from the matching manufacturer.
     */
    private transient String manufacturerName;

    public String getDirname() {
        return dirname;
    }

    public String getBasename() {
        return basename;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }
}
