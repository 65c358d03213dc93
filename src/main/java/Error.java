/**
 * Status codes of the adapter and remote management calls, and their status bar messages.
 * In the default package this class stands before java.lang.Error.
 */
public class Error
{

    public static final int UNKNOWN_WWN = 1;
    public static final int NOT_RESPONDING = 2;

    public static String hbaErrorToString(int status, HbaInfo hba)
    {
        String reason;

        switch (status)
        {
            case UNKNOWN_WWN:
                reason = "adapter WWN not known";
                break;
            case NOT_RESPONDING:
                reason = "not responding";
                break;
            default:
                reason = "error " + status;
        }
        return "Host " + hba.getHostName() + ", adapter " + hba.getPortWWN() + ": " + reason;
    }
}
