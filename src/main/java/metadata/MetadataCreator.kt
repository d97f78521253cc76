package metadata

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import androidx.navigation.NavBackStackEntryState
import androidx.versionedparcelable.ParcelImpl
import coil.memory.MemoryCache
import com.google.common.collect.ImmutableList

class MetadataCreator(private val creatorId: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (creatorId) {
            0 -> ChapterTocFrame(parcel)
            1 -> CommentFrame(parcel)
            2 -> GeobFrame(parcel)
            3 -> InternalFrame(parcel)
            4 -> MlltFrame(parcel)
            5 -> PrivFrame(parcel)
            6 -> {
                val id = parcel.readString()!!
                val desc = parcel.readString()
                val values = ImmutableList.copyOf(parcel.createStringArray()!!)
                TextInformationFrame(id, desc, values)
            }
            7 -> UrlLinkFrame(parcel)
            8 -> MotionPhotoMetadata(parcel)
            9 -> SmtaMetadataEntry(parcel)
            10 -> PrivateCommand(parcel)
            11 -> SpliceInsertCommand(parcel)
            12 -> SpliceNullCommand()
            13 -> SpliceScheduleCommand(parcel)
            14 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
            15 -> VorbisComment(parcel)
            16 -> NavBackStackEntryState(parcel)
            17 -> ParcelImpl(parcel)
            else -> {
                val key = parcel.readString()!!
                val headersSize = parcel.readInt()
                val headers = LinkedHashMap<String, String>(headersSize)
                for (i in 0 until headersSize) {
                    val hKey = parcel.readString()!!
                    val hValue = parcel.readString()!!
                    headers[hKey] = hValue
                }
                MemoryCache.Key(key, headers)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (creatorId) {
            0 -> arrayOfNulls<ChapterTocFrame>(size)
            1 -> arrayOfNulls<CommentFrame>(size)
            2 -> arrayOfNulls<GeobFrame>(size)
            3 -> arrayOfNulls<InternalFrame>(size)
            4 -> arrayOfNulls<MlltFrame>(size)
            5 -> arrayOfNulls<PrivFrame>(size)
            6 -> arrayOfNulls<TextInformationFrame>(size)
            7 -> arrayOfNulls<UrlLinkFrame>(size)
            8 -> arrayOfNulls<MotionPhotoMetadata>(size)
            9 -> arrayOfNulls<SmtaMetadataEntry>(size)
            10 -> arrayOfNulls<PrivateCommand>(size)
            11 -> arrayOfNulls<SpliceInsertCommand>(size)
            12 -> arrayOfNulls<SpliceNullCommand>(size)
            13 -> arrayOfNulls<SpliceScheduleCommand>(size)
            14 -> arrayOfNulls<TimeSignalCommand>(size)
            15 -> arrayOfNulls<VorbisComment>(size)
            16 -> arrayOfNulls<NavBackStackEntryState>(size)
            17 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<MemoryCache.Key>(size)
        } as Array<Any?>
    }
}
