// Compile-time stand-ins for the component factory that billing/RadioRepository.kt's getUser case
// copies (a component made of an instance part and a support component). The app never constructs
// that case: nothing here runs.
package factory

interface InstanceFactory {
    fun getUser(): Any
}
