package tech.dravalin.dealersarepartners.network.model;

/**
 * Named by RestClient's declaration alone; nothing in the app calls that endpoint.
 */
public class LogInRequest {
}
