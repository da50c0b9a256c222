package com.calnovia.clientSDK.base;

/**
 * Don't instantiate this class.  Rather, use the public static String sdkVersionValue.
 * It contains the app id and version string, such as "id=Java SDK; version=4.4.0.9".
 * <p/>
 * This value is used by the SDK when making REST requests.  It is set as a value in the
 * sdkVersionHeaderName header.
 */
public class Version {

    private static final String SDK_VERSION_FORMAT = "id=%s; version=%s";
    private static String sdkAppId = "Java SDK";
    public static String sdkVersionValue = "id=Java SDK; version=4.4.0.9";
    public static final String sdkVersionHeaderName = "ClientType";

    static {
        String version = Version.class.getPackage().getImplementationVersion();
        // keep the default when no implementation version is available
        if (version != null) {
            // Used only when the jar manifest has an implementation version, for example "id=Java
            // SDK; version=5.0" for version 5.0.
            sdkVersionValue = String.format(SDK_VERSION_FORMAT, sdkAppId, version);
        }
    }

    private Version() {
    }
}
