/*
 * Delete removes and Insert copies the table's selected row. Only those two keys are consumed,
 * even when no row is selected.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyListener extends KeyAdapter
{
	CBTabela tab;

	TableKeyListener(CBTabela tab)
	{
		this.tab=tab;
	}

	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode()==KeyEvent.VK_DELETE) tab.on_del_row();
		else if(e.getKeyCode()==KeyEvent.VK_INSERT) tab.on_copy_row();
		else return;
		e.consume();
	}
}
