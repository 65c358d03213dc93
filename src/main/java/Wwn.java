/*
 * Keeps eight bytes copied from the constructor's array, and prints each as 0 to 255 in lowercase
 * hex, joined by colons, so 0xA5 prints a5.
 */
import java.io.Serializable;

/**
 * An 8-byte Fibre Channel World Wide Name.
 */
public class Wwn implements Serializable
{

    private byte[] wwn = new byte[8];

    public Wwn()
    {
    }

    public Wwn(byte[] wwn)
    {
        System.arraycopy(wwn, 0, this.wwn, 0, 8);
    }

    public byte[] getWwn()
    {
        return wwn;
    }

    @Override
    public String toString()
    {
        String wwnString = "";

        for (int i = 0; i < 8; i++)
        {
            if (i > 0)
                wwnString += ":";
            wwnString += String.format("%02x", wwn[i] & 0xff);
        }
        return wwnString;
    }
}
