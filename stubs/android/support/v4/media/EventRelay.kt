// Stand-in for a Media3 listener relay under the name the code uses (listener = the wrapped object).
package android.support.v4.media

class EventRelay(@JvmField val listener: Any?)
