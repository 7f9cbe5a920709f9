/*
 * Maps verification type codes to names: 1 is mobile, 2 is email, and any other value yields
 * invalid.
 */
package com.fsn.nds.app.modules.authentication.v2.model;

public @interface VerificationType {

    public static final class VerificationTypeHelper {

        public static String toTypeName(int type) {
            switch (type) {
                case 1:
                    return "mobile";
                case 2:
                    return "email";
                default:
                    return "invalid";
            }
        }

    }
}
