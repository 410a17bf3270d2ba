/*
 * Class whose constructor takes an Int but keeps no property for it.
 */
package app.holder

class IntWrapper (value:Int)
