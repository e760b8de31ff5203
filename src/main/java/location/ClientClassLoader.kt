package location

/**
 * Loads the fused location client's class by name, so that its methods are looked up at run
 * time whether the installed Play services library makes it a class or an interface.
 */
object ClientClassLoader : () -> Any? {
    override fun invoke(): Any? =
        Class.forName("com.google.android.gms.location.FusedLocationProviderClient")
}
