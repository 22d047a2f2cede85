/*
 * Binds a CBTabela to a JTable: cells are read straight from tab.dados, and user edits are checked
 * before going to tab.updateValue. Hidden columns leave the view once, in the constructor, so view
 * and model indexes can differ afterwards. The set_col_* helpers size a column as a fraction of
 * width and give it its alignment and its combo-box or check-box look.
 */
package fme;

import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// The table model over tab.dados and tab.cols; set_col_* take model column indexes.
class CHTabHandler extends AbstractTableModel
{
	CBTabela tab;
	JTable table;
	int width=0;
	int check=-1;

	/**
	 * setModel must come first, because it builds the default columns that the loop then prunes.
	 * Walking down from the last column keeps the indexes not yet visited valid after a removal.
	 */
	CHTabHandler(CBTabela tab,JTable table)
	{
		this.tab=tab;
		this.table=table;
		table.setModel(this);
		TableColumnModel cm=table.getColumnModel();
		for(int i=cm.getColumnCount()-1;i>=0;i--)
			if(!tab.cols[cm.getColumn(i).getModelIndex()].visible) cm.removeColumn(cm.getColumn(i));
	}

	public int getRowCount() { return tab.dados.size(); }
	public int getColumnCount() { return tab.cols.length; }
	public String getColumnName(int c) { return "<html><center>"+tab.cols[c].title; }
	public boolean isCellEditable(int r,int c) { return tab.cols[c].edit; }
	public Object getValueAt(int r,int c) { return ((String[])tab.dados.elementAt(r))[c]; }

	/**
	 * Trims the text first. A value failing the column pattern only beeps and keeps the old cell,
	 * and an unchanged value skips updateValue. With VLD_VALOR_0, "12.5" passes while "abc" beeps.
	 */
	public void setValueAt(Object o,int r,int c)
	{
		String v=o==null?"":o.toString().trim();
		String vld=tab.cols[c].vld;
		if(vld!=null && !v.matches(vld))
			Toolkit.getDefaultToolkit().beep();
		else if(!v.equals(getValueAt(r,c)))
			tab.updateValue(tab.cols[c].name,r,v);
	}

	/**
	 * The view index is looked up because hidden columns shift positions. With w 0.6 and width
	 * 1000 the column gets 600 pixels; align "R" or "C" picks right or center, and anything else
	 * gives left.
	 */
	TableColumn set_col_text(int c,double w,String align)
	{
		TableColumn tc=table.getColumnModel().getColumn(table.convertColumnIndexToView(c));
		tc.setPreferredWidth((int)(w*width));
		// set on the column, so the header height counts this title too
		tc.setHeaderRenderer(table.getTableHeader().getDefaultRenderer());
		DefaultTableCellRenderer r=new DefaultTableCellRenderer();
		r.setHorizontalAlignment("R".equals(align)?JLabel.RIGHT:"C".equals(align)?JLabel.CENTER:JLabel.LEFT);
		tc.setCellRenderer(r);
		return tc;
	}

	void set_col_comboS(int c,double w,String align,CTabela t,int col,int popup)
	{
		set_col_combo(c,w,align,t,col,popup,false);
	}

	SteppedComboBox set_col_comboD(int c,double w,String align,CTabela t,int col,int popup)
	{
		return set_col_combo(c,w,align,t,col,popup,false);
	}

	void set_col_comboF(int c,double w,String align,CTabela t,int col,int popup)
	{
		set_col_combo(c,w,align,t,col,popup,true);
	}

	// The list is filled at every edit: from t, or by the table's _filter_populate_<column>.
	SteppedComboBox set_col_combo(int c,double w,String align,final CTabela t,final int col,int popup,final boolean filter)
	{
		final SteppedComboBox cbo=new SteppedComboBox(popup);
		// Every "_d" is dropped from the column name, so "rubinv_d" looks for
		// _filter_populate_rubinv taking the combo and the edited row.
		final String populate="_filter_populate_"+tab.cols[c].name.replace("_d","");
		set_col_text(c,w,align).setCellEditor(new DefaultCellEditor(cbo) {
			public Component getTableCellEditorComponent(JTable tb,Object v,boolean s,int r,int cc)
			{
				// The list is refilled before the superclass selects the cell's value in it. A
				// failing populate call surfaces as a RuntimeException.
				if(!filter) t.fill(cbo,col,null);
				else try { tab.getClass().getDeclaredMethod(populate,SteppedComboBox.class,int.class).invoke(tab,cbo,r); }
				catch(Exception e) { throw new RuntimeException(e); }
				return super.getTableCellEditorComponent(tb,v,s,r,cc);
			}
		});
		return cbo;
	}

	/**
	 * Stores c in check, which the CHTable click listener reads. A cell shows ticked only when its
	 * text is "1", and one JCheckBox draws every cell.
	 */
	void set_col_check(int c,double w)
	{
		check=c;
		set_col_text(c,w,"C").setCellRenderer(new TableCellRenderer() {
			JCheckBox box=new JCheckBox();
			public Component getTableCellRendererComponent(JTable tb,Object v,boolean s,boolean f,int r,int cc)
			{
				box.setHorizontalAlignment(JCheckBox.CENTER);
				box.setSelected("1".equals(v));
				return box;
			}
		});
	}
}
