// Stand-ins for Media3 common types the kept i2_2 uses: AudioAttributes fields, the API 29/32 builder calls,
// ColorInfo's ISO mappings (hands on to androidx.media3.common.ColorInfo), ParserException, TrackGroup,
// Util.areEqual (EventCodes.equal).
package common

import android.media.AudioAttributes
import java.io.IOException

class AudioAttributesConfig(
    @JvmField val contentType: Int,
    @JvmField val flags: Int,
    @JvmField val usage: Int,
    @JvmField val allowedCapturePolicy: Int,
    @JvmField val spatializationBehavior: Int,
)

object CapturePolicyApi {
    @JvmStatic fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object SpatializationApi {
    @JvmStatic fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}

object ColorInfo {
    @JvmStatic fun isoTransferCharacteristicsToColorTransfer(value: Int) =
        androidx.media3.common.ColorInfo.isoTransferCharacteristicsToColorTransfer(value)

    @JvmStatic fun isoColorPrimariesToColorSpace(value: Int) =
        androidx.media3.common.ColorInfo.isoColorPrimariesToColorSpace(value)
}

class ParserException(message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        /**
         * Media3's malformed also marks the exception as malformed content; here only the message
         * and cause are kept.
         */
        @JvmStatic fun malformed(message: String?, cause: Throwable?) = ParserException(message, cause)
    }
}

/**
 * Empty, unlike Media3's TrackGroup, which holds formats.
 */
class TrackGroup

object EventCodes {
    @JvmStatic fun equal(a: Any?, b: Any?) = a == b
}
