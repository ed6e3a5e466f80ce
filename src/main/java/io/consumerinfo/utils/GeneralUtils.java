package io.consumerinfo.utils;

/**
 * Rules for which parts of a complaint apply to the chosen service.
 */
public class GeneralUtils {

    /**
     * False for the typed-in provider, "Others", whose path skips the issue steps 3 and 4.
     */
    public static boolean needIssue(String provider) {
        return !"Others".equalsIgnoreCase(provider);
    }

    /**
     * False for the service types whose paths never pass the account number screen.
     */
    public static boolean needAccountNumber(String type) {
        return !"Cellular Services".equals(type) && !"Fixed Line".equals(type);
    }
}
