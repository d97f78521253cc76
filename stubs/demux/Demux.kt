// Stand-ins for Media3 extractor types: ExtractorInput (hands on to androidx.media3.extractor.ExtractorInput),
// TrackOutput.CryptoData, SeekMap.Unseekable, and DefaultExtractorsFactory (ExtractorRegistry).
package demux

import androidx.media3.extractor.SeekMap

interface ExtractorInput : androidx.media3.extractor.ExtractorInput

class CryptoData(
    @JvmField val cryptoMode: Int,
    @JvmField val encryptionKey: ByteArray,
    @JvmField val encryptedBlocks: Int,
    @JvmField val clearBlocks: Int,
)

class UnseekableSeekMap(durationUs: Long) : SeekMap.Unseekable(durationUs)

class ExtractorRegistry(@JvmField val flags: Int)
