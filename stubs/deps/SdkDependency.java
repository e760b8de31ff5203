// Stand-in for the Vungle SDK, which is not served here: a lazily made internal dependency.
package deps;

/** A lazily made internal dependency. */
public class SdkDependency {
}
