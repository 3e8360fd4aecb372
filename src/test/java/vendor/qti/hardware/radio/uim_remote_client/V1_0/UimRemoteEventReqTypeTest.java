/*
 * Tests that UimRemoteEventReqType survives a write and read through HwParcel, both alone and
 * inside a vector, and that it keeps its fixed HIDL byte layout. They also check that equals,
 * hashCode and toString cover every field, and that the code classes name codes and split
 * bitfields. Under Robolectric, the parcel and blob calls run on shadows that keep written blobs
 * in memory, so a read hands back the same bytes in write order.
 */
package vendor.qti.hardware.radio.uim_remote_client.V1_0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.HwBlob;
import android.os.HwParcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UimRemoteEventReqTypeTest {
    /**
     * Sets every has_ flag these tests use and derives pollTimer from event, so each element of a
     * vector can be told apart: event 6 gives 600.
     */
    private static UimRemoteEventReqType request(int event, byte... atr) {
        UimRemoteEventReqType request = new UimRemoteEventReqType();
        request.event = event;
        for (byte b : atr) {
            request.atr.add(b);
        }
        request.has_wakeupSupport = true;
        request.wakeupSupport = true;
        request.has_errorCode = true;
        request.errorCode = UimRemoteClientErrorCauseType.UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT;
        request.transport = UimRemoteClientTransportType.UIM_REMOTE_TRANSPORT_IP;
        request.has_usage = true;
        request.usage = UimRemoteClientUsageType.UIM_REMOTE_USAGE_NORMAL;
        request.apduTimeout = 5000;
        request.has_poll_timer = true;
        request.pollTimer = event * 100;
        return request;
    }

    @Test
    public void goesThroughAHidlParcelAloneAndAsAVector() {
        UimRemoteEventReqType sent = request(UimRemoteClientEventStatusType.UIM_REMOTE_STATUS_CARD_INSERTED,
                (byte) 0x3b, (byte) 0x9f, (byte) 0x96);
        HwParcel parcel = new HwParcel();
        sent.writeToParcel(parcel);
        UimRemoteEventReqType received = new UimRemoteEventReqType();
        // A leftover byte here would make the round trip unequal if reading appended to atr
        // instead of replacing it.
        received.atr.add((byte) 1); // reading replaces what was there
        received.readFromParcel(parcel);
        assertEquals(sent, received);

        ArrayList<UimRemoteEventReqType> vector = new ArrayList<>(List.of(sent,
                request(UimRemoteClientEventStatusType.UIM_REMOTE_STATUS_CARD_RESET, (byte) 0x3f)));
        parcel = new HwParcel();
        UimRemoteEventReqType.writeVectorToParcel(parcel, vector);
        assertEquals(vector, UimRemoteEventReqType.readVectorFromParcel(parcel));
    }

    @Test
    public void keepsTheHidlWireLayout() {
        HwParcel parcel = new HwParcel();
        request(UimRemoteClientEventStatusType.UIM_REMOTE_STATUS_CARD_ERROR, (byte) 7, (byte) 8)
                .writeToParcel(parcel);
        // The struct is one 72-byte blob: event at 0, the atr element count at 16, wakeupSupport
        // at 26, errorCode at 28, apduTimeout at 52 and pollTimer at 68, which is 400 for
        // CARD_ERROR.
        HwBlob blob = parcel.readBuffer(72);
        assertEquals(UimRemoteClientEventStatusType.UIM_REMOTE_STATUS_CARD_ERROR, blob.getInt32(0));
        assertEquals(2, blob.getInt32(16));
        // The atr bytes sit in a child buffer hung at offset 8 of the struct, and index 1 holds
        // the second byte, 8.
        assertEquals(8, parcel.readEmbeddedBuffer(2, blob.handle(), 8, true).getInt8(1));
        assertTrue(blob.getBool(26));
        assertEquals(UimRemoteClientErrorCauseType.UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT, blob.getInt32(28));
        assertEquals(5000, blob.getInt32(52));
        assertEquals(400, blob.getInt32(68));

        parcel = new HwParcel();
        UimRemoteEventReqType.writeVectorToParcel(parcel, new ArrayList<>(List.of(request(1), request(6))));
        // A vector is a 16-byte header with its count at 8 and its elements in a child buffer at
        // offset 0: 2 times 72 bytes, so the second element starts at 72.
        HwBlob header = parcel.readBuffer(16);
        assertEquals(2, header.getInt32(8));
        HwBlob elements = parcel.readEmbeddedBuffer(144, header.handle(), 0, true);
        assertEquals(6, elements.getInt32(72));
        assertEquals(600, elements.getInt32(72 + 68));
    }

    @Test
    public void equalsHashCodeAndToStringCoverEveryValue() {
        UimRemoteEventReqType a = request(2, (byte) 0x3b);
        UimRemoteEventReqType b = request(2, (byte) 0x3b);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        // equals compares values even where the has_ flag is false, so setting only
        // disableAllPolling breaks equality.
        b.disableAllPolling = 1; // its has_ flag is false, and it still counts
        assertNotEquals(a, b);
        b = request(2, (byte) 0x3c);
        assertNotEquals(a, b);

        String text = a.toString();
        // atr bytes print as signed decimals (0x3b prints as 59), and code fields print as their
        // names.
        assertTrue(text, text.startsWith("{.event = UIM_REMOTE_STATUS_CARD_INSERTED, .atr = [59], "));
        assertTrue(text, text.contains(".errorCode = UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT, "));
        assertTrue(text, text.contains(".transport = UIM_REMOTE_TRANSPORT_IP, "));
        assertTrue(text, text.contains(".usage = UIM_REMOTE_USAGE_NORMAL, "));
        assertTrue(text, text.endsWith(".has_poll_timer = true, .pollTimer = 200}"));
    }

    @Test
    public void codeClassesNameCodesAndDumpBitfields() {
        assertEquals("UIM_REMOTE_STATUS_CARD_WAKEUP", UimRemoteClientEventStatusType.toString(6));
        // A code with no name prints as unsigned hex: 7 as 0x7, and below, -1 as 0xffffffff.
        assertEquals("0x7", UimRemoteClientEventStatusType.toString(7));
        assertEquals("UIM_REMOTE_ERR_NOT_SUPPORTED", UimRemoteClientRsp.toString(2));
        assertEquals("0xffffffff", UimRemoteClientVoltageClass.toString(-1));
        assertEquals("UIM_REMOTE_PDOWN_CARD", UimRemoteClientPowerDownMode.toString(1));

        // A name is listed when all its bits lie within the value, and bits that no name covers
        // follow in hex. So 9 leaves 0x8, and REDUCED is listed for 2 beside 0x2, which shows that
        // it carries no bits.
        assertEquals("UIM_REMOTE_CARD_ERROR_UNKNOWN | UIM_REMOTE_CARD_ERROR_NO_LINK_EST"
                        + " | UIM_REMOTE_CARD_ERROR_CMD_TIMEOUT | UIM_REMOTE_CARD_ERROR_POWER_DOWN",
                UimRemoteClientErrorCauseType.dumpBitfield(3));
        assertEquals("UIM_REMOTE_VOLTAGE_CLASS_C_LOW | UIM_REMOTE_VOLTAGE_CLASS_C | 0x8",
                UimRemoteClientVoltageClass.dumpBitfield(9));
        assertEquals("UIM_REMOTE_TRANSPORT_OTHER | UIM_REMOTE_TRANSPORT_BLUETOOTH"
                + " | UIM_REMOTE_TRANSPORT_IP | 0x4", UimRemoteClientTransportType.dumpBitfield(7));
        assertEquals("UIM_REMOTE_USAGE_REDUCED | 0x2", UimRemoteClientUsageType.dumpBitfield(2));
    }
}
