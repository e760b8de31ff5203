package app.startup;

import androidx.startup.Initializer;

/**
 * A component that {@link AppInitializer} creates, after the components it depends on: the
 * startup library's {@link Initializer}, under the name the code uses.
 *
 * @param <T> the type of the created component
 */
public interface ComponentInitializer<T> extends Initializer<T> {
}
