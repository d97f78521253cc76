// Stand-ins for Media3 MediaCodecAudioRenderer (its event dispatcher) and the dispatcher's audio-sink-error task.
package audio

import android.support.v4.media.k_2

class AudioRenderer(@JvmField val eventDispatcher: k_2)

class AudioEventTask(private val dispatcher: k_2, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioSinkError(error)
    }
}
