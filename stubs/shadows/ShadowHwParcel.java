/*
 * Stand-in for the device's HIDL transport: a Robolectric shadow of android.os.HwParcel, whose
 * methods are native and do nothing under Robolectric. It holds only what UimRemoteEventReqType
 * calls: the parcel hands back, in order, the buffers written to it, and an embedded buffer by
 * its parent's handle and offset.
 */
package shadows;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(HwParcel.class)
public class ShadowHwParcel {
    private final List<HwBlob> buffers = new ArrayList<>();
    private int nextBuffer;
    /** The blobs handed back so far, by handle, so that their children can be read. */
    private final Map<Long, ShadowHwBlob> read = new HashMap<>();

    @Implementation
    protected void writeBuffer(HwBlob blob) {
        buffers.add(blob);
    }

    @Implementation
    protected HwBlob readBuffer(long expectedSize) {
        return handBack(buffers.get(nextBuffer++));
    }

    @Implementation
    protected HwBlob readEmbeddedBuffer(long expectedSize, long parentHandle, long offset,
            boolean nullable) {
        return handBack(read.get(parentHandle).children.get(offset));
    }

    private HwBlob handBack(HwBlob blob) {
        ShadowHwBlob shadow = Shadow.extract(blob);
        read.put(shadow.handle(), shadow);
        return blob;
    }
}
