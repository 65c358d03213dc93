import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;

/**
 * Detail panel for one LUN, grouped into vendor/product, mapping and capacity sections, each in
 * its own scroll pane.
 */
public class LunTemplate extends JPanel
{

    //Separators
    JSeparator sep = new JSeparator();

    //Labels
    JLabel title = new JLabel("");
    JLabel vendorId = new JLabel("Vendor Name:");
    JLabel productId = new JLabel("Product ID:");
    JLabel productRevision = new JLabel("Revision:");
    JLabel scsiOSLun = new JLabel("SCSI OS LUN:");
    JLabel fcpLun = new JLabel("FCP LUN:");
    JLabel OSDeviceName = new JLabel("OS Device Name:");
    JLabel capacity = new JLabel("Capacity:");
    JLabel blockLength = new JLabel("Block Size:");

    JLabel lunField = new JLabel("LUN Number: ");
    JLabel lunStructField = new JLabel("SCSI LUN Descriptor: ");
    //Data fields
    JLabel vendorIdField = new JLabel("");
    JLabel productIdField = new JLabel("");
    JLabel productRevisionField = new JLabel("");
    JLabel scsiOSLunField = new JLabel("");
    JLabel fcpLunField = new JLabel("");
    JLabel OSDeviceNameField = new JLabel("");
    JLabel capacityField = new JLabel("");
    JLabel blockLengthField = new JLabel("");
    JLabel capacityInfoField = new JLabel("");

    private HBAnyware hBAnyware;
    private RmStub rmapi;
    private JTree tree;
    private Color colorRed;
    private Color colorBlack;

    public LunTemplate(boolean editable, HBAnyware hBAnyware, RmStub rmapi)
    {

        initComponents();

        this.hBAnyware = hBAnyware;
        this.rmapi = rmapi;

        colorRed = Color.red;
        colorRed = colorRed.darker();

        colorBlack = Color.black;
        colorBlack = colorBlack.darker();

        JPanel vendorInfoSection = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        vendorInfoSection.setLayout(new GridBagLayout());

        gbc.anchor = GridBagConstraints.WEST;
        // BOTH fill with weighty 100 on every row spreads extra height across the rows.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 100;
        gbc.insets = new Insets(5, 10, 0, 10); //top, left, bottom, right
        gbc.gridx = 0; //column 0
        gbc.gridy = 0; //row 0
        gbc.weightx = 20;
        vendorInfoSection.add(vendorId, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)
        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        vendorInfoSection.add(vendorIdField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.insets = new Insets(4, 10, 0, 10); //top, left, bottom, right
        gbc.gridx = 0; //column 0
        gbc.gridy = 1; //row 1
        gbc.weightx = 20;
        vendorInfoSection.add(productId, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)
        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        vendorInfoSection.add(productIdField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)

        gbc.insets = new Insets(4, 10, 10, 10); //top, left, bottom, right
        gbc.gridx = 0; //column 0
        gbc.gridy = 2; //row 2
        gbc.weightx = 20;
        vendorInfoSection.add(productRevision, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)
        gbc.gridx = 1; //column 1
        gbc.weightx = 80;
        vendorInfoSection.add(productRevisionField, gbc); //place as add-able object in JPanel, using GridBagConstraints (gbc)
        vendorInfoSection.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Vendor/Product Information"));

        JScrollPane vendorInfoPane = new JScrollPane(vendorInfoSection);

        JPanel mappingSection = new JPanel();
        GridBagConstraints gbc2 = new GridBagConstraints();
        mappingSection.setLayout(new GridBagLayout());

        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.weighty = 100;
        gbc2.insets = new Insets(2, 10, 0, 10); //top, left, bottom, right
        gbc2.gridx = 0; //column 0
        gbc2.gridy = 0; //row 0
        gbc2.weightx = 20;
        mappingSection.add(fcpLun, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)
        gbc2.gridx = 1; //column 1
        gbc2.weightx = 80;
        mappingSection.add(fcpLunField, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)

        gbc2.insets = new Insets(2, 10, 0, 10); //top, left, bottom, right
        gbc2.gridx = 0; //column 0
        gbc2.gridy = 1; //row 1
        gbc2.weightx = 20;
        mappingSection.add(scsiOSLun, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)
        gbc2.gridx = 1; //column 1
        gbc2.weightx = 80;
        mappingSection.add(scsiOSLunField, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)

        gbc2.insets = new Insets(2, 10, 10, 10); //top, left, bottom, right
        gbc2.gridx = 0; //column 0
        gbc2.gridy = 2; //row 2
        gbc2.weightx = 20;
        mappingSection.add(OSDeviceName, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)
        gbc2.gridx = 1; //column 1
        gbc2.weightx = 80;
        mappingSection.add(OSDeviceNameField, gbc2); //place as add-able object in JPanel, using GridBagConstraints (gbc2)
        mappingSection.setBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "Mapping Information")
                );

        JScrollPane mappingPane = new JScrollPane(mappingSection);

        JPanel capacitySection = new JPanel();
        GridBagConstraints gbcx = new GridBagConstraints();
        capacitySection.setLayout(new GridBagLayout());

        gbcx.anchor = GridBagConstraints.WEST;
        // The capacity line fills the width but takes no extra height, since weighty is 0.
        gbcx.fill = GridBagConstraints.HORIZONTAL;
        gbcx.weightx = 100;
        gbcx.weighty = 0;
        gbcx.insets = new Insets(5, 10, 10, 10); //top, left, bottom, right
        gbcx.gridx = 0; //column 0
        gbcx.gridy = 0; //row 0
        gbcx.gridwidth = 1;

        // capacityField and blockLengthField are never added to a panel. Their text is shown only
        // through capacityInfoField, which must be rebuilt whenever either changes. Here both are
        // still empty, so only the two captions appear.
        capacityInfoField.setText(capacity.getText() + " " + capacityField.getText() + "      " + blockLength.getText() + " " + blockLengthField.getText());
        capacitySection.add(capacityInfoField, gbcx); //place as add-able object in JPanel, using GridBagConstraints (gbcx)

        capacitySection.setBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "LUN Capacity")
                );

        JScrollPane lunCapacityPane = new JScrollPane(capacitySection);
        GridBagConstraints gbc4 = new GridBagConstraints();
        // Replaces the BorderLayout set by initComponents. The three sections stack in column 0,
        // one per row, with equal weights so they share extra space evenly.
        setLayout(new GridBagLayout());
        gbc4.anchor = GridBagConstraints.NORTH;
        gbc4.fill = GridBagConstraints.BOTH;
        gbc4.gridwidth = 1;
        gbc4.gridheight = 1;
        gbc4.gridx = 0;
        gbc4.gridy = 0;
        gbc4.weightx = 100;
        gbc4.weighty = 100;
        gbc4.insets = new Insets(5, 10, 5, 10); //top, left, bottom, right
        add(vendorInfoPane, gbc4);
        gbc4.gridx = 0;
        gbc4.gridy = 1;
        // gbc4 is reused, so the third section keeps this inset and both weights.
        gbc4.insets = new Insets(5, 10, 10, 10); //top, left, bottom, right
        add(mappingPane, gbc4);
        gbc4.gridx = 0;
        gbc4.gridy = 2;
        add(lunCapacityPane, gbc4);
    } //End LunTemplate() constructor

    private void initComponents()
    {
        setLayout(new BorderLayout());

    }

    /**
     * Asks the server to fill lun in place, then shows its attributes. A return code of 0 is
     * success and marks the LUN LINK_OK. Any other code shows Unknown everywhere and marks it
     * LINK_DOWN. Both paths repaint the tree.
     */
    public void getLunInfo(LunInfo lun, boolean synchronous)
    {
        //Get LUN attributes for this LUN
        tree = hBAnyware.getTree();


        // The LUN's own proxy, HBA and port addresses select the target, so they must be set
        // before this call.
        int rc = rmapi.RmGetLunAttributes(lun.getProxyAddress(), lun.getHbaWWN(),
                lun.getPortWWN(), lun, synchronous);

        if (rc == 0)
        {

            vendorIdField.setForeground(colorBlack);
            productIdField.setForeground(colorBlack);
            productRevisionField.setForeground(colorBlack);
            scsiOSLunField.setForeground(colorBlack);
            fcpLunField.setForeground(colorBlack);
            OSDeviceNameField.setForeground(colorBlack);
            capacityField.setForeground(colorBlack);
            blockLengthField.setForeground(colorBlack);

            vendorIdField.setText(lun.getVendorId().toString());
            productIdField.setText(lun.getProductId().toString());
            productRevisionField.setText(lun.getProductRevision().toString());


            scsiOSLunField.setText(Integer.toString(lun.getScsiOSLun()));
            fcpLunField.setText(lun.getFcpLunString());
            OSDeviceNameField.setText(lun.getOSDeviceName().toString());


            // A zero block count is shown as Not available rather than 0 MB. A nonzero count with
            // a block length of 0 still computes to 0 MB.
            if (lun.getBlocks() == 0)
            {
                capacityField.setText("Not available");
            }
            else
            {
                capacityField.setText(Long.toString(lun.getCapacityInMB()) + " MB");
            }

            if (lun.getBlockLen() == 0)
            {
                blockLengthField.setText("Not available");
            }
            else
            {
                blockLengthField.setText(Integer.toString(lun.getBlockLen()) + " Bytes");
            }
            // Rebuilt here because the capacity and block size texts just changed.
            capacityInfoField.setText(capacity.getText() + " " + capacityField.getText()
                    + "                 " + blockLength.getText() + " " +
                    blockLengthField.getText());
            lun.setStatus(LunInfo.LINK_OK, tree);
        }
        else
        {
            clearUnknownFields();
            lun.setStatus(LunInfo.LINK_DOWN, tree);
        }
    }

    /**
     * Requests the attributes with synchronous set to false. The status bar is cleared only when
     * no discovery is running, so discovery progress text survives.
     */
    public void fillOutForm(LunInfo lun)
    {

        if ( !hBAnyware.isDiscoveryInProgress() )
                hBAnyware.getStatusBar().setText(" ");
                    
        //Get LUN attributes for this LUN
        getLunInfo(lun, false);
    }

    /**
     * Sets every data field to Unknown in red and rebuilds the combined capacity line from them.
     */
    private void clearUnknownFields()
    {
        vendorIdField.setForeground(colorRed);
        productIdField.setForeground(colorRed);
        productRevisionField.setForeground(colorRed);
        scsiOSLunField.setForeground(colorRed);
        fcpLunField.setForeground(colorRed);
        OSDeviceNameField.setForeground(colorRed);
        capacityField.setForeground(colorRed);
        blockLengthField.setForeground(colorRed);
        vendorIdField.setText("Unknown");
        productIdField.setText("Unknown");
        productRevisionField.setText("Unknown");
        scsiOSLunField.setText("Unknown");
        fcpLunField.setText("Unknown");
        OSDeviceNameField.setText("Unknown");
        capacityField.setText("Unknown");
        blockLengthField.setText("Unknown");
        capacityInfoField.setText(capacity.getText() + " " + capacityField.getText()
                + "                 " + blockLength.getText() + " " + blockLengthField.getText());
    }
}
