/*
 * Holds the app's custom permission name as a string constant.
 */
package recharge.duniya.services;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "recharge.duniya.services.permission.C2D_MESSAGE";
    }
}
