/*
 * Reads every record once in its constructor, and each query then rescans them all. A host with
 * version - gives NOT_RESPONDING, as does a LUN record without its six trailing attribute fields.
 * A WWN that no record matches gives UNKNOWN_WWN. A missing file makes the constructor throw
 * UncheckedIOException.
 */
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Fibre Channel adapters and the remote management servers behind them, which
 * do not exist on this machine. It answers from a SAN description file: the one named by the
 * system property rm.san, else stubs/san.txt. One record a line, # starts a comment:
 *   host <name> <ip address or -> <server version or ->
 *   hba  <host> <port wwn> <local 0|1> <icon state> <download status> <reset status> <fabric>
 *   lun  <hba port wwn> <target port wwn> <scsi os lun> <fcp lun as 8 hex bytes>
 *        <drive letters or -> [<vendor> <product> <revision> <blocks> <block length> <os device name>]
 */
public class RmStub
{

    private List<String[]> records = new ArrayList<String[]>();

    public RmStub()
    {
        try
        {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("rm.san", "stubs/san.txt"))))
            {
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty())
                    records.add(line.split("\\s+"));
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public List<Host> RmGetHosts()
    {
        List<Host> hosts = new ArrayList<Host>();
        List<String[]> luns = records("lun");

        for (String[] host : records("host"))
        {
            List<String[]> hbas = hbas(host[1]);
            Set<String> fabrics = new HashSet<String>();
            Set<String> targets = new HashSet<String>();

            for (String[] hba : hbas)
            {
                fabrics.add(hba[7]);
                for (String[] lun : luns)
                {
                    if (lun[1].equals(hba[2]))
                        targets.add(lun[2]);
                }
            }
            hosts.add(new Host(host[1], hbas.size(), fabrics.size(), targets.size()));
        }
        return hosts;
    }

    public List<HbaInfo> RmGetAdapters(Host host)
    {
        List<HbaInfo> adapters = new ArrayList<HbaInfo>();
        String ipAddress = host(host.getHostName())[2];
        Wwn proxyAddress = proxyAddress();

        for (String[] hba : hbas(host.getHostName()))
        {
            adapters.add(new HbaInfo(host.getHostName(), ipAddress.equals("-") ? null : ipAddress,
                    hba[3].equals("1"), Integer.parseInt(hba[4]), Integer.parseInt(hba[5]),
                    Integer.parseInt(hba[6]), proxyAddress, wwn(hba[2])));
        }
        return adapters;
    }

    public List<LunInfo> RmGetLuns(HbaInfo hba)
    {
        List<LunInfo> luns = new ArrayList<LunInfo>();

        for (String[] record : records("lun"))
        {
            if (record[1].equals(hba.getPortWWN().toString()))
            {
                byte[] fcpLun = wwn(record[4]).getWwn();
                String driveLetters = record[5].equals("-") ? "" : record[5];
                LunInfo lun = new LunInfo(fcpLun);

                lun.SetLunInfo(fcpLun, Integer.parseInt(record[3]), driveLetters.length(), driveLetters);
                lun.SetLunInfo(hba.getProxyAddress(), hba.getPortWWN(), wwn(record[2]));
                luns.add(lun);
            }
        }
        return luns;
    }

    public int RmGetServerAttributes(Wwn proxyAddress, Wwn portWwn, HostInfo attributes)
    {
        for (String[] hba : records("hba"))
        {
            if (hba[2].equals(portWwn.toString()))
            {
                String version = host(hba[1])[3];

                if (version.equals("-"))
                    return Error.NOT_RESPONDING;
                attributes.setServerVersion(version);
                return 0;
            }
        }
        return Error.UNKNOWN_WWN;
    }

    public int RmGetLunAttributes(Wwn proxyAddress, Wwn hbaWwn, Wwn portWwn, LunInfo lun,
            boolean synchronous)
    {
        String fcpLun = new Wwn(lun.getFcpLun()).toString();

        for (String[] record : records("lun"))
        {
            if (record[1].equals(hbaWwn.toString()) && record[2].equals(portWwn.toString())
                    && record[4].equals(fcpLun))
            {
                if (record.length < 12)
                    return Error.NOT_RESPONDING;
                lun.SetLunInfo(record[6], record[7], record[8], Integer.parseInt(record[9]),
                        Integer.parseInt(record[10]), record[11]);
                return 0;
            }
        }
        return Error.UNKNOWN_WWN;
    }

    private List<String[]> records(String kind)
    {
        List<String[]> found = new ArrayList<String[]>();

        for (String[] record : records)
        {
            if (record[0].equals(kind))
                found.add(record);
        }
        return found;
    }

    private List<String[]> hbas(String hostName)
    {
        List<String[]> found = new ArrayList<String[]>();

        for (String[] hba : records("hba"))
        {
            if (hba[1].equals(hostName))
                found.add(hba);
        }
        return found;
    }

    private String[] host(String hostName)
    {
        for (String[] host : records("host"))
        {
            if (host[1].equals(hostName))
                return host;
        }
        return null;
    }

    /**
     * The port WWN of the first local adapter, through which the remote hosts are reached.
     */
    private Wwn proxyAddress()
    {
        for (String[] hba : records("hba"))
        {
            if (hba[3].equals("1"))
                return wwn(hba[2]);
        }
        return new Wwn();
    }

    private static Wwn wwn(String text)
    {
        String[] parts = text.split(":");
        byte[] bytes = new byte[8];

        for (int i = 0; i < 8; i++)
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return new Wwn(bytes);
    }
}
