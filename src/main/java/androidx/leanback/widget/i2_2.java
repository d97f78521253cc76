/*
 * A single class plays many unrelated roles, picked by the kind number in c, and each role reads
 * the delegate in o by casting it to the type it expects. Constructors fill both fields, for
 * example with built platform AudioAttributes, an audio renderer, a merged period, a Matroska
 * extractor, a view overlay or a digest pool. The Matroska callbacks write parsed element values
 * into the extractor's state: startMasterElement starts new tracks, cue points and segments, and
 * the value callbacks fill in the current one. Other methods combine child sequence loaders by
 * minimum position, create jobs or digests, copy a stream into a file, choose a focus target and
 * relay profile install results.
 */
package androidx.leanback.widget;

import android.media.AudioAttributes;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.t4_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import analytics.BandwidthListener;
import audio.AudioEventTask;
import audio.AudioRenderer;
import bandwidth.ListenerEntry;
import cache.DiskCacheProvider;
import collect.GrowableLongArray;
import common.AudioAttributesConfig;
import common.CapturePolicyApi;
import common.ColorInfo;
import common.ParserException;
import common.SpatializationApi;
import common.TrackGroup;
import demux.CryptoData;
import demux.ExtractorInput;
import demux.ExtractorRegistry;
import demux.UnseekableSeekMap;
import encoding.Encoder;
import encoding.Options;
import engine.DecodeJob;
import engine.EngineJob;
import engine.EngineJobListener;
import engine.ResourceListener;
import events.EventHandler;
import executor.TaskExecutor;
import job.DecodeJobFactory;
import key.DigestContainer;
import key.DigestPool;
import loader.DataDecoder;
import loader.DecodingLoader;
import loader.LoaderFactory;
import loader.ModelLoader;
import loader.MultiLoaderFactory;
import loading.LoadingInfo;
import matroska.MatroskaExtractor;
import matroska.Track;
import memory.ArrayPool;
import period.MergedPeriod;
import period.StreamWrapper;
import pooling.InstanceFactory;
import pools.Pool;
import profiling.DiagnosticsCallback;
import profiling.Installer;
import source.LoaderCallback;
import source.SequenceLoader;
import source.TrackGroupArray;
import stream.StreamLoader;
import util.Logger;
import util.ParsableByteArray;
import util.Platform;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every method that casts o works only on an instance whose constructor stored a delegate of that
 * type. On any other kind the cast throws ClassCastException, because only d() and h() look at c.
 */
public final class i2_2 implements j_2, LoaderCallback, SequenceLoader, EventHandler, DiagnosticsCallback, InstanceFactory, DataDecoder, LoaderFactory, Encoder {
    /**
     * Kind tag: 1 for audio attributes, 2 renderer, 3 merged period, 8 Matroska extractor, 11 view
     * overlay and 22 digest pool, or whatever value the int constructors are given. It is read
     * only by d() and h().
     */
    public int c;
    /**
     * Delegate whose runtime type depends on the kind, for example an AudioAttributes, a
     * SequenceLoader[], a CopyOnWriteArrayList or another i2_2.
     */
    public Object o;

    // Constructor for audio settings
    public i2_2(AudioAttributesConfig config) {
        this.c = 1;
        // Content type, flags and usage are set on every API level. The built result is stored in
        // o, so kind 1 holds a finished AudioAttributes rather than the builder.
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(config.contentType)
                .setFlags(config.flags)
                .setUsage(config.usage);
        // The platform builder has setAllowedCapturePolicy from API 29 and
        // setSpatializationBehavior from API 32. Each helper runs only at or above its level, and
        // older devices keep the builder defaults.
        if (Platform.SDK_INT >= 29) {
            CapturePolicyApi.setAllowedCapturePolicy(builder, config.allowedCapturePolicy);
        }
        if (Platform.SDK_INT >= 32) {
            SpatializationApi.setSpatializationBehavior(builder, config.spatializationBehavior);
        }
        this.o = builder.build();
    }

    /**
     * The tag argument is not read, so the result is the same kind-1 instance the single-argument
     * constructor builds.
     */
    public i2_2(AudioAttributesConfig config, int tag) {
        this(config);
    }

    /**
     * General constructor used by the typed ones below. Nothing checks that the kind matches the
     * delegate's type, so callers must pass a pair the methods expect.
     */
    public i2_2(int kind, Object delegate) {
        this.c = kind;
        this.o = delegate;
    }

    /**
     * Kind 2 wraps the renderer that A() reports sink errors to.
     */
    public i2_2(AudioRenderer renderer) {
        this(2, renderer);
    }

    /**
     * Kind 3 wraps the merged period used by onChildPrepared() and b().
     */
    public i2_2(MergedPeriod period) {
        this(3, period);
    }

    /**
     * Kind 8 wraps the extractor that the element callbacks below write into.
     */
    public i2_2(MatroskaExtractor extractor) {
        this(8, extractor);
    }

    /**
     * Each kind gets its own delegate: 6 gets the listener list used by removeListener, 21 gets a kind-20
     * wrapper around this instance, 24 gets a new kind-22 instance, and any other kind gets an
     * ExtractorRegistry.
     */
    public i2_2(int type) {
        this.c = type;
        if (type != 6) {
            if (type != 21) {
                if (type != 24) {
                    this.o = new ExtractorRegistry(0);
                } else {
                    this.o = new i2_2();
                }
            } else {
                // Kind 21 passes itself to the kind-20 wrapper, so d() for kind 21 reaches back to
                // this instance through o.
                this.o = new i2_2(20, this);
            }
        } else {
            this.o = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Accepts a string only if it begins with data:image, contains a comma, and its part before
     * the first comma ends with ;base64. Everything after that comma is decoded with Base64 flag
     * 0. For data:image/png;base64,PAYLOAD the header data:image/png;base64 passes and PAYLOAD is
     * decoded. Each failed check ends in IllegalArgumentException, as does undecodable Base64, and
     * the returned stream reads the decoded array from memory.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ',', so the first comma splits the header from the payload;
        // any later comma stays in the substring handed to Base64.
        int commaIdx = str.indexOf(44);
        if (commaIdx == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String substring = str.substring(0, commaIdx);
        if (!substring.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] decode = Base64.decode(str.substring(commaIdx + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Logs the sink error, then forwards it through the Handler held in the o field of the
     * renderer's eventDispatcher. When that field is null nothing is posted, and the error is only
     * logged.
     */
    public final void A(Exception exception) {
        Logger.error("Audio sink error", exception);
        android.support.v4.media.k_2 dispatcher = ((AudioRenderer) this.o).eventDispatcher;
        Handler handler = (Handler) dispatcher.o;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, exception, 1));
        }
    }

    /**
     * Each child calls this when it is prepared, and every call decrements the period's counter.
     * Only a call that brings the counter to zero or below goes on to merge the track groups and
     * report the period as prepared.
     */
    public final void onChildPrepared() {
        Object target = this.o;
        int remaining = ((MergedPeriod) target).pendingPrepareCount - 1;
        ((MergedPeriod) target).pendingPrepareCount = remaining;
        if (remaining > 0) {
            return;
        }
        // Two passes over the wrappers: the first sums group counts to size the array, the second
        // copies groups in wrapper order. With wrappers holding 2 and 3 groups the array has 5
        // slots, the first wrapper filling slots 0 and 1 and the second slots 2 to 4.
        StreamWrapper[] wrappers = ((MergedPeriod) target).wrappers;
        int totalGroups = 0;
        for (StreamWrapper wrapper : wrappers) {
            wrapper.checkPrepared();
            totalGroups += wrapper.trackGroups.length;
        }
        TrackGroup[] groups = new TrackGroup[totalGroups];
        int groupIndex = 0;
        StreamWrapper[] allWrappers = ((MergedPeriod) this.o).wrappers;
        for (StreamWrapper wrapper : allWrappers) {
            wrapper.checkPrepared();
            int count = wrapper.trackGroups.length;
            for (int i = 0; i < count; i++) {
                wrapper.checkPrepared();
                groups[groupIndex] = wrapper.trackGroups.get(i);
                groupIndex++;
            }
        }
        ((MergedPeriod) this.o).trackGroups = new TrackGroupArray(groups);
        MergedPeriod period = (MergedPeriod) this.o;
        period.callback.onPrepared(period);
    }

    /**
     * Removes every entry whose listener is the same object (==, not equals), so duplicate
     * registrations all go, and each is marked released before removal. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so removing entries during the loop raises no
     * ConcurrentModificationException.
     */
    public final void removeListener(BandwidthListener listener) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.o) {
            if (entry.listener == listener) {
                entry.released = true;
                ((CopyOnWriteArrayList) this.o).remove(entry);
            }
        }
    }

    /**
     * Called when a master element starts. The id picks which extractor state is reset or set, and
     * ids not listed here are ignored.
     */
    public final void startMasterElement(long contentPosition, long contentSize, int id) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.o;
        com.bumptech.glide.d_2.F(extractor.output);
        // Id 160 clears the reference-block flag and the discard padding, so values from an
        // earlier block group do not carry into the next.
        if (id == 160) {
            extractor.blockHasReferenceBlock = false;
            extractor.blockGroupDiscardPaddingNs = 0L;
            return;
        }
        if (id == 174) {
            // Id 174 starts a new Track with these defaults. Later value callbacks overwrite the
            // fields that are present, and absent fields keep the default: language eng, sample
            // rate 8000, one channel, luminance 1000 and 200, and -1 for unknown sizes and colour
            // values.
            Track track = new Track();
            track.width = -1;
            track.height = -1;
            track.bitsPerChannel = -1;
            track.displayWidth = -1;
            track.displayHeight = -1;
            track.displayUnit = 0;
            track.projectionType = -1;
            track.projectionPoseYaw = 0.0f;
            track.projectionPosePitch = 0.0f;
            track.projectionPoseRoll = 0.0f;
            track.projectionData = null;
            track.stereoMode = -1;
            track.hasColorInfo = false;
            track.colorSpace = -1;
            track.colorTransfer = -1;
            track.colorRange = -1;
            track.maxContentLuminance = 1000;
            track.maxFrameAverageLuminance = 200;
            track.primaryRChromaticityX = -1.0f;
            track.primaryRChromaticityY = -1.0f;
            track.primaryGChromaticityX = -1.0f;
            track.primaryGChromaticityY = -1.0f;
            track.primaryBChromaticityX = -1.0f;
            track.primaryBChromaticityY = -1.0f;
            track.whitePointChromaticityX = -1.0f;
            track.whitePointChromaticityY = -1.0f;
            track.maxMasteringLuminance = -1.0f;
            track.minMasteringLuminance = -1.0f;
            track.channelCount = 1;
            track.audioBitDepth = -1;
            track.sampleRate = 8000;
            track.codecDelayNs = 0L;
            track.seekPreRollNs = 0L;
            track.flagDefault = true;
            track.language = "eng";
            extractor.currentTrack = track;
            return;
        }
        // Id 19899 clears the pending seek entry so the next id and position pair is read fresh.
        if (id == 19899) {
            extractor.seekEntryId = -1;
            extractor.seekEntryPosition = -1L;
            return;
        }
        // Ids 20533 and 21968 only mark the current track as encrypted or as carrying colour info.
        if (id == 20533) {
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.hasContentEncryption = true;
            return;
        }
        if (id == 21968) {
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.hasColorInfo = true;
            return;
        }
        // The first segment records its content position and size. A later call with the same
        // position is accepted, while a different position throws ParserException.
        if (id == 408125543) {
            long segmentStart = extractor.segmentContentPosition;
            if (segmentStart != -1 && segmentStart != contentPosition) {
                throw ParserException.malformed("Multiple Segment elements not supported", null);
            }
            extractor.segmentContentPosition = contentPosition;
            extractor.segmentContentSize = contentSize;
            return;
        }
        // Id 475249515 replaces both cue arrays with new ones, so cue times and cluster positions
        // collected earlier are dropped.
        if (id == 475249515) {
            extractor.cueTimesUs = new GrowableLongArray(1);
            extractor.cueClusterPositions = new GrowableLongArray(1);
            return;
        }
        // Id 524531317 acts only while no seek map has been sent. If seeking for cues is enabled
        // and a cues position is known, seekForCues is set and the map is held back. Otherwise an
        // UnseekableSeekMap carrying durationUs is sent, and sentSeekMap stops any further
        // sending.
        if (id == 524531317 && !extractor.sentSeekMap) {
            if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1) {
                extractor.seekForCues = true;
                return;
            }
            extractor.output.seekMap(new UnseekableSeekMap(extractor.durationUs));
            extractor.sentSeekMap = true;
            return;
        }
        if (id != 187) {
            return;
        }
        // This allows the next cue point to record its first cluster position in integerElement().
        extractor.seenClusterPositionForCurrentCuePoint = false;
    }

    /**
     * Handles string elements: 134 sets the codec id, 21358 the track name and 2274716 the
     * language, replacing the eng default. 17026 is the DocType check, and other ids are ignored.
     */
    public final void stringElement(int id, String value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.o;
        extractor.getClass();
        if (id == 134) {
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.codecId = value;
            return;
        }
        if (id != 17026) {
            if (id == 21358) {
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.name = value;
                return;
            } else {
                if (id != 2274716) {
                    return;
                }
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.language = value;
                return;
            }
        }
        // The DocType must equal webm or matroska exactly, with case counted; any other value
        // throws ParserException.
        if (!"webm".equals(value) && !"matroska".equals(value)) {
            throw ParserException.malformed("DocType " + value + " not supported", null);
        }
    }

    /**
     * Composite check over the child loaders in o. It returns true as soon as one child's a()
     * returns true, without asking later children, and false when none does or the array is empty.
     */
    @Override
    public final boolean a() {
        for (SequenceLoader loader : (SequenceLoader[]) this.o) {
            if (loader.a()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loader argument is not used; the merged period itself is passed to its callback's b().
     */
    @Override
    public final void b(SequenceLoader loader) {
        MergedPeriod period = (MergedPeriod) this.o;
        period.callback.b(period);
    }

    /**
     * Repeatedly asks the children that are furthest back to continue. Each pass recomputes the
     * minimum with f(), then calls c() on every child whose f() equals that minimum, or is not
     * Long.MIN_VALUE and is at or before playbackPositionUs. For children at 1000 and 5000 with
     * playback at 3000, only the first is called. Passes repeat while any call returned true, and
     * the result tells whether any pass did.
     */
    @Override
    public final boolean c(LoadingInfo loadingInfo) {
        boolean madeProgress;
        boolean anyProgress = false;
        do {
            long nextLoadPositionUs = f();
            // Long.MIN_VALUE from f() means no child reported a usable position, so no child is
            // called and the progress so far is returned.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return anyProgress;
            }
            madeProgress = false;
            for (SequenceLoader loader : (SequenceLoader[]) this.o) {
                long loaderPositionUs = loader.f();
                boolean isBehind = loaderPositionUs != Long.MIN_VALUE && loaderPositionUs <= loadingInfo.playbackPositionUs;
                if (loaderPositionUs == nextLoadPositionUs || isBehind) {
                    // |= keeps calling the remaining children even after one returns true; a
                    // short-circuit || would skip them.
                    madeProgress |= loader.c(loadingInfo);
                }
            }
            anyProgress |= madeProgress;
        } while (madeProgress);
        return anyProgress;
    }

    /**
     * Kind 21 yields a DecodingLoader over o, which its constructor set to a kind-20 wrapper of
     * this instance. Every other kind yields a StreamLoader, which needs o to be an i2_2, or the
     * cast throws.
     */
    @Override
    public final ModelLoader d(MultiLoaderFactory factory) {
        if (this.c != 21) {
            return new StreamLoader((i2_2) this.o);
        }
        return new DecodingLoader(1, (i2_2) this.o);
    }

    /**
     * Minimum of the children's f() values, skipping Long.MIN_VALUE. For {MIN_VALUE, 700, 400} the
     * result is 400. When every child returns MIN_VALUE, or there are no children, Long.MAX_VALUE
     * is never lowered and MIN_VALUE is returned; a child value of Long.MAX_VALUE gives the same
     * result.
     */
    @Override
    public final long f() {
        SequenceLoader[] loaders = (SequenceLoader[]) this.o;
        long minPositionUs = Long.MAX_VALUE;
        for (SequenceLoader loader : loaders) {
            long positionUs = loader.f();
            if (positionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, positionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Creates a new object on each call, chosen by kind. Kind 14 builds a DecodeJob from the
     * factory's disk cache provider and pool, and kind 15 builds an EngineJob from the seven
     * fields of the holder in o. Any other kind, including 22, gets a DigestContainer around a
     * fresh SHA-256 MessageDigest.
     */
    @Override
    public final Object h() {
        switch (this.c) {
            case 14:
                DecodeJobFactory decodeJobFactory = (DecodeJobFactory) this.o;
                return new DecodeJob((DiskCacheProvider) decodeJobFactory.diskCacheProvider, (Pool) decodeJobFactory.pool);
            case 15:
                t4_2 jobParts = (t4_2) this.o;
                // Arguments are taken in the order b, a, c, d, e, f, g, so the holder's b field is
                // the first executor passed and a is the second.
                return new EngineJob((TaskExecutor) jobParts.b, (TaskExecutor) jobParts.a, (TaskExecutor) jobParts.c, (TaskExecutor) jobParts.d, (EngineJobListener) jobParts.e, (ResourceListener) jobParts.f, (Pool) jobParts.g);
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms are required to provide SHA-256. The wrap turns the checked
                    // exception into an unchecked one so it fits h()'s signature.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Copies the whole input stream into file through a 65536-byte buffer borrowed from the
     * ArrayPool in o. It returns true only after reading to end of stream and closing the output.
     * An IOException while opening, reading, writing or that close returns false. The buffer goes
     * back to the pool on every path, and any other throwable is rethrown after the output is
     * closed. The input stream is not closed here, so the caller keeps ownership.
     */
    @Override
    public final boolean k(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        byte[] buffer = (byte[]) ((ArrayPool) this.o).get(byte[].class, 65536);
        boolean success = false;
        FileOutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        outputStream.close();
                        success = true;
                        break;
                    }
                }
            } catch (IOException ignored) {
                Log.isLoggable("StreamEncoder", Log.DEBUG);
                // Close errors here are swallowed so the original failure alone decides the false
                // result.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignoredOnClose) {
                    }
                }
            }
            ((ArrayPool) this.o).put(buffer);
            return success;
        } catch (Throwable throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignoredOnClose) {
                }
            }
            ((ArrayPool) this.o).put(buffer);
            throw throwable;
        }
    }

    /**
     * Focus search between two views in the holder in o: its a field is used as a View and b as a
     * ViewGroup. Moving up from any view other than a returns a. Moving down, or in the forward
     * direction, while a has focus returns b. Every other case returns null, including moving up
     * from a itself.
     */
    @Override
    public final View l(int direction, View view) {
        t4_2 views = (t4_2) this.o;
        if (view != (View) views.a && direction == View.FOCUS_UP) {
            return (View) views.a;
        }
        // Forward is FOCUS_LEFT when the value returned for the view equals LAYOUT_DIRECTION_RTL
        // and FOCUS_RIGHT otherwise, so in right-to-left layouts a left move counts as forward.
        int forward = androidx.core.view.q0_2.d(view) == View.LAYOUT_DIRECTION_RTL ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
        if (!((View) ((t4_2) this.o).a).hasFocus() || (direction != View.FOCUS_DOWN && direction != forward)) {
            return null;
        }
        return (ViewGroup) ((t4_2) this.o).b;
    }

    @Override
    public final void m() {
    }

    /**
     * Passes code and data to Installer.defaultCallback first, then sets code as the result code
     * of the ProfileInstallReceiver held in o.
     */
    @Override
    public final void o(int code, Object data) {
        Installer.defaultCallback.o(code, data);
        ((ProfileInstallReceiver) this.o).setResultCode(code);
    }

    /**
     * Same minimum rule as f(), applied to the children's p() values: Long.MIN_VALUE entries are
     * skipped, and MIN_VALUE is returned when nothing below Long.MAX_VALUE was seen.
     */
    @Override
    public final long p() {
        SequenceLoader[] loaders = (SequenceLoader[]) this.o;
        long minPositionUs = Long.MAX_VALUE;
        for (SequenceLoader loader : loaders) {
            long positionUs = loader.p();
            if (positionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, positionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Passes positionUs to each child loader in array order; nothing is combined or returned.
     */
    @Override
    public final void v(long positionUs) {
        for (SequenceLoader loader : (SequenceLoader[]) this.o) {
            loader.v(positionUs);
        }
    }

    /**
     * Handles binary elements. Ids 161 and 163 carry block data and drive the extractor's block
     * state machine, and 165 is block additional data. The remaining ids copy bytes into the
     * current track or the seek entry, and any other id throws ParserException.
     */
    public final void binaryElement(int id, int size, ExtractorInput input) throws IOException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.o;
        SparseArray tracks = extractor.tracks;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.malformed("Unexpected id: " + id, null);
                                    }
                                    extractor.assertInTrackEntry(id);
                                    // Id 30322 stores the whole payload, exactly size bytes, as
                                    // the track's projection data. Ids 25506 and 16981 below do
                                    // the same for codecPrivate and sampleStrippedBytes.
                                    byte[] projectionData = new byte[size];
                                    extractor.currentTrack.projectionData = projectionData;
                                    input.readFully(projectionData, 0, size);
                                    return;
                                }
                                extractor.assertInTrackEntry(id);
                                byte[] codecPrivate = new byte[size];
                                extractor.currentTrack.codecPrivate = codecPrivate;
                                input.readFully(codecPrivate, 0, size);
                                return;
                            }
                            // Id 21419 is a seek entry id read big-endian: the scratch is zeroed
                            // and the bytes land right-aligned at offset 4 - size. For size 2 with
                            // bytes 0x12 0x34 the buffer becomes 00 00 12 34 and seekEntryId is
                            // 0x1234. Size must be at most four so the offset is not negative.
                            ParsableByteArray idBytes = extractor.seekEntryIdBytes;
                            Arrays.fill(idBytes.data, (byte) 0);
                            input.readFully(idBytes.data, 4 - size, size);
                            idBytes.setPosition(0);
                            // The (int) cast keeps the low 32 bits, so an id with the top bit set
                            // becomes a negative int.
                            extractor.seekEntryId = (int) idBytes.readUnsignedInt();
                            return;
                        }
                        // Id 18402 wraps the key id in CryptoData with the fixed arguments 1, 0
                        // and 0, replacing any earlier value on the current track.
                        byte[] keyId = new byte[size];
                        input.readFully(keyId, 0, size);
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                        return;
                    }
                    extractor.assertInTrackEntry(id);
                    byte[] strippedBytes = new byte[size];
                    extractor.currentTrack.sampleStrippedBytes = strippedBytes;
                    input.readFully(strippedBytes, 0, size);
                    return;
                }
                extractor.assertInTrackEntry(id);
                // Id 16877 keeps the payload only when the track's blockAddIdType, set by
                // integerElement id 16871, is one of these two values. Otherwise the bytes are
                // skipped so the input stays positioned at the next element.
                int addIdType = extractor.currentTrack.blockAddIdType;
                if (addIdType == 1685485123 || addIdType == 1685480259) {
                    byte[] configBytes = new byte[size];
                    extractor.currentTrack.dolbyVisionConfigBytes = configBytes;
                    input.readFully(configBytes, 0, size);
                    return;
                }
                input.skipFully(size);
                return;
            }
            // Id 165 is read only in block state 2, after a block header has been parsed. With
            // blockAdditionalId 4, set by integerElement id 238, on a V_VP9 track it fills
            // blockAdditionalData, resized to size. Any other combination skips the bytes, and in
            // other states nothing is read.
            if (extractor.blockState == 2) {
                Track track = (Track) tracks.get(extractor.blockTrackNumber);
                if (extractor.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                    ParsableByteArray additionalData = extractor.blockAdditionalData;
                    additionalData.reset(size);
                    input.readFully(additionalData.data, 0, size);
                    return;
                }
                input.skipFully(size);
                return;
            }
            return;
        }
        // Block state machine kept on the extractor: 0 means the track number comes next, 1 the
        // header and lace sizes, 2 the sample payloads. Each step stores its progress before the
        // next one starts, so a call that enters in state 1 or 2 carries on where the last one
        // stopped.
        int state = extractor.blockState;
        ParsableByteArray scratch = extractor.scratch;
        if (state == 0) {
            // The track number is read as an unsigned varint of at most eight bytes. Its byte
            // length is kept because every payload size below subtracts it. blockDurationUs is
            // reset to Long.MIN_VALUE + 1, and scratch is emptied so the header bytes start at
            // index 0.
            extractor.blockTrackNumber = (int) extractor.varintReader.readUnsignedVarint(input, false, true, 8);
            extractor.blockTrackNumberLength = extractor.varintReader.lastLength;
            extractor.blockDurationUs = -9223372036854775807L;
            extractor.blockState = 1;
            scratch.reset(0);
        }
        Track track = (Track) tracks.get(extractor.blockTrackNumber);
        // A block whose track number is not in tracks is skipped whole, size minus the track
        // number bytes already read, and the state returns to 0 for the next block.
        if (track == null) {
            input.skipFully(size - extractor.blockTrackNumberLength);
            extractor.blockState = 0;
            return;
        }
        track.output.getClass();
        if (extractor.blockState == 1) {
            extractor.readScratch(input, 3);
            // Bits 1 and 2 of the flags byte at scratch index 2 give the lacing: 0 none, 1 Xiph, 2
            // fixed size, 3 EBML. A flags byte of 0x06 gives (6 & 6) >> 1 = 3.
            int lacing = (scratch.data[2] & 6) >> 1;
            if (lacing == 0) {
                extractor.blockSampleCount = 1;
                int[] sizes = extractor.blockSampleSizes;
                // The sizes array is reused across blocks and replaced only when too short,
                // growing to the larger of double its length and the count needed. Old contents
                // are not copied, since every slot in use is rewritten.
                if (sizes == null) {
                    sizes = new int[1];
                } else if (sizes.length < 1) {
                    sizes = new int[Math.max(sizes.length * 2, 1)];
                }
                extractor.blockSampleSizes = sizes;
                // Without lacing, the single sample is everything after the track number and the
                // three header bytes: for size 120 and a one-byte track number, 116 bytes.
                sizes[0] = (size - extractor.blockTrackNumberLength) - 3;
            } else {
                extractor.readScratch(input, 4);
                // Scratch index 3 holds the lace count minus one, so 0x02 means three samples and
                // one block holds at most 256.
                int sampleCount = (scratch.data[3] & 255) + 1;
                extractor.blockSampleCount = sampleCount;
                int[] sizes = extractor.blockSampleSizes;
                if (sizes == null) {
                    sizes = new int[sampleCount];
                } else if (sizes.length < sampleCount) {
                    sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                }
                extractor.blockSampleSizes = sizes;
                int headerSize = 4;
                if (lacing == 2) {
                    // Fixed-size lacing: all samples share the remaining bytes equally
                    int totalSize = size - extractor.blockTrackNumberLength - 4;
                    int count = extractor.blockSampleCount;
                    // Integer division drops any remainder: 100 bytes over 3 samples gives 33
                    // each.
                    Arrays.fill(sizes, 0, count, totalSize / count);
                } else if (lacing == 1) {
                    // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                    int sampleIndex = 0;
                    int totalSize = 0;
                    int lastIndex;
                    // Each sample except the last has its size read here one byte at a time into
                    // scratch, with headerSize counting the bytes consumed so far. For three
                    // samples with bytes FF 2D and 0A, the sizes are 255 + 45 = 300 and 10,
                    // headerSize ends at 7 and totalSize at 310.
                    while (true) {
                        lastIndex = extractor.blockSampleCount - 1;
                        if (sampleIndex >= lastIndex) {
                            break;
                        }
                        extractor.blockSampleSizes[sampleIndex] = 0;
                        while (true) {
                            int nextHeaderSize = headerSize + 1;
                            extractor.readScratch(input, nextHeaderSize);
                            int value = scratch.data[headerSize] & 255;
                            int sampleSize = extractor.blockSampleSizes[sampleIndex] += value;
                            headerSize = nextHeaderSize;
                            if (value != 255) {
                                totalSize += sampleSize;
                                sampleIndex++;
                                break;
                            }
                        }
                    }
                    // The last size is whatever remains: with size 400 and a one-byte track number
                    // it is 400 - 1 - 7 - 310 = 82.
                    extractor.blockSampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                } else {
                    if (lacing != 3) {
                        throw ParserException.malformed("Unexpected lacing value: " + lacing, null);
                    }
                    // EBML lacing: the first size is a varint, later ones are signed differences
                    int sampleIndex = 0;
                    int totalSize = 0;
                    int lastIndex;
                    while (true) {
                        lastIndex = extractor.blockSampleCount - 1;
                        if (sampleIndex >= lastIndex) {
                            break;
                        }
                        extractor.blockSampleSizes[sampleIndex] = 0;
                        int nextHeaderSize = headerSize + 1;
                        extractor.readScratch(input, nextHeaderSize);
                        // A zero first byte has no marker bit, so no length can be found and the
                        // block is rejected.
                        if (scratch.data[headerSize] == 0) {
                            throw ParserException.malformed("No valid varint length mask found", null);
                        }
                        int lengthIndex = 0;
                        long value;
                        while (true) {
                            if (lengthIndex >= 8) {
                                value = 0L;
                                headerSize = nextHeaderSize;
                                break;
                            }
                            // The count of leading zero bits before the first set bit,
                            // lengthIndex, is the number of further bytes. The marker bit is
                            // cleared and those bytes are appended big-endian. 0x88 gives
                            // lengthIndex 0 and value 8, while 0x40 0x10 gives lengthIndex 1 and
                            // value 16.
                            int lengthMask = 1 << 7 - lengthIndex;
                            if ((scratch.data[headerSize] & lengthMask) == 0) {
                                lengthIndex++;
                                continue;
                            }
                            int end = nextHeaderSize + lengthIndex;
                            extractor.readScratch(input, end);
                            value = scratch.data[headerSize] & 0xff & ~lengthMask;
                            for (; nextHeaderSize < end; nextHeaderSize++) {
                                value = value << 8 | scratch.data[nextHeaderSize] & 0xff;
                            }
                            if (sampleIndex > 0) {
                                // Sizes after the first are differences stored with a bias, and
                                // subtracting 2^(7 * lengthIndex + 6) - 1 makes them signed. A
                                // one-byte 0xC2 is 66 - 63 = 3, and 0xBF is 0, meaning the same
                                // size as the previous sample.
                                value -= (1L << lengthIndex * 7 + 6) - 1L;
                            }
                            headerSize = end;
                            break;
                        }
                        // The range is checked before narrowing to int, so a huge difference
                        // cannot wrap around into a plausible size.
                        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
                            throw ParserException.malformed("EBML lacing sample size out of range.", null);
                        }
                        int sampleSize = (int) value;
                        int[] sampleSizes = extractor.blockSampleSizes;
                        if (sampleIndex != 0) {
                            // Each difference is added to the previous sample's size, so the lace
                            // bytes 0x88 then 0xC2 give sizes 8 and 11.
                            sampleSize += sampleSizes[sampleIndex - 1];
                        }
                        sampleSizes[sampleIndex] = sampleSize;
                        totalSize += sampleSize;
                        sampleIndex++;
                    }
                    // With sizes 8 and 11 (totalSize 19), a headerSize of 6 after the two lace
                    // bytes, size 40 and a one-byte track number, the last sample gets 40 - 1 - 6
                    // - 19 = 14 bytes.
                    extractor.blockSampleSizes[lastIndex] = size - extractor.blockTrackNumberLength - headerSize - totalSize;
                }
            }
            byte[] header = scratch.data;
            // The timecode is the signed 16-bit value in scratch bytes 0 and 1, relative to the
            // cluster time. Byte 0 is not masked, so 0xFF 0xFE gives -2 and a block can sit before
            // its cluster time.
            int timecode = header[1] & 0xff | header[0] << 8;
            long clusterTimeUs = extractor.clusterTimecodeUs;
            extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode) + clusterTimeUs;
            // Flags are 1 when the track's type is 2, or when the block is id 163 with bit 0x80 of
            // the flags byte set, and 0 otherwise. For id 161 only the track type can set it.
            extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
            extractor.blockState = 2;
            extractor.blockSampleIndex = 0;
        }
        // Id 163 writes and commits each sample in turn, timing sample i at blockTimeUs plus i *
        // defaultSampleDurationNs / 1000. With a duration of 20,000,000 ns the third sample (i =
        // 2) lands 40,000 us after the block time. The state then returns to 0.
        if (id == 163) {
            while (true) {
                int sampleIndex = extractor.blockSampleIndex;
                if (sampleIndex >= extractor.blockSampleCount) {
                    break;
                }
                int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false);
                long blockTimeUs = extractor.blockTimeUs;
                extractor.commitSampleMetadata(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, written, 0);
                extractor.blockSampleIndex++;
            }
            extractor.blockState = 0;
            return;
        }
        // Id 161 only writes the payloads, replacing each slot of blockSampleSizes with the count
        // writeSampleData returns. No metadata is committed here, and blockState stays 2.
        while (true) {
            int sampleIndex = extractor.blockSampleIndex;
            if (sampleIndex >= extractor.blockSampleCount) {
                return;
            }
            int[] sampleSizes = extractor.blockSampleSizes;
            sampleSizes[sampleIndex] = extractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
            extractor.blockSampleIndex++;
        }
    }

    /**
     * Parameters come as value then id, unlike the other element callbacks. 181 stores the sample
     * rate truncated toward zero, so 44100.9 becomes 44100, and 17545 stores the duration timecode
     * as a long. The colour and projection-pose ids store float copies on the current track, and
     * other ids are ignored.
     */
    public final void floatElement(double value, int id) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.o;
        if (id == 181) {
            extractor.assertInTrackEntry(id);
            extractor.currentTrack.sampleRate = (int) value;
            return;
        }
        if (id != 17545) {
            switch (id) {
                case 21969:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryRChromaticityX = (float) value;
                    break;
                case 21970:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryRChromaticityY = (float) value;
                    break;
                case 21971:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryGChromaticityX = (float) value;
                    break;
                case 21972:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryGChromaticityY = (float) value;
                    break;
                case 21973:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryBChromaticityX = (float) value;
                    break;
                case 21974:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.primaryBChromaticityY = (float) value;
                    break;
                case 21975:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.whitePointChromaticityX = (float) value;
                    break;
                case 21976:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.whitePointChromaticityY = (float) value;
                    break;
                case 21977:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.maxMasteringLuminance = (float) value;
                    break;
                case 21978:
                    extractor.assertInTrackEntry(id);
                    extractor.currentTrack.minMasteringLuminance = (float) value;
                    break;
                default:
                    switch (id) {
                        case 30323:
                            extractor.assertInTrackEntry(id);
                            extractor.currentTrack.projectionPoseYaw = (float) value;
                            break;
                        case 30324:
                            extractor.assertInTrackEntry(id);
                            extractor.currentTrack.projectionPosePitch = (float) value;
                            break;
                        case 30325:
                            extractor.assertInTrackEntry(id);
                            extractor.currentTrack.projectionPoseRoll = (float) value;
                            break;
                        default:
                            extractor.getClass();
                            break;
                    }
            }
            return;
        }
        extractor.durationTimecode = (long) value;
    }

    /**
     * Handles integer elements. The encoding and version ids only validate and throw
     * ParserException for unsupported values. The rest set a field on the current track, the
     * current block, the cues or the extractor, with (int) narrowing that keeps only the low 32
     * bits. Unknown ids are ignored.
     */
    public final void integerElement(int id, long value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.o;
        extractor.getClass();
        // Only ContentEncodingOrder 0 and ContentEncodingScope 1 are accepted, and nothing is
        // stored for either.
        if (id == 20529) {
            if (value != 0) {
                throw ParserException.malformed("ContentEncodingOrder " + value + " not supported", null);
            }
            return;
        }
        if (id == 20530) {
            if (value != 1) {
                throw ParserException.malformed("ContentEncodingScope " + value + " not supported", null);
            }
            return;
        }
        // Shared by ids 136 and 21930: the flag becomes true only for the value 1, so 0, 2 or any
        // other value stores false.
        boolean flag = false;
        switch (id) {
            case 131:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.type = (int) value;
                return;
            case 136:
                extractor.assertInTrackEntry(id);
                Track defaultTrack = extractor.currentTrack;
                if (value == 1) {
                    flag = true;
                }
                defaultTrack.flagDefault = flag;
                return;
            case 155:
                // 155 stores the block duration scaled to microseconds; binaryElement resets it
                // when each new block starts.
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                return;
            case 159:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                return;
            case 176:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                return;
            case 179:
                // 179 appends a cue time here and 241 below appends a cluster position. Both call
                // assertInCues first and use the arrays that startMasterElement id 475249515
                // creates.
                extractor.assertInCues(id);
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                return;
            case 186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                return;
            case 215:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                return;
            case 231:
                // 231 sets the cluster time that binaryElement adds to each block's relative
                // timecode.
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                return;
            case 238:
                // 238 is read by binaryElement id 165, which keeps additional data only for the
                // value 4.
                extractor.blockAdditionalId = (int) value;
                return;
            case 241:
                // Only the first cluster position of each cue point is recorded. The flag is
                // cleared when the next cue point starts (id 187 in startMasterElement).
                if (!extractor.seenClusterPositionForCurrentCuePoint) {
                    extractor.assertInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCurrentCuePoint = true;
                    return;
                }
                return;
            case 251:
                // 251 marks that the current block group has a reference block; startMasterElement
                // id 160 clears it again.
                extractor.blockHasReferenceBlock = true;
                return;
            case 16871:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                return;
            case 16980:
                // Ids 16980, 17029, 17143, 18401 and 18408 only check the value, accepting 3, then
                // 1 or 2, then 1, 5 and 1 respectively; everything else throws ParserException.
                if (value != 3) {
                    throw ParserException.malformed("ContentCompAlgo " + value + " not supported", null);
                }
                return;
            case 17029:
                if (value < 1 || value > 2) {
                    throw ParserException.malformed("DocTypeReadVersion " + value + " not supported", null);
                }
                return;
            case 17143:
                if (value != 1) {
                    throw ParserException.malformed("EBMLReadVersion " + value + " not supported", null);
                }
                return;
            case 18401:
                if (value != 5) {
                    throw ParserException.malformed("ContentEncAlgo " + value + " not supported", null);
                }
                return;
            case 18408:
                if (value != 1) {
                    throw ParserException.malformed("AESSettingsCipherMode " + value + " not supported", null);
                }
                return;
            case 21420:
                // The stored position is relative to the segment start, so it is only correct once
                // startMasterElement has recorded segmentContentPosition.
                extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                return;
            case 21432:
                // Stereo mode is remapped: 0 stays 0, 1 becomes 2, 3 becomes 1 and 15 becomes 3.
                // Any other value keeps the -1 default set for a new track.
                int stereoMode = (int) value;
                extractor.assertInTrackEntry(id);
                if (stereoMode == 0) {
                    extractor.currentTrack.stereoMode = 0;
                    return;
                }
                if (stereoMode == 1) {
                    extractor.currentTrack.stereoMode = 2;
                    return;
                } else if (stereoMode == 3) {
                    extractor.currentTrack.stereoMode = 1;
                    return;
                } else {
                    if (stereoMode != 15) {
                        return;
                    }
                    extractor.currentTrack.stereoMode = 3;
                    return;
                }
            case 21680:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                return;
            case 21682:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                return;
            case 21690:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                return;
            case 21930:
                extractor.assertInTrackEntry(id);
                Track forcedTrack = extractor.currentTrack;
                if (value == 1) {
                    flag = true;
                }
                forcedTrack.flagForced = flag;
                return;
            case 21938:
                extractor.assertInTrackEntry(id);
                Track colorTrack = extractor.currentTrack;
                colorTrack.hasColorInfo = true;
                // 21938 sets bits per channel and also marks the track as carrying colour info, as
                // 21947 does below.
                colorTrack.bitsPerChannel = (int) value;
                return;
            case 21998:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                return;
            case 22186:
                extractor.assertInTrackEntry(id);
                // 22186 and 22203 are stored as given, as longs, with no scaling.
                extractor.currentTrack.codecDelayNs = value;
                return;
            case 22203:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                return;
            case 25188:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                return;
            case 30114:
                // 30114 is the discard padding for the current block group, cleared by
                // startMasterElement id 160.
                extractor.blockGroupDiscardPaddingNs = value;
                return;
            case 30321:
                int projectionType = (int) value;
                extractor.assertInTrackEntry(id);
                // Projection types 0 to 3 are copied unchanged; any other value keeps the -1
                // default.
                if (projectionType == 0) {
                    extractor.currentTrack.projectionType = 0;
                    return;
                }
                if (projectionType == 1) {
                    extractor.currentTrack.projectionType = 1;
                    return;
                }
                if (projectionType == 2) {
                    extractor.currentTrack.projectionType = 2;
                    return;
                } else {
                    if (projectionType != 3) {
                        return;
                    }
                    extractor.currentTrack.projectionType = 3;
                    return;
                }
            case 2352003:
                extractor.assertInTrackEntry(id);
                // 2352003 is the per-track sample duration that binaryElement uses to space the
                // samples of an id-163 block.
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                return;
            case 2807729:
                extractor.timecodeScale = value;
                return;
            default:
                switch (id) {
                    case 21945:
                        int range = (int) value;
                        extractor.assertInTrackEntry(id);
                        // The range is swapped: 1 becomes 2 and 2 becomes 1, while other values
                        // keep -1.
                        if (range == 1) {
                            extractor.currentTrack.colorRange = 2;
                            return;
                        } else {
                            if (range != 2) {
                                return;
                            }
                            extractor.currentTrack.colorRange = 1;
                            return;
                        }
                    case 21946:
                        int transfer = (int) value;
                        extractor.assertInTrackEntry(id);
                        // Transfer and primaries values are converted through ColorInfo, and a -1
                        // result leaves the track's existing value. 21947 sets hasColorInfo even
                        // when the conversion fails, while 21946 does not set it.
                        int colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(transfer);
                        if (colorTransfer != -1) {
                            extractor.currentTrack.colorTransfer = colorTransfer;
                            return;
                        }
                        return;
                    case 21947:
                        extractor.assertInTrackEntry(id);
                        Track primariesTrack = extractor.currentTrack;
                        primariesTrack.hasColorInfo = true;
                        int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                        if (colorSpace != -1) {
                            primariesTrack.colorSpace = colorSpace;
                            return;
                        }
                        return;
                    case 21948:
                        extractor.assertInTrackEntry(id);
                        // 21948 and 21949 overwrite the defaults of 1000 and 200 set for a new
                        // track.
                        extractor.currentTrack.maxContentLuminance = (int) value;
                        return;
                    case 21949:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Kind 11 keeps the ViewGroup's overlay rather than the group itself.
     */
    public i2_2(ViewGroup viewGroup) {
        this.c = 11;
        this.o = viewGroup.getOverlay();
    }

    /**
     * Kind 22: the DigestPool receives this instance, and h() for kind 22 takes the default branch
     * and creates a SHA-256 DigestContainer.
     */
    public i2_2() {
        this.c = 22;
        this.o = new DigestPool(this);
    }
}
