// Stand-in for Media3 AudioRendererEventListener.EventDispatcher under its minified name (o = handler).
package android.support.v4.media

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

class k_2(@JvmField val o: Handler?, @JvmField val listener: AudioRendererEventListener?)
