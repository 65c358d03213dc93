/*
 * Builds the main window and fills it from one RmStub that it shares with both detail templates.
 * The constructor installs a renderer that paints LINK_DOWN LUNs red and a listener that passes
 * each selection to showDetail, then starts discover. Discovery asks for hosts, then each host's
 * adapters, then each adapter's LUNs on a SwingWorker thread. done then attaches the nodes on the
 * event thread, expands every row and clears discoveryInProgress, the flag the tests poll.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * The main window: the discovery tree of hosts, adapters and LUNs, the detail panel of the
 * selected row and the status bar.
 */
public class HBAnyware extends JFrame
{

    private JLabel statusBar = new JLabel(" ");
    private JPanel detailPanel = new JPanel(new BorderLayout());
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode("Hosts");
    private JTree tree = new JTree(root);
    /**
     * Volatile because done clears it on the event thread while other threads poll it; if the
     * background work fails, done throws before clearing it.
     */
    private volatile boolean discoveryInProgress;
    private RmStub rmapi = new RmStub();
    /**
     * Field initializers run before the constructor body, so both templates exist before discovery
     * or any selection; package-private so tests can read their fields.
     */
    HostTemplate hostTemplate = new HostTemplate(false, this, rmapi);
    LunTemplate lunTemplate = new LunTemplate(false, this, rmapi);

    public HBAnyware()
    {
        super("Fibre Channel Adapter Manager");

        tree.setCellRenderer(new DefaultTreeCellRenderer()
        {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean hasFocus)
            {
                // The superclass call resets the colours on every call, so the red set for one row
                // does not carry over to the next row drawn with this shared component.
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                Object obj = ((DefaultMutableTreeNode) value).getUserObject();

                if ((obj instanceof LunInfo) && (((LunInfo) obj).getStatus() == LunInfo.LINK_DOWN))
                    setForeground(Color.red);
                return this;
            }
        });
        // When the selection is cleared the last path component is null, which showDetail accepts.
        tree.addTreeSelectionListener(e -> showDetail((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()));

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), detailPanel);
        splitPane.setDividerLocation(300);
        add(splitPane, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(900, 600);
        discover();
    }

    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() -> new HBAnyware().setVisible(true));
    }

    public JTree getTree()
    {
        return tree;
    }

    public JLabel getStatusBar()
    {
        return statusBar;
    }

    public boolean isDiscoveryInProgress()
    {
        return discoveryInProgress;
    }

    /**
     * Asks the adapters for hosts, adapters and LUNs off the event thread, then shows them all.
     */
    private void discover()
    {
        discoveryInProgress = true;
        statusBar.setText("Discovery in progress...");

        new SwingWorker<List<DefaultMutableTreeNode>, Object>()
        {
            @Override
            protected List<DefaultMutableTreeNode> doInBackground()
            {
                // These nodes belong to no shown tree yet, so the background thread touches no
                // live Swing state.
                List<DefaultMutableTreeNode> hostNodes = new ArrayList<DefaultMutableTreeNode>();

                // Makes one adapter query per host and one LUN query per adapter; the tree order
                // follows the order of the returned lists.
                for (Host host : rmapi.RmGetHosts())
                {
                    DefaultMutableTreeNode hostNode = new DefaultMutableTreeNode(host);

                    for (HbaInfo hba : rmapi.RmGetAdapters(host))
                    {
                        DefaultMutableTreeNode hbaNode = new DefaultMutableTreeNode(hba);

                        for (LunInfo lun : rmapi.RmGetLuns(hba))
                            hbaNode.add(new DefaultMutableTreeNode(lun));
                        hostNode.add(hbaNode);
                    }
                    hostNodes.add(hostNode);
                }
                return hostNodes;
            }

            @Override
            protected void done()
            {
                try
                {
                    // get rethrows a background failure inside an ExecutionException; rethrowing
                    // it here skips the reload, the expansion and the flag reset.
                    for (DefaultMutableTreeNode hostNode : get())
                        root.add(hostNode);
                }
                catch (Exception e)
                {
                    throw new IllegalStateException("Discovery failed", e);
                }
                ((DefaultTreeModel) tree.getModel()).reload();

                // HostTemplate searches the shown rows only, so every row is expanded.
                for (int row = 0; row < tree.getRowCount(); row++)
                    tree.expandRow(row);

                // Cleared only once rows are added and expanded, so a poller that sees false finds
                // the full tree.
                discoveryInProgress = false;
                statusBar.setText("Discovery complete");
            }
        }.execute();
    }

    private void showDetail(DefaultMutableTreeNode node)
    {
        // A root, adapter or null selection matches neither branch and leaves the panel empty.
        Object obj = (node == null) ? null : node.getUserObject();

        detailPanel.removeAll();
        if (obj instanceof Host)
        {
            hostTemplate.fillOutForm((Host) obj);
            detailPanel.add(hostTemplate);
        }
        else if (obj instanceof LunInfo)
        {
            lunTemplate.fillOutForm((LunInfo) obj);
            detailPanel.add(lunTemplate);
        }
        // Redoes the layout after the children change, so the old template is not left painted.
        detailPanel.revalidate();
        detailPanel.repaint();
    }
}
