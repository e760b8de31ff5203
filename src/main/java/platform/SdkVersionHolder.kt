package platform

/**
 * The Android SDK version, read by reflection so that the code also runs off Android; null where
 * there is no android.os.Build.
 */
object SdkVersionHolder {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
