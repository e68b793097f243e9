/*
 * Passes a fixed "prod" environment setting to BackendSdk when init is called.
 */
package com.daldato.backend;

import gallalix.BackendSdk;

public class DXBackendConfig {
    private static final String environment;

    static {
        environment = "prod";
    }

    public static void init() {
        BackendSdk.setEnvironment(environment);
    }

}
