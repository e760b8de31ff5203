/*
 * Builds the startup components named in a metadata bundle, together with their dependencies,
 * creating each dependency before the component that needs it. A single shared instance holds the
 * application context, the classes found so far and a map from class to created result.
 * discoverAndInitialize fills the set, and initializeComponent walks dependencies recursively,
 * caching each result so that later requests reuse it.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.tordato.countryradios.R;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object instanceLock = new Object();
    /**
     * Checked both outside and inside the lock. Being volatile lets threads that skip the lock see
     * the instance built under it.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap createdInstances;
    public final HashSet discoveredClasses;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.createdInstances = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The first caller's context wins, since only its application context is kept and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        // metadata entries with this value name the components to initialize
        String componentMarker = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> keys = metadata.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A key qualifies only when its string value equals the marker, so other
                    // values and non-string values are skipped. A named class that cannot be
                    // loaded ends discovery with a StartupException, and loaded classes that are
                    // not ComponentInitializer are dropped.
                    if (componentMarker.equals(metadata.getString(key, null))) {
                        Class componentClass = Class.forName(key);
                        if (ComponentInitializer.class.isAssignableFrom(componentClass)) {
                            this.discoveredClasses.add(componentClass);
                        }
                    }
                }
                // Iterates the whole field set, so classes found by earlier calls are visited
                // again, but the cache makes those calls return at once.
                for (Object discovered : this.discoveredClasses) {
                    initializeComponent((Class) discovered, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet initializing) {
        Object result;
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // The initializing set holds the classes whose creation is in progress on this call
            // chain. For example, if A depends on B and B on A, then A and B are added, B's
            // dependency A is found in the set, and the resulting IllegalStateException is wrapped
            // in a StartupException by B and again by A.
            if (initializing.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (this.createdInstances.containsKey(cls)) {
                result = this.createdInstances.get(cls);
            } else {
                initializing.add(cls);
                try {
                    ComponentInitializer componentInitializer = (ComponentInitializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = componentInitializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!this.createdInstances.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // All dependencies exist by this point. The class leaves the in-progress set
                    // and enters the cache only if create succeeds.
                    Object created = componentInitializer.create(this.appContext);
                    initializing.remove(cls);
                    this.createdInstances.put(cls, created);
                    result = created;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
