/*
 * Makes a JTable with auto-resize off where a click on the check column toggles a file path. On a
 * row without a path, a file chooser opens and the chosen path is stored; on a row with one, the
 * path is cleared. Cancelling the chooser changes nothing.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFileChooser;
import javax.swing.JTable;

class CHTable extends JTable
{
	CBTabela tab=null;

	CHTable()
	{
		setAutoResizeMode(AUTO_RESIZE_OFF);
		// The one listener for the check column of whichever handler the table has now.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				int r=rowAtPoint(e.getPoint());
				int c=convertColumnIndexToModel(columnAtPoint(e.getPoint()));
				if(r<0 || c<0 || c!=tab.handler.check) return;
				// The path cell is the check column's name plus "_dir", for example geo and
				// geo_dir.
				String name=tab.cols[c].name+"_dir";
				String v="";
				if(tab.getColValue(name,r).length()==0)
				{
					JFileChooser fc=new JFileChooser();
					if(fc.showOpenDialog(CHTable.this)!=JFileChooser.APPROVE_OPTION) return;
					v=fc.getSelectedFile().getPath();
				}
				tab.updateValue(name,r,v);
			}
		});
	}
}
