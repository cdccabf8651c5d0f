/*
 * Stores the Vcs configuration, read through the Application's VcsDependencies cast, in a static
 * field.
 */
package no.dravanor.loyaltyapp.components.vcs;

import android.app.Application;

public final class VcsInitializer {

    private static VcsConfig config;

    public static void init(Application app) {
        config = ((VcsDependencies) app).getVcsConfig();
    }
}
