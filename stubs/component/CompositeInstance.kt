// Compile-time stand-ins for the component parts that billing/RadioRepository.kt's getUser case (a
// component factory internal the app never constructs) combines.
package component

class InstancePart

class CompositeInstance(val part: InstancePart, val support: querysupport.SupportComponent)
