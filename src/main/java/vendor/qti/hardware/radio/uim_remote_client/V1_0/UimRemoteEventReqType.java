/*
 * Holds one remote-client event request, made of an event code, an atr byte list and several int
 * values each paired with a has_ flag, and converts it to and from a fixed 72-byte HIDL parcel
 * layout. readFromParcel and writeToParcel handle one top-level struct. The vector methods handle
 * a 16-byte vector header plus one contiguous child buffer of 72-byte slots. Both paths hand the
 * per-struct work to readEmbeddedFromParcel and writeEmbeddedToBlob, whose offsets must match
 * exactly so that a written struct reads back unchanged.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import android.os.HidlSupport;
import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;
import java.util.Objects;

public final class UimRemoteEventReqType {
    /**
     * Stored as int32 at struct offset 0; toString renders it through
     * UimRemoteClientEventStatusType.toString.
     */
    public int event = 0;
    /**
     * Serialized as an embedded byte vector whose 16-byte header sits at struct offset 8; the
     * bytes themselves travel in a separate child buffer.
     */
    public ArrayList<Byte> atr = new ArrayList<>();
    /**
     * Each has_ flag sits just before the value it pairs with. No method here checks a flag before
     * using its value, so equals, hashCode and serialization treat flag and value as independent
     * fields.
     */
    public boolean has_wakeupSupport = false;
    public boolean wakeupSupport = false;
    public boolean has_errorCode = false;
    public int errorCode = 0;
    public boolean has_transport = false;
    public int transport = 0;
    public boolean has_usage = false;
    public int usage = 0;
    public boolean has_apdu_timeout = false;
    public int apduTimeout = 0;
    public boolean has_disable_all_polling = false;
    public int disableAllPolling = 0;
    public boolean has_poll_timer = false;
    public int pollTimer = 0;

    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        // Exact class comparison; since the class is final this behaves like instanceof once null
        // has been ruled out above.
        if (otherObject.getClass() != UimRemoteEventReqType.class) {
            return false;
        }
        UimRemoteEventReqType other = (UimRemoteEventReqType) otherObject;
        // atr is compared by element contents through deepEquals, not by list identity; every
        // other field is compared directly.
        if (this.event != other.event || !HidlSupport.deepEquals(this.atr, other.atr) || this.has_wakeupSupport != other.has_wakeupSupport || this.wakeupSupport != other.wakeupSupport || this.has_errorCode != other.has_errorCode || this.errorCode != other.errorCode || this.has_transport != other.has_transport || this.transport != other.transport || this.has_usage != other.has_usage || this.usage != other.usage || this.has_apdu_timeout != other.has_apdu_timeout || this.apduTimeout != other.apduTimeout || this.has_disable_all_polling != other.has_disable_all_polling || this.disableAllPolling != other.disableAllPolling || this.has_poll_timer != other.has_poll_timer || this.pollTimer != other.pollTimer) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes all sixteen fields in declaration order, matching the fields equals compares, so
        // equal objects hash alike.
        return Objects.hash(HidlSupport.deepHashCode(this.event), HidlSupport.deepHashCode(this.atr), HidlSupport.deepHashCode(this.has_wakeupSupport), HidlSupport.deepHashCode(this.wakeupSupport), HidlSupport.deepHashCode(this.has_errorCode), HidlSupport.deepHashCode(this.errorCode), HidlSupport.deepHashCode(this.has_transport), HidlSupport.deepHashCode(this.transport), HidlSupport.deepHashCode(this.has_usage), HidlSupport.deepHashCode(this.usage), HidlSupport.deepHashCode(this.has_apdu_timeout), HidlSupport.deepHashCode(this.apduTimeout), HidlSupport.deepHashCode(this.has_disable_all_polling), HidlSupport.deepHashCode(this.disableAllPolling), HidlSupport.deepHashCode(this.has_poll_timer), HidlSupport.deepHashCode(this.pollTimer));
    }

    public final String toString() {
        return "{.event = " + UimRemoteClientEventStatusType.toString(this.event) + ", .atr = " + this.atr + ", .has_wakeupSupport = " + this.has_wakeupSupport + ", .wakeupSupport = " + this.wakeupSupport + ", .has_errorCode = " + this.has_errorCode + ", .errorCode = " + UimRemoteClientErrorCauseType.toString(this.errorCode) + ", .has_transport = " + this.has_transport + ", .transport = " + UimRemoteClientTransportType.toString(this.transport) + ", .has_usage = " + this.has_usage + ", .usage = " + UimRemoteClientUsageType.toString(this.usage) + ", .has_apdu_timeout = " + this.has_apdu_timeout + ", .apduTimeout = " + this.apduTimeout + ", .has_disable_all_polling = " + this.has_disable_all_polling + ", .disableAllPolling = " + this.disableAllPolling + ", .has_poll_timer = " + this.has_poll_timer + ", .pollTimer = " + this.pollTimer + "}";
    }

    public final void readFromParcel(HwParcel parcel) {
        // Reads the 72-byte top-level buffer and decodes it at offset 0; the atr bytes arrive as a
        // further embedded buffer, so the same parcel must be passed along.
        readEmbeddedFromParcel(parcel, parcel.readBuffer(72), 0);
    }

    public static final ArrayList<UimRemoteEventReqType> readVectorFromParcel(HwParcel parcel) {
        ArrayList<UimRemoteEventReqType> _hidl_vec = new ArrayList<>();
        // Vector header: child pointer at offset 0, element count as int32 at offset 8.
        HwBlob _hidl_blob = parcel.readBuffer(16);
        int _hidl_vec_size = _hidl_blob.getInt32(8);
        // Child buffer holds count*72 bytes; for example 3 elements need 216 bytes, and element i
        // starts at i*72 (0, 72, 144).
        HwBlob childBlob = parcel.readEmbeddedBuffer(_hidl_vec_size * 72, _hidl_blob.handle(), 0, true);
        _hidl_vec.clear();
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            UimRemoteEventReqType _hidl_vec_element = new UimRemoteEventReqType();
            _hidl_vec_element.readEmbeddedFromParcel(parcel, childBlob, _hidl_index_0 * 72);
            _hidl_vec.add(_hidl_vec_element);
        }
        return _hidl_vec;
    }

    public final void readEmbeddedFromParcel(HwParcel parcel, HwBlob _hidl_blob, long _hidl_offset) {
        this.event = _hidl_blob.getInt32(0 + _hidl_offset);
        // atr's header starts at offset+8, so its count is at offset+16; for the element at index
        // 2 of a vector, offset is 144 and the count is read at 160.
        int _hidl_vec_size = _hidl_blob.getInt32(8 + _hidl_offset + 8);
        // The parent offset offset+8 ties the byte buffer to the header's pointer field; each
        // element takes one byte.
        HwBlob childBlob = parcel.readEmbeddedBuffer(_hidl_vec_size * 1, _hidl_blob.handle(), _hidl_offset + 8 + 0, true);
        this.atr.clear();
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            this.atr.add(childBlob.getInt8(_hidl_index_0 * 1));
        }
        // Three booleans pack into bytes 24–26; byte 27 is left as padding so errorCode lands on
        // the 4-aligned offset 28.
        this.has_wakeupSupport = _hidl_blob.getBool(24 + _hidl_offset);
        this.wakeupSupport = _hidl_blob.getBool(25 + _hidl_offset);
        this.has_errorCode = _hidl_blob.getBool(26 + _hidl_offset);
        this.errorCode = _hidl_blob.getInt32(28 + _hidl_offset);
        // The remaining pairs each use an 8-byte slot with the bool at its start and the int32 at
        // +4, from 32 through 68, ending at 72, the struct size.
        this.has_transport = _hidl_blob.getBool(32 + _hidl_offset);
        this.transport = _hidl_blob.getInt32(36 + _hidl_offset);
        this.has_usage = _hidl_blob.getBool(40 + _hidl_offset);
        this.usage = _hidl_blob.getInt32(44 + _hidl_offset);
        this.has_apdu_timeout = _hidl_blob.getBool(48 + _hidl_offset);
        this.apduTimeout = _hidl_blob.getInt32(52 + _hidl_offset);
        this.has_disable_all_polling = _hidl_blob.getBool(56 + _hidl_offset);
        this.disableAllPolling = _hidl_blob.getInt32(60 + _hidl_offset);
        this.has_poll_timer = _hidl_blob.getBool(64 + _hidl_offset);
        this.pollTimer = _hidl_blob.getInt32(68 + _hidl_offset);
    }

    public final void writeToParcel(HwParcel parcel) {
        // 72 must equal the size readFromParcel passes to readBuffer, or the layouts drift apart.
        HwBlob _hidl_blob = new HwBlob(72);
        writeEmbeddedToBlob(_hidl_blob, 0);
        parcel.writeBuffer(_hidl_blob);
    }

    public static final void writeVectorToParcel(HwParcel parcel, ArrayList<UimRemoteEventReqType> _hidl_vec) {
        HwBlob _hidl_blob = new HwBlob(16);
        int _hidl_vec_size = _hidl_vec.size();
        // Count at offset 8 and a false bool at offset 12, the same header layout
        // readVectorFromParcel reads.
        _hidl_blob.putInt32(8, _hidl_vec_size);
        _hidl_blob.putBool(12, false);
        // An empty list yields a zero-length child blob and a header count of 0.
        HwBlob childBlob = new HwBlob(_hidl_vec_size * 72);
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            _hidl_vec.get(_hidl_index_0).writeEmbeddedToBlob(childBlob, _hidl_index_0 * 72);
        }
        // The filled child blob is linked into the header's pointer field at offset 0 before the
        // header is written.
        _hidl_blob.putBlob(0, childBlob);
        parcel.writeBuffer(_hidl_blob);
    }

    public final void writeEmbeddedToBlob(HwBlob _hidl_blob, long _hidl_offset) {
        _hidl_blob.putInt32(0 + _hidl_offset, this.event);
        int _hidl_vec_size = this.atr.size();
        // Mirrors the read side: count at offset+16 and a false bool at offset+20 inside atr's
        // header.
        _hidl_blob.putInt32(8 + _hidl_offset + 8, _hidl_vec_size);
        _hidl_blob.putBool(8 + _hidl_offset + 12, false);
        HwBlob childBlob = new HwBlob(_hidl_vec_size * 1);
        for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
            // get returns a boxed Byte that is unboxed here, so a null element throws
            // NullPointerException.
            childBlob.putInt8(_hidl_index_0 * 1, this.atr.get(_hidl_index_0));
        }
        // The byte buffer is attached at the header's pointer field, offset+8, the same position
        // the read side uses as parent offset.
        _hidl_blob.putBlob(8 + _hidl_offset + 0, childBlob);
        _hidl_blob.putBool(24 + _hidl_offset, this.has_wakeupSupport);
        _hidl_blob.putBool(25 + _hidl_offset, this.wakeupSupport);
        _hidl_blob.putBool(26 + _hidl_offset, this.has_errorCode);
        _hidl_blob.putInt32(28 + _hidl_offset, this.errorCode);
        _hidl_blob.putBool(32 + _hidl_offset, this.has_transport);
        _hidl_blob.putInt32(36 + _hidl_offset, this.transport);
        _hidl_blob.putBool(40 + _hidl_offset, this.has_usage);
        _hidl_blob.putInt32(44 + _hidl_offset, this.usage);
        _hidl_blob.putBool(48 + _hidl_offset, this.has_apdu_timeout);
        _hidl_blob.putInt32(52 + _hidl_offset, this.apduTimeout);
        _hidl_blob.putBool(56 + _hidl_offset, this.has_disable_all_polling);
        _hidl_blob.putInt32(60 + _hidl_offset, this.disableAllPolling);
        _hidl_blob.putBool(64 + _hidl_offset, this.has_poll_timer);
        _hidl_blob.putInt32(68 + _hidl_offset, this.pollTimer);
    }
}
