import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class HostTemplate extends JPanel
{

    //Separators
    JSeparator sep = new JSeparator();

    //Host
    JLabel title = new JLabel("");
    JLabel adapters = new JLabel("Number of Adapters:");
    JLabel fabrics = new JLabel("Number of Fabrics:");
    JLabel targets = new JLabel("Number of Targets:");
    JLabel serverVersion = new JLabel("Remote Management Server Version:");
    JLabel ipAddress = new JLabel("Host IP Address:");
    JLabel blank = new JLabel("                 ");

    //Data fields
    JLabel adaptersField = new JLabel("");
    JLabel fabricsField = new JLabel("");
    JLabel targetsField = new JLabel("");
    JLabel serverVersionField = new JLabel("");
    JLabel ipAddressField = new JLabel("");
    private JPanel hostPanel;
    private HBAnyware hBAnyware;
    private RmStub rmapi;
    JTree tree;

    public HostTemplate(boolean editable, HBAnyware hBAnyware, RmStub rmapi)
    {

        initComponents();
        this.rmapi = rmapi;
        this.hBAnyware = hBAnyware;

        JPanel displayPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        displayPanel.setLayout(new GridBagLayout());


        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weighty = 100;

        gbc.insets = new Insets(10, 20, 0, 10); //top, left, bottom, right
        gbc.gridx = 0; //column 0
        gbc.gridy = 0; //row 0
        gbc.weightx = 20;
        displayPanel.add(adapters, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        displayPanel.add(adaptersField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 0; //column 0
        gbc.gridy = 1; //row 1
        gbc.weightx = 20;
        displayPanel.add(fabrics, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        displayPanel.add(fabricsField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)


        gbc.gridx = 0; //column 0
        gbc.gridy = 2; //row 2
        gbc.weightx = 20;
        displayPanel.add(targets, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        displayPanel.add(targetsField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 0; //column 0
        gbc.gridy = 3; //row 3
        gbc.weightx = 20;
        displayPanel.add(serverVersion, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        displayPanel.add(serverVersionField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        // The 300-pixel bottom inset on the last row leaves space beneath the grid.
        gbc.insets = new Insets(10, 20, 300, 10); //top, left, bottom, right
        gbc.gridx = 0; //column 0
        gbc.gridy = 4; //row 4
        gbc.weightx = 20;
        displayPanel.add(ipAddress, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        displayPanel.add(ipAddressField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        // The scroll pane keeps all rows reachable when the panel is smaller than the grid.
        setLayout(new BorderLayout());
        add(new JScrollPane(displayPanel), BorderLayout.CENTER);

    }


    private void initComponents()
    {
        setLayout(new BorderLayout());

    }


    /**
     * Fills the form for one host. The counts are always set. The IP address and server version
     * come from the first visible tree row that holds an HbaInfo with the same host name. If no
     * such row exists, both fields keep their previous text.
     */
    public void fillOutForm(Host host)
    {
        
        int status = 0;
        
        // The status bar is left alone during discovery so its progress text stays visible.
        if ( !hBAnyware.isDiscoveryInProgress() )
             hBAnyware.getStatusBar().setText(" ");
        
        adaptersField.setText(Integer.toString(host.getAdapterCount()));
        fabricsField.setText(Integer.toString(host.getFabricCount()));
        targetsField.setText(Integer.toString(host.getTargetCount()));

        //Get IP address to display in IP address field of this host template
        //If IP address is null or the HBA is local, show that the host was discovered in-band
        tree = hBAnyware.getTree();

        // getRowCount covers only the rows currently shown, so HBAs under collapsed nodes are not
        // searched.
        for (int row = 0; row < tree.getRowCount(); row++)
        {
            // Every tree node must be a DefaultMutableTreeNode or this cast fails.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent();

            Object obj = node.getUserObject();

            // This is an exact class match, so subclasses of HbaInfo are skipped.
            if ((obj.getClass() == HbaInfo.class) &&
                    (((HbaInfo) obj).getHostName().equals(host.getHostName())))
            {
                String ipAddressString = ((HbaInfo) obj).getIpAddressString();

                // A missing address and a local HBA are both reported as in-band discovery.
                if ((ipAddressString == null) || (((HbaInfo) obj).isLocalHba() == true))
                {
                    ipAddressField.setText("Host discovered in-band");
                }
                else
                {
                    ipAddressField.setText(ipAddressString);
                }

                // With icon state 1, a download or reset status of 1 shows the version as Unknown
                // and ends the search without querying the server.
                if (((HbaInfo) obj).getIconState() == 1)
                {

                    if (((HbaInfo) obj).getDownloadStatus() == 1)
                    {
                        serverVersionField.setText("Unknown");
                        break;
                    }

                    if (((HbaInfo) obj).getResetStatus() == 1)
                    {
                        serverVersionField.setText("Unknown");
                        break;
                    }

                }

                //Get Remote Management Server Version String
                HostInfo attributes = new HostInfo();

                status = rmapi.RmGetServerAttributes(((HbaInfo) obj).getProxyAddress(),
                        ((HbaInfo) obj).getPortWWN(),
                        attributes);

                // Any nonzero status is a failure, and its message replaces the status bar text
                // even while discovery runs.
                if (status != 0)
                {
                    serverVersionField.setText("Unknown");
                    hBAnyware.getStatusBar().setText(Error.hbaErrorToString(status, (HbaInfo) obj));
                    
                }
                else
                    serverVersionField.setText(attributes.getServerVersion());

                break; //stop loop execution if the host was found
            }
        }
    }
}
