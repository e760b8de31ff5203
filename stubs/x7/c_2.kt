// Stand-in for the Criteo publisher SDK, which is not served here: the local class its log helper reads its method from.
package x7

/** A class made inside the method that logs, so that its enclosing method names that method. */
class c_2
