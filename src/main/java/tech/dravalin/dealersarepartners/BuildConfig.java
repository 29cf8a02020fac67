package tech.dravalin.dealersarepartners;

/**
 * Build flags that the Android Gradle plugin would generate; this is a release build, so request
 * bodies are not logged.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
