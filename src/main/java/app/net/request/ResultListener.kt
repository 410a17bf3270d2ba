/*
 * Typed result callback. Subclass it anonymously so that RequestBuilder can read T from the
 * superclass.
 */
package app.net.request

abstract class ResultListener <T> {
    abstract fun onResult(result: T)
}
