/*
 * LunInfo holds one LUN's addressing (proxy, HBA and port Wwn values, an 8-byte FCP LUN and the
 * SCSI OS LUN), its inquiry and capacity data, and the drive letters mapped to it. The
 * constructors and SetLunInfo overloads each fill or reset a different subset of these fields.
 * Getters feed display code, getStatus/setStatus keep a link state that also repaints a tree, and
 * toString builds the tree label. sync pushes this object's state into another instance.
 */
import java.io.Serializable;

import javax.swing.JTree;

public class LunInfo implements Serializable
{

    private Wwn ProxyAddress;
    private Wwn HbaWWN;
    private Wwn PortWWN;
    private String VendorId;
    private String ProductId;
    private String ProductRevision;
    private int Blocks;
    private int BlockLen;
    private int ScsiOSLun;
    /**
     * Every constructor allocates exactly 8 bytes.
     */
    private byte[] FcpLun;
    private String OSDeviceName;
    /**
     * Holds LINK_OK or LINK_DOWN when set through setStatus; callStatus is stored separately and
     * never changes it.
     */
    private int Status;
    private int callStatus;
    /**
     * toString reads sDriveLetters.charAt(i) for each i below nDriveLetters, so sDriveLetters must
     * have at least that many characters.
     */
    private int nDriveLetters;
    private String sDriveLetters;
    public static final int LINK_OK = 0;
    public static final int LINK_DOWN = 1;


    public LunInfo()
    {

        ProxyAddress = new Wwn();
        HbaWWN = new Wwn();
        PortWWN = new Wwn();
        VendorId = new String("");
        ProductId = new String("");
        ProductRevision = new String("");
        OSDeviceName = new String("");
        Blocks = 0;
        BlockLen = 0;
        ScsiOSLun = 0;
        FcpLun = new byte[8];
        nDriveLetters = 0;
        sDriveLetters = new String("");
    }

    public LunInfo(byte[] FCP_Lun)
    {
        ProxyAddress = new Wwn();
        HbaWWN = new Wwn();
        PortWWN = new Wwn();
        VendorId = new String("");
        ProductId = new String("");
        ProductRevision = new String("");
        OSDeviceName = new String("");
        Blocks = 0;
        BlockLen = 0;
        ScsiOSLun = 0;
        FcpLun = new byte[8];
        // FCP_Lun must hold at least 8 bytes or arraycopy throws; bytes past index 7 are ignored.
        System.arraycopy(FCP_Lun, 0, FcpLun, 0, 8);
        nDriveLetters = 0;
        sDriveLetters = new String("");
    }

    public LunInfo(Wwn proxyAddr, Wwn hbaWwn, Wwn portWwn, int scsiOSLun,
            byte[] FCP_Lun)
    {

        // New Wwn objects are built from each argument's getWwn() value rather than storing the
        // argument references.
        ProxyAddress = new Wwn(proxyAddr.getWwn());
        HbaWWN = new Wwn(hbaWwn.getWwn());
        PortWWN = new Wwn(portWwn.getWwn());
        VendorId = new String("");
        ProductId = new String("");
        ProductRevision = new String("");
        OSDeviceName = new String("");
        Blocks = 0;
        BlockLen = 0;
        ScsiOSLun = scsiOSLun;
        FcpLun = new byte[8];
        System.arraycopy(FCP_Lun, 0, FcpLun, 0, 8);
        nDriveLetters = 0;
        sDriveLetters = new String("");
    }

    /**
     * Resets the addresses and inquiry data but leaves the drive letters and both status fields as
     * they were; the FCP LUN is copied into the existing array, so arrays already returned by
     * getFcpLun see the new bytes.
     */
    public void SetLunInfo(byte[] FCP_Lun, int scsiOSLun)
    {
        ProxyAddress = new Wwn();
        HbaWWN = new Wwn();
        PortWWN = new Wwn();
        VendorId = new String("");
        ProductId = new String("");
        ProductRevision = new String("");
        OSDeviceName = new String("");
        Blocks = 0;
        BlockLen = 0;

        ScsiOSLun = scsiOSLun;
        System.arraycopy(FCP_Lun, 0, FcpLun, 0, 8);
    }

    public void SetLunInfo(byte[] FCP_Lun, int scsiOSLun,
            int nDriveLetters, String sDriveLetters)
    {
        ProxyAddress = new Wwn();
        HbaWWN = new Wwn();
        PortWWN = new Wwn();
        VendorId = new String("");
        ProductId = new String("");
        ProductRevision = new String("");
        OSDeviceName = new String("");
        Blocks = 0;
        BlockLen = 0;

        ScsiOSLun = scsiOSLun;
        System.arraycopy(FCP_Lun, 0, FcpLun, 0, 8);

        this.nDriveLetters = nDriveLetters;
        this.sDriveLetters = new String(sDriveLetters);
    }

    /**
     * Leaves the three Wwn values, OSDeviceName and the drive letters unchanged.
     */
    public void SetLunInfo(String vendorId, String productId,
            String productRevision, int blocks, int blockLen, int scsiOSLun,
            byte[] FCP_Lun)
    {

        VendorId = new String(vendorId.toString());
        ProductId = new String(productId.toString());
        ProductRevision = new String(productRevision.toString());
        Blocks = blocks;
        BlockLen = blockLen;
        ScsiOSLun = scsiOSLun;
        System.arraycopy(FCP_Lun, 0, FcpLun, 0, 8);
    }

    public void SetLunInfo(Wwn proxyAddr, Wwn hbaWwn, Wwn portWwn)
    {
        ProxyAddress = new Wwn(proxyAddr.getWwn());
        HbaWWN = new Wwn(hbaWwn.getWwn());
        PortWWN = new Wwn(portWwn.getWwn());
    }

    /**
     * Unlike the overload above, this one leaves ScsiOSLun and FcpLun untouched and sets
     * OSDeviceName.
     */
    public void SetLunInfo(String vendorId, String productId,
            String productRevision, int blocks, int blockLen, String osDeviceName)
    {
        VendorId = new String(vendorId.toString());
        ProductId = new String(productId.toString());
        ProductRevision = new String(productRevision.toString());
        Blocks = blocks;
        BlockLen = blockLen;
        OSDeviceName = new String(osDeviceName.toString());
    }

    public Wwn getProxyAddress()
    {
        return ProxyAddress;
    }

    public Wwn getHbaWWN()
    {
        return HbaWWN;
    }

    public Wwn getPortWWN()
    {
        return PortWWN;
    }

    /**
     * Integer.toHexString widens each byte to a signed int, so 0x0A gives "a" (padded to "0a") and
     * 0xFF gives "ffffffff" (cut to "ff"); the result is eight two-digit pairs separated by
     * spaces, such as "00 01 00 00 00 00 00 00".
     */
    public String getFcpLunString()
    {
        String fcp_lun_str = "";

        for (int i = 0; i < 8; i++)
        {
            String x = Integer.toHexString(FcpLun[i]);
            if (x.length() == 1)
            {
                //if single digit hex number, add preceding zero (in place of blank)
                x = "0" + x;
            }
            if (x.length() > 2)
            {
                //Leave only last two digits
                x = x.substring(x.length() - 2);
            }
            if (i > 0)
                fcp_lun_str = fcp_lun_str + " ";
            fcp_lun_str = fcp_lun_str + x;
        }
        return fcp_lun_str;
    }

    public String getVendorId()
    {
        return VendorId;
    }

    public String getProductId()
    {
        return ProductId;
    }

    public String getProductRevision()
    {
        return ProductRevision;
    }

    public int getBlocks()
    {
        return Blocks;
    }

    public int getBlockLen()
    {
        return BlockLen;
    }

    /**
     * Returns the raw block count, the same value as getBlocks, not a byte or MB figure.
     */
    public int getCapacity()
    {
        return Blocks;
    }    
    
    //Returns capacity in MB

    public long getCapacityInMB()
    {
        // Blocks is widened to long before multiplying so large LUNs do not overflow int; for
        // example 10,000,000 blocks of 512 bytes is 5,120,000,000 bytes, divided by 1,048,576
        // gives 4882 after integer truncation.
        return (((long) Blocks) * BlockLen / ((long) Math.pow(2, 20)));
    }

    public int getScsiOSLun()
    {
        return ScsiOSLun;
    }

    public byte[] getFcpLun()
    {
        // Returns the internal array itself, so writes by the caller change this object.
        return FcpLun;
    }

    public byte getFcpLunByte(int index)
    {
        return FcpLun[index];
    }

    public String getOSDeviceName()
    {
        return OSDeviceName;
    }

    public void setStatus(int status, JTree tree)
    {
        Status = status;

        // The tree must be non-null; repainting lets the tree redraw after the status change.
        tree.repaint();
    }

    public int getStatus()
    {
        return Status;
    }

    public void setCallStatus(int status)
    {
        callStatus = status;
    }

    public int getCallStatus()
    {
        return callStatus;
    }

    @Override
    public String toString()
    {
        String lunDescriptor = Integer.toString(ScsiOSLun);

        // Left-pads the number to width 3; four or more digits are left as they are.
        while (lunDescriptor.length() < 3)
            lunDescriptor = " " + lunDescriptor;

        lunDescriptor = "LUN " + lunDescriptor;

        if (nDriveLetters != 0)
            lunDescriptor += " [";

        // For example ScsiOSLun 5 with two letters "EF" gives "LUN   5 [E:\,F:\]"; with no letters
        // the label is only "LUN   5".
        for (int i = 0; i < nDriveLetters; i++)
        {
            lunDescriptor += sDriveLetters.charAt(i) + ":\\";
            if (i != nDriveLetters - 1)
                lunDescriptor += ",";
            else
                lunDescriptor += "]";
        }

        return lunDescriptor;
    }

    public void sync (LunInfo ll)
    {
        ll.ProxyAddress = new Wwn (ProxyAddress.getWwn());
        ll.PortWWN = new Wwn (PortWWN.getWwn());
        ll.HbaWWN = new Wwn (HbaWWN.getWwn());        
        ll.VendorId = new String (VendorId);
        ll.ProductId = new String (ProductId);
        ll.ProductRevision = new String (ProductRevision);
        ll.sDriveLetters = new String (sDriveLetters);
        ll.Blocks = Blocks;
        ll.BlockLen = BlockLen;
        ll.ScsiOSLun = ScsiOSLun;
        // The FCP LUN array is shared by reference rather than copied, and OSDeviceName and
        // callStatus are not transferred to ll.
        ll.FcpLun = FcpLun;
        ll.Status = Status;
        ll.nDriveLetters = nDriveLetters;
    }
}
