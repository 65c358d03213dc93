/**
 * One host found by discovery; its tree label is the host name.
 */
public class Host
{

    private String hostName;
    /**
     * The counts are stored as given and not derived from tree children; RmStub counts the
     * distinct fabric and target names.
     */
    private int adapterCount;
    private int fabricCount;
    private int targetCount;

    public Host(String hostName, int adapterCount, int fabricCount, int targetCount)
    {
        this.hostName = hostName;
        this.adapterCount = adapterCount;
        this.fabricCount = fabricCount;
        this.targetCount = targetCount;
    }

    public String getHostName()
    {
        return hostName;
    }

    public int getAdapterCount()
    {
        return adapterCount;
    }

    public int getFabricCount()
    {
        return fabricCount;
    }

    public int getTargetCount()
    {
        return targetCount;
    }

    @Override
    public String toString()
    {
        // The tree label and the text the tests' select matches.
        return hostName;
    }
}
