/*
 * Stand-in for the device's HIDL transport: a Robolectric shadow of android.os.HwBlob, whose
 * methods are native and do nothing under Robolectric. It holds only what UimRemoteEventReqType
 * calls: the blob keeps its bytes, little-endian as on the device, the child blobs put into it by
 * offset, and a handle.
 */
package shadows;

import android.os.HwBlob;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HwBlob.class)
public class ShadowHwBlob {
    private static long nextHandle = 1;

    private final long handle = nextHandle++;
    private ByteBuffer bytes;
    final Map<Long, HwBlob> children = new HashMap<>();

    @Implementation
    protected void native_setup(int size) {
        bytes = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Implementation
    protected boolean getBool(long offset) {
        return bytes.get((int) offset) != 0;
    }

    @Implementation
    protected byte getInt8(long offset) {
        return bytes.get((int) offset);
    }

    @Implementation
    protected int getInt32(long offset) {
        return bytes.getInt((int) offset);
    }

    @Implementation
    protected void putBool(long offset, boolean x) {
        bytes.put((int) offset, (byte) (x ? 1 : 0));
    }

    @Implementation
    protected void putInt8(long offset, byte x) {
        bytes.put((int) offset, x);
    }

    @Implementation
    protected void putInt32(long offset, int x) {
        bytes.putInt((int) offset, x);
    }

    @Implementation
    protected void putBlob(long offset, HwBlob blob) {
        children.put(offset, blob);
    }

    @Implementation
    protected long handle() {
        return handle;
    }
}
