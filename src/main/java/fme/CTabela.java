package fme;

import javax.swing.JComboBox;

class CTabela
{
	String[][] d;
	/**
	 * While off, fill offers only the empty entry.
	 */
	boolean on=true;

	CTabela(String[][] d)
	{
		this.d=d;
	}

	/**
	 * Returns the first match, or "" when no row matches.
	 */
	String lookup(int c,String v,int r)
	{
		for(int i=0;i<d.length;i++)
			if(d[i][c].equals(v)) return d[i][r];
		return "";
	}

	void clear_filter() { on=true; }
	void clear_combo() { on=false; }

	void _populateComboBox(JComboBox cbo,String code)
	{
		fill(cbo,1,code);
	}

	// Fills cbo with "" and column col of the offered rows, selecting the row whose code is code.
	void fill(JComboBox cbo,int col,String code)
	{
		cbo.removeAllItems();
		cbo.addItem("");
		for(int i=0;on && i<d.length;i++)
		{
			cbo.addItem(d[i][col]);
			if(d[i][0].equals(code)) cbo.setSelectedItem(d[i][col]);
		}
	}
}
