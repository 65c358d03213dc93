/**
 * Attributes of a host's remote management server.
 */
public class HostInfo
{

    private String serverVersion = "";

    public String getServerVersion()
    {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion)
    {
        this.serverVersion = serverVersion;
    }
}
