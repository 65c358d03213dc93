/*
 * Checks LunInfo's setters and formatting, its sync copy, and that its bytes survive Java
 * serialization.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class LunInfoTest
{

    @Test
    public void recordFormatsAndSyncs()
    {
        // The cast is needed because 0xA5 exceeds the byte range.
        byte[] fcpLun = {0x00, (byte) 0xA5, 0x05, 0x00, 0x00, 0x00, 0x00, 0x10};
        LunInfo lun = new LunInfo(fcpLun);

        lun.SetLunInfo(fcpLun, 7, 2, "CD");
        // Gives 20971520 blocks of 512 bytes, which is 10737418240 bytes, divided by 1048576 to
        // give the 10240 MB expected below.
        lun.SetLunInfo("VEND", "PROD", "0101", 20971520, 512, "/dev/sda");

        assertEquals("00 a5 05 00 00 00 00 10", lun.getFcpLunString());
        assertEquals(10240, lun.getCapacityInMB());
        assertEquals("LUN   7 [C:\\,D:\\]", lun.toString());

        LunInfo copy = new LunInfo();
        lun.sync(copy);
        assertEquals("LUN   7 [C:\\,D:\\]", copy.toString());
        assertEquals("VEND", copy.getVendorId());
        assertEquals(10240, copy.getCapacityInMB());
        assertEquals("00 a5 05 00 00 00 00 10", copy.getFcpLunString());
        // sync carries over the vendor, capacity and FCP LUN, but the copy's OS device name stays
        // empty.
        assertEquals("", copy.getOSDeviceName());
    }

    @Test
    public void lunBytesSurviveSerialization() throws Exception
    {
        byte[] fcpLun = {0x00, 0x05, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new LunInfo(fcpLun));
        out.close();

        LunInfo lun = (LunInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("00 05 00 00 00 00 00 00", lun.getFcpLunString());
        // The two-argument overload sets the SCSI OS LUN that getScsiOSLun returns.
        lun.SetLunInfo(fcpLun, 5);
        assertEquals(5, lun.getScsiOSLun());
    }
}
