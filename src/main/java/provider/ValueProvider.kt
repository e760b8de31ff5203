package provider

/** Gives one value of the device, or null when it can't be read. */
interface ValueProvider {
    fun getValue(): Int?
}
