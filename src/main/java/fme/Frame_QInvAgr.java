/*
 * Builds a page of fixed size that places the investments table's scroll pane at absolute bounds,
 * since the layout is null; the getters hand out the table and pane.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Frame_QInvAgr extends JPanel
{
	boolean geo=true;
	CHTable jTable_QInvAgr=new CHTable();
	JScrollPane jScrollPane_QInvAgr=new JScrollPane(jTable_QInvAgr);

	Frame_QInvAgr()
	{
		setLayout(null);
		setPreferredSize(new Dimension(1000,340));
		jScrollPane_QInvAgr.setBounds(5,5,990,330);
		add(jScrollPane_QInvAgr);
	}

	JScrollPane getJScrollPane_QInvAgr() { return jScrollPane_QInvAgr; }
	CHTable getJTable_QInvAgr() { return jTable_QInvAgr; }
}
