/*
 * Keeps a table's rows as a Vector of String arrays with one cell per entry of cols, where a blank
 * cell is "". After each change it tells its CHTabHandler. Subclasses set tag and cols, then call
 * init_handler before init_dados. Every edit reaches on_update through updateValue, so overriding
 * on_update adds side effects. The ordCol column carries a running number, and the validation
 * helpers turn blank required cells and missing files into messages.
 */
package fme;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

class CBTabela
{
	boolean started=false;
	String tag;
	int ordCol=-1;
	int nInit=0;
	CHTabColModel[] cols;
	Vector dados=new Vector();
	CHTabHandler handler=null;

	void init_handler(JTable t)
	{
		handler=new CHTabHandler(this,t);
	}

	/**
	 * Pads the table to n blank rows and records n as the floor that on_del_row keeps. handler
	 * must already exist.
	 */
	void init_dados(int n)
	{
		nInit=n;
		while(dados.size()<n) dados.addElement(empty_row());
		handler.fireTableDataChanged();
	}

	String[] empty_row()
	{
		String[] row=new String[cols.length];
		Arrays.fill(row,"");
		return row;
	}

	/**
	 * Gives -1 for an unknown name, so getColValue and setColValue then fail on the array index.
	 */
	int getColIndex(String name)
	{
		for(int c=0;c<cols.length;c++)
			if(cols[c].name.equals(name)) return c;
		return -1;
	}

	String getColValue(String name,int row)
	{
		return ((String[])dados.elementAt(row))[getColIndex(name)];
	}

	void setColValue(String name,int row,String v)
	{
		((String[])dados.elementAt(row))[getColIndex(name)]=v;
		handler.fireTableRowsUpdated(row,row);
	}

	void updateValue(String name,int row,String v)
	{
		on_update(name,row,v,getColValue(name,row));
	}

	void on_update(String colname,int nRow,String v,String x)
	{
		setColValue(colname,nRow,v);
	}

	/**
	 * Numbers only the non-empty rows and blanks the number on empty ones; rows that are empty,
	 * filled, filled get "", "1", "2". ordCol must be a real column here.
	 */
	void numerar()
	{
		int n=0;
		for(int i=0;i<dados.size();i++)
			((String[])dados.elementAt(i))[ordCol]=isRowEmpty(i)?"":""+(++n);
		handler.fireTableRowsUpdated(0,dados.size()-1);
	}

	boolean isRowEmpty(int row)
	{
		String[] r=(String[])dados.elementAt(row);
		for(int c=0;c<r.length;c++)
			if(c!=ordCol && r[c].length()>0) return false;
		return true;
	}

	boolean isEmpty()
	{
		for(int i=0;i<dados.size();i++)
			if(!isRowEmpty(i)) return false;
		return true;
	}

	/**
	 * Does nothing without a selected row. After a removal, one blank row is appended only when
	 * the count drops below nInit, so the table never shrinks under its initial size.
	 */
	boolean on_del_row()
	{
		int r=handler.table.getSelectedRow();
		if(r<0) return false;
		dados.removeElementAt(r);
		if(dados.size()<nInit) dados.addElement(empty_row());
		numerar();
		handler.fireTableDataChanged();
		return true;
	}

	boolean on_copy_row()
	{
		int r=handler.table.getSelectedRow();
		if(r<0 || isRowEmpty(r)) return false;
		dados.insertElementAt(((String[])dados.elementAt(r)).clone(),r+1);
		numerar();
		handler.fireTableDataChanged();
		return true;
	}

	/**
	 * mask has one character per column. Each column marked 'R' whose cell is blank yields a
	 * TabError, and null means none are missing.
	 */
	TabError[] isIncompletAll(int row,String mask)
	{
		String[] r=(String[])dados.elementAt(row);
		Vector e=new Vector();
		for(int c=0;c<r.length;c++)
			if(mask.charAt(c)=='R' && r[c].length()==0) e.addElement(new TabError(row,c,this));
		return e.isEmpty()?null:(TabError[])e.toArray(new TabError[0]);
	}

	/**
	 * Reports only a non-empty path that is not an existing regular file; a blank path passes.
	 */
	void check_geo(CHValid_Grp err_list,String geo_dir,int row,int col)
	{
		if(geo_dir.length()>0 && !new File(geo_dir).isFile())
			err_list.add_msg(new CHValid_Msg(new TabError(row,col,this),"Linha %L: %T - Ficheiro n\u00e3o encontrado"));
	}
}
