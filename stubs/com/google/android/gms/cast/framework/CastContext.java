// Stand-in for Google Cast (not served here): the cast framework's entry point.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The cast framework of this app: its options, from the {@link OptionsProvider} named in the
 * manifest (meta-data "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"), and its
 * {@link SessionManager}. Without that meta-data getSharedInstance throws IllegalStateException.
 */
public final class CastContext {
    private static final String OPTIONS_PROVIDER_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        Context app = context.getApplicationContext();
        Bundle metaData;
        try {
            metaData = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
        if (className == null) {
            throw new IllegalStateException(
                    "The OptionsProvider must be named in the manifest's meta-data " + OPTIONS_PROVIDER_KEY);
        }
        OptionsProvider provider;
        try {
            provider = (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the OptionsProvider " + className, e);
        }
        instance = new CastContext(provider.getCastOptions(app));
        return instance;
    }
}
