// Stand-ins for Media3 MatroskaExtractor (its private state and helpers), its Track and VarintReader, as the
// kept EBML processor in i2_2 reads and writes them.
package matroska

import android.util.SparseArray
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import collect.GrowableLongArray
import common.ParserException
import demux.CryptoData
import demux.ExtractorInput
import util.ParsableByteArray

class MatroskaExtractor(@JvmField val output: ExtractorOutput) {
    @JvmField val tracks = SparseArray<Track>()
    @JvmField val scratch = ParsableByteArray(4)
    @JvmField val seekEntryIdBytes = ParsableByteArray(4)
    @JvmField val blockAdditionalData = ParsableByteArray(0)
    @JvmField val varintReader = VarintReader()
    @JvmField val seekForCuesEnabled = true
    @JvmField var currentTrack: Track? = null
    @JvmField var timecodeScale = -9223372036854775807L
    @JvmField var durationTimecode = -9223372036854775807L
    @JvmField var durationUs = -9223372036854775807L
    @JvmField var segmentContentPosition = -1L
    @JvmField var segmentContentSize = -1L
    @JvmField var seekEntryId = -1
    @JvmField var seekEntryPosition = -1L
    @JvmField var sentSeekMap = false
    @JvmField var seekForCues = false
    @JvmField var cuesContentPosition = -1L
    @JvmField var cueTimesUs: GrowableLongArray? = null
    @JvmField var cueClusterPositions: GrowableLongArray? = null
    @JvmField var seenClusterPositionForCurrentCuePoint = false
    @JvmField var clusterTimecodeUs = -9223372036854775807L
    @JvmField var blockState = 0
    @JvmField var blockTimeUs = 0L
    @JvmField var blockDurationUs = 0L
    @JvmField var blockSampleIndex = 0
    @JvmField var blockSampleCount = 0
    @JvmField var blockSampleSizes: IntArray? = null
    @JvmField var blockTrackNumber = 0
    @JvmField var blockTrackNumberLength = 0
    @JvmField var blockFlags = 0
    @JvmField var blockAdditionalId = 0
    @JvmField var blockHasReferenceBlock = false
    @JvmField var blockGroupDiscardPaddingNs = 0L

    fun assertInTrackEntry(id: Int) {
        if (currentTrack == null) throw ParserException.malformed("Element $id must be in a TrackEntry", null)
    }

    fun assertInCues(id: Int) {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw ParserException.malformed("Element $id must be in a Cues", null)
        }
    }

    /**
     * Reads all requiredLength bytes from offset 0 and never sets the limit, whereas Media3 reads
     * only the bytes past the current limit and then sets the limit to requiredLength.
     */
    fun readScratch(input: ExtractorInput, requiredLength: Int) {
        if (scratch.data.size < requiredLength) scratch.data = scratch.data.copyOf(maxOf(scratch.data.size * 2, requiredLength))
        input.readFully(scratch.data, 0, requiredLength)
    }

    /**
     * Multiplies before dividing in plain Long arithmetic, where Media3 scales through a helper
     * that keeps the product from overflowing; 5000 with a scale of 1000000 gives 5000000 µs.
     */
    fun scaleTimecodeToUs(unscaledTimecode: Long): Long {
        if (timecodeScale == -9223372036854775807L) throw ParserException.malformed("Can't scale timecode prior to timecodeScale being set.", null)
        return unscaledTimecode * timecodeScale / 1000
    }

    /**
     * Copies size bytes straight to the track output and ignores isBlockGroup and the track's
     * encryption and stripped-bytes settings, which Media3 applies while writing.
     */
    fun writeSampleData(input: ExtractorInput, track: Track, size: Int, isBlockGroup: Boolean): Int =
        track.output!!.sampleData(input, size, false)

    fun commitSampleMetadata(track: Track, timeUs: Long, flags: Int, size: Int, offset: Int) {
        track.output!!.sampleMetadata(timeUs, flags, size, offset, track.cryptoData?.let {
            TrackOutput.CryptoData(it.cryptoMode, it.encryptionKey, it.encryptedBlocks, it.clearBlocks)
        })
    }
}

class VarintReader {
    @JvmField var lastLength = 0

    /**
     * Ignores allowEndOfInput, and a length above maximumAllowedLength throws here, where Media3
     * returns C.RESULT_MAX_LENGTH_EXCEEDED.
     */
    fun readUnsignedVarint(input: ExtractorInput, allowEndOfInput: Boolean, removeLengthMask: Boolean, maximumAllowedLength: Int): Long {
        val first = ByteArray(8)
        input.readFully(first, 0, 1)
        val firstByte = first[0].toInt() and 0xFF
        var length = 0
        while (length < maximumAllowedLength && (firstByte and (0x80 ushr length)) == 0) length++
        length++
        if (length > maximumAllowedLength) throw ParserException.malformed("No valid varint length mask found", null)
        if (length > 1) input.readFully(first, 1, length - 1)
        lastLength = length
        var value = (if (removeLengthMask) firstByte and (0xFF ushr length) else firstByte).toLong()
        for (i in 1 until length) value = (value shl 8) or (first[i].toLong() and 0xFF)
        return value
    }
}

class Track {
    @JvmField var output: TrackOutput? = null
    @JvmField var name: String? = null
    @JvmField var codecId: String? = null
    @JvmField var language: String? = null
    @JvmField var number = 0
    @JvmField var type = 0
    @JvmField var defaultSampleDurationNs = 0
    @JvmField var maxBlockAdditionId = 0
    @JvmField var blockAddIdType = 0
    @JvmField var dolbyVisionConfigBytes: ByteArray? = null
    @JvmField var hasContentEncryption = false
    @JvmField var sampleStrippedBytes: ByteArray? = null
    @JvmField var cryptoData: CryptoData? = null
    @JvmField var codecPrivate: ByteArray? = null
    @JvmField var width = -1
    @JvmField var height = -1
    @JvmField var bitsPerChannel = -1
    @JvmField var displayWidth = -1
    @JvmField var displayHeight = -1
    @JvmField var displayUnit = 0
    @JvmField var projectionType = -1
    @JvmField var projectionPoseYaw = 0f
    @JvmField var projectionPosePitch = 0f
    @JvmField var projectionPoseRoll = 0f
    @JvmField var projectionData: ByteArray? = null
    @JvmField var stereoMode = -1
    @JvmField var hasColorInfo = false
    @JvmField var colorSpace = -1
    @JvmField var colorTransfer = -1
    @JvmField var colorRange = -1
    @JvmField var maxContentLuminance = 1000
    @JvmField var maxFrameAverageLuminance = 200
    @JvmField var primaryRChromaticityX = -1f
    @JvmField var primaryRChromaticityY = -1f
    @JvmField var primaryGChromaticityX = -1f
    @JvmField var primaryGChromaticityY = -1f
    @JvmField var primaryBChromaticityX = -1f
    @JvmField var primaryBChromaticityY = -1f
    @JvmField var whitePointChromaticityX = -1f
    @JvmField var whitePointChromaticityY = -1f
    @JvmField var maxMasteringLuminance = -1f
    @JvmField var minMasteringLuminance = -1f
    @JvmField var channelCount = 1
    @JvmField var audioBitDepth = -1
    @JvmField var sampleRate = 8000
    @JvmField var codecDelayNs = 0L
    @JvmField var seekPreRollNs = 0L
    @JvmField var flagForced = false
    @JvmField var flagDefault = true
}
