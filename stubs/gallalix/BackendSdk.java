package gallalix;

/**
 * Stand-in for the backend SDK, which is not available here: it only keeps the environment name
 * it is given.
 */
public class BackendSdk {
    private static String environment;

    public static void setEnvironment(String env) {
        environment = env;
        Logger.logInfo("BackendSdk", "environment " + environment);
    }
}
