// Stand-in for a Media3 listener relay under its renamed name (listener = the wrapped object).
package android.support.v4.media

class EventRelay(@JvmField val listener: Any?)
