/**
 * One adapter port found by discovery; its tree label is the port WWN.
 */
public class HbaInfo
{

    private String hostName;
    private String ipAddressString;
    private boolean localHba;
    private int iconState;
    private int downloadStatus;
    private int resetStatus;
    /**
     * RmStub gives every adapter the same proxy address, the port WWN of the first local adapter.
     */
    private Wwn proxyAddress;
    private Wwn portWWN;

    /**
     * Fields are set only here and have no setters; the Wwn objects are stored as passed, and the
     * ints are stored with no range check.
     */
    public HbaInfo(String hostName, String ipAddressString, boolean localHba, int iconState,
            int downloadStatus, int resetStatus, Wwn proxyAddress, Wwn portWWN)
    {
        this.hostName = hostName;
        this.ipAddressString = ipAddressString;
        this.localHba = localHba;
        this.iconState = iconState;
        this.downloadStatus = downloadStatus;
        this.resetStatus = resetStatus;
        this.proxyAddress = proxyAddress;
        this.portWWN = portWWN;
    }

    public String getHostName()
    {
        return hostName;
    }

    /**
     * Null when the host has no IP address.
     */
    public String getIpAddressString()
    {
        // RmStub turns an address of - in the host record into this null.
        return ipAddressString;
    }

    public boolean isLocalHba()
    {
        return localHba;
    }

    public int getIconState()
    {
        return iconState;
    }

    public int getDownloadStatus()
    {
        return downloadStatus;
    }

    public int getResetStatus()
    {
        return resetStatus;
    }

    public Wwn getProxyAddress()
    {
        return proxyAddress;
    }

    public Wwn getPortWWN()
    {
        return portWWN;
    }

    @Override
    public String toString()
    {
        // The tree label and the text the tests' select matches; a null portWWN makes this throw
        // NullPointerException.
        return portWWN.toString();
    }
}
