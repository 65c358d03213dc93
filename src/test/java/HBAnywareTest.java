/*
 * Builds one shared window before all tests and waits until discovery is finished. Each test then
 * selects rows by their labels on the event thread and reads the detail fields that the selection
 * listener filled. The tests share the window and the current selection, so each one selects a row
 * before it checks anything.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window on stubs/san.txt, driven by selecting tree rows as a user would.
 */
public class HBAnywareTest
{

    /**
     * Written on the event thread and read on the test thread; invokeAndWait makes the write
     * visible.
     */
    private static HBAnyware window;

    @BeforeClass
    public static void discover() throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            window = new HBAnyware();
            window.setVisible(true);
        });
        // Polls every 20 ms with no timeout, so a discovery that never clears the flag hangs the
        // suite.
        while (window.isDiscoveryInProgress())
            Thread.sleep(20);
        // done clears the flag before it sets the status text, and this empty task runs only after
        // done has returned, so the text read next is final.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Discovery complete", window.getStatusBar().getText());
    }

    private static Object select(String label) throws Exception
    {
        // A one-element array because the lambda can capture only effectively final locals.
        Object[] selected = new Object[1];

        SwingUtilities.invokeAndWait(() ->
        {
            JTree tree = window.getTree();

            // Sees only the shown rows, so it relies on done expanding them all; with duplicate
            // labels the last match wins, and with none it returns null and leaves the selection
            // unchanged.
            for (int row = 0; row < tree.getRowCount(); row++)
            {
                Object obj = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
                if (obj.toString().equals(label))
                {
                    // The selection listener runs synchronously here, so the template is filled
                    // before invokeAndWait returns.
                    tree.setSelectionRow(row);
                    selected[0] = obj;
                }
            }
        });
        return selected[0];
    }

    @Test
    public void discoveryBuildsTreeWithHostCounts() throws Exception
    {
        assertEquals(4, window.getTree().getModel().getChildCount(window.getTree().getModel().getRoot()));
        // root, 4 hosts, 6 adapters, 4 LUNs, all expanded
        assertEquals(15, window.getTree().getRowCount());

        select("mgmt-station");
        assertEquals("2", window.hostTemplate.adaptersField.getText());
        assertEquals("2", window.hostTemplate.fabricsField.getText());
        assertEquals("2", window.hostTemplate.targetsField.getText());
        assertEquals("Host discovered in-band", window.hostTemplate.ipAddressField.getText());
        assertEquals("3.2a1", window.hostTemplate.serverVersionField.getText());
        // A single space means this selection left no error status.
        assertEquals(" ", window.getStatusBar().getText());
        assertTrue(window.hostTemplate.isShowing());

        // An adapter row empties the detail panel, so neither template is showing.
        select("10:00:00:00:0a:00:00:01");
        assertFalse(window.hostTemplate.isShowing() || window.lunTemplate.isShowing());
    }

    @Test
    public void hostPanel() throws Exception
    {
        select("db-server");
        assertEquals("127.0.0.2", window.hostTemplate.ipAddressField.getText());
        assertEquals("3.1a7", window.hostTemplate.serverVersionField.getText());
        assertEquals("1", window.hostTemplate.targetsField.getText());

        select("backup-server");
        assertEquals("Unknown", window.hostTemplate.serverVersionField.getText());
        // The same text that Error.hbaErrorToString builds for NOT_RESPONDING.
        assertEquals("Host backup-server, adapter 10:00:00:00:0a:00:02:01: not responding",
                window.getStatusBar().getText());

        select("lab-server");
        assertEquals("Unknown", window.hostTemplate.serverVersionField.getText());
        assertEquals(" ", window.getStatusBar().getText());
    }

    @Test
    public void lunPanel() throws Exception
    {
        // The Java escapes make the label end in [C:\,D:\].
        select("LUN   0 [C:\\,D:\\]");
        assertEquals("STORCO", window.lunTemplate.vendorIdField.getText());
        assertEquals("ARRAY-X", window.lunTemplate.productIdField.getText());
        assertEquals("00 00 00 00 00 00 00 00", window.lunTemplate.fcpLunField.getText());
        assertEquals("/dev/sda", window.lunTemplate.OSDeviceNameField.getText());
        assertEquals("Capacity: 10240 MB                 Block Size: 512 Bytes",
                window.lunTemplate.capacityInfoField.getText());
        LunInfo lun = (LunInfo) select("LUN   3 [E:\\]");
        assertEquals("Capacity: 8192 MB                 Block Size: 2048 Bytes",
                window.lunTemplate.capacityInfoField.getText());
        assertEquals(LunInfo.LINK_OK, lun.getStatus());

        select("LUN   1");
        assertEquals("Capacity: Not available                 Block Size: 512 Bytes",
                window.lunTemplate.capacityInfoField.getText());

        lun = (LunInfo) select("LUN   2");
        assertEquals("Unknown", window.lunTemplate.vendorIdField.getText());
        assertEquals("Unknown", window.lunTemplate.fcpLunField.getText());
        assertEquals("Capacity: Unknown                 Block Size: Unknown",
                window.lunTemplate.capacityInfoField.getText());
        assertEquals(LunInfo.LINK_DOWN, lun.getStatus());

        JTree tree = window.getTree();
        int row = tree.getRowForPath(tree.getSelectionPath());
        // Draws the row as unselected so that the non-selection colour path is the one checked.
        Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree,
                tree.getSelectionPath().getLastPathComponent(), false, false, true, row, false);
        assertEquals(Color.red, cell.getForeground());
    }
}
