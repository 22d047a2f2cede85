/*
 * Defines the locations table: location number, a non-negative area and a GEO path, starting with
 * five blank rows. Every edit republishes the non-blank location numbers as the rows of
 * CTabelas.EstabAgr, so lists built from that table follow the locations.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalAgr extends CBTabela
{
	CBTabela_LocalAgr(CHTable t)
	{
		tag="LocalAgr";
		cols=new CHTabColModel[]{
			new CHTabColModel("n_estab","N\u00ba do<br>Local",true,true,true,null),
			new CHTabColModel("area","\u00c1rea (ha)",true,true,true,CFLib.VLD_VALOR_0),
			new CHTabColModel("geo_dir","Cartografia [GEO]",true,true,true,null)};
		t.tab=this;
		init_handler(t);
		// Widths given to set_col_text are fractions of this viewport width, so it must be set
		// before them.
		handler.width=t.getPreferredScrollableViewportSize().width;
		handler.set_col_text(2,0.6,null);
		init_dados(5);
		started=true;
	}

	/**
	 * Rebuilds the list in row order after the cell is stored, one number per row, keeping
	 * duplicates.
	 */
	void on_update(String colname,int nRow,String v,String x)
	{
		super.on_update(colname,nRow,v,x);
		Vector n=new Vector();
		for(int i=0;i<dados.size();i++)
			if(getColValue("n_estab",i).length()>0) n.addElement(new String[]{getColValue("n_estab",i)});
		CTabelas.EstabAgr.d=(String[][])n.toArray(new String[0][]);
	}

	/**
	 * The first row with an equal number wins. An unknown number or an empty area gives 0.
	 */
	double getArea(String n_estab)
	{
		for(int i=0;i<dados.size();i++)
			if(getColValue("n_estab",i).equals(n_estab)) return _lib.to_double(getColValue("area",i));
		return 0;
	}
}
