// Compile-time stand-in for the support component of billing/RadioRepository.kt's getUser case (a
// component factory internal the app never constructs).
package querysupport

class SupportComponent
