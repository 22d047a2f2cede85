/*
 * Binds the agricultural investment table page to its row data: it builds the 20 columns, keeps
 * derived cells in step as cells change, and checks the rows. Derived cells are the hidden codes
 * behind combo descriptions, the VAT tax rate and the VAT-inclusive amount. Each edit passes
 * through on_update, which sets the codes, recomputes montante with refresh_row, renumbers, sets
 * document flags with analisar and recalculates project totals with CBData.calc_dados_proj_agr.
 * The layout depends on iva and PAG.geo, so on_update_colunas must run again whenever either
 * changes.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;

class CBTabela_QInvAgr extends CBTabela
{
	public String getPagina() { return pag; }
	/**
	 * Combo returned by set_col_comboD for the location number column, kept so its list can be
	 * reached later.
	 */
	JComboBox cboEstabs=null;
	Frame_QInvAgr PAG=null;
	/**
	 * Locations table whose n_estab and geo_dir columns validar reads when a row has no polygon.
	 */
	CBTabela geo=null;
	String pag="QInvAgr";
	/**
	 * When true, the taxa_iva and montante columns are shown and montante includes VAT.
	 */
	boolean iva=false;

	/**
	 * If the page is not registered, started stays false and on_update_colunas returns at once.
	 */
	CBTabela_QInvAgr(CBTabela geo)
	{
		tag="QInvAgr";

		PAG=(Frame_QInvAgr)fmeFrame.Paginas.getPage(pag);
		this.geo=geo;

		if(PAG==null) return;
		started=true;
		PAG.getJTable_QInvAgr().tab=this;
		PAG.getJTable_QInvAgr().setName(tag);
		PAG.getJTable_QInvAgr().addKeyListener(new TableKeyListener(this));

		on_update_colunas();
		init_dados(14);
	}

	/**
	 * Stores the VAT mode before rebuilding, so the sem_iva header and the visibility of the VAT
	 * columns follow it.
	 */
	void on_update_colunas(boolean iva)
	{
		this.iva=iva;
		on_update_colunas();
	}

	void on_update_colunas()
	{
		if(!started) return;
		int c=0;

		// The order of entries fixes the indices 0 to 19 used by the handler calls below and the
		// character positions of the mask in validar.
		cols=new CHTabColModel[20];
		ordCol=c;		cols[c++]=new CHTabColModel("n_ordem","N\u00ba no<br>Dossier",true,false,true,null);
						cols[c++]=new CHTabColModel("design","Designa\u00e7\u00e3o",true,true,true,null);
						cols[c++]=new CHTabColModel("rubinv",null,true,false,false,null);
						cols[c++]=new CHTabColModel("rubinv_d","Rubrica de<br>Investimento",true,true,true,null);
						cols[c++]=new CHTabColModel("aplic",null,true,false,false,null);
						cols[c++]=new CHTabColModel("aplic_d","Tipo de<br>Investi\u00ad<br>mento",true,true,true,null);
						cols[c++]=new CHTabColModel("sem_iva",iva?"Investimento<br>sem IVA":"Investimento<br>Total",true,true,true,CFLib.VLD_VALOR_0);
						cols[c++]=new CHTabColModel("escalao",null,true,true,false,null);
						cols[c++]=new CHTabColModel("taxa_iva","Taxa<br>IVA",2,true,iva,null);
						cols[c++]=new CHTabColModel("montante","Investimento<br>com IVA eleg\u00edvel",2,false,iva,CFLib.VLD_VALOR_0);
						cols[c++]=new CHTabColModel("elegivel","Investimento<br>Eleg\u00edvel",true,true,true,CFLib.VLD_VALOR_0);
						cols[c++]=new CHTabColModel("residual","Valor<br>Residual",true,true,true,CFLib.VLD_VALOR_0);
						cols[c++]=new CHTabColModel("n_estab","N\u00ba do<br>Local",true,true,true,null);
						cols[c++]=new CHTabColModel("poligono","N\u00ba de<br>Pol\u00edgono",true,true,true,null);
						cols[c++]=new CHTabColModel("geo","GEO",true,false,PAG.geo,null);
						cols[c++]=new CHTabColModel("geo_dir","Cartografia [GEO]",true,true,false,null);
						cols[c++]=new CHTabColModel("unidade",null,true,true,false,null);
						cols[c++]=new CHTabColModel("unidade_d","Unidade",true,true,true,null);
						cols[c++]=new CHTabColModel("quantidade","Quant.",true,true,true,CFLib.VLD_VALOR);
						cols[c++]=new CHTabColModel("calendario","Realiza\u00e7\u00e3o<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES);

		init_handler(PAG.getJTable_QInvAgr());

		handler.width=PAG.getJScrollPane_QInvAgr().getWidth()-21;

		handler.set_col_text(0,0.075,"C"); // Ord
		handler.set_col_text(1,0.25,null); // Designação do Investimento

		handler.set_col_comboS(3,0.28,null,CTabelas.DespAgr,1,680);
		handler.set_col_comboF(5,0.10,null,CTabelas.GenEsp,1,0);

		handler.set_col_text(6,0.15,"R"); // Investimento sem IVA
		if(iva) handler.set_col_comboS(8,0.075,"C",CTabelas.Iva,1,0); // Escalão de IVA
		if(iva) handler.set_col_text(9,0.15,"R"); // Investimento elegível com IVA
		handler.set_col_text(10,0.15,"R"); // Investimento elegível
		handler.set_col_text(11,0.15,"R"); // Valor residual

		cboEstabs=handler.set_col_comboD(12,0.075,"C",CTabelas.EstabAgr,0,200); // Número do local
		handler.set_col_text(13,0.18,null);  // Número de polígono
		if(PAG.geo) handler.set_col_check(14,0.07); // GEO
		handler.set_col_comboS(17,0.14,null,CTabelas.UniExp,1,120); // Unidade de execução
		handler.set_col_text(18,0.12,"R");  // Quantidade
		handler.set_col_text(19,0.10,"C");  // (aaaa-mm)

		// Rows are recomputed and totals recalculated only once the CBData.QInvAgr block exists.
		if(CBData.QInvAgr==null) return;
		for(int i=0;i<dados.size();i++) refresh_row(i);
		CBData.calc_dados_proj_agr();
	}
	/**
	 * Without iva, montante copies sem_iva; with iva it is sem_iva*(1+rate*(1-pro_rata/100)), and
	 * pro_rata applies only under regime_iva "2". For example, sem_iva 1000, rate 0.2 and pro_rata
	 * 40 give 1000*(1+0.2*0.6)=1120.
	 */
	void refresh_row(int nRow)
	{
		String montante=getColValue("sem_iva",nRow);
		if(iva)
		{
			String escalao=getColValue("escalao",nRow);
			// With no VAT bracket, montante is cleared, and an empty sem_iva also leaves it empty;
			// non-numeric text makes parseDouble throw.
			if(escalao.length()==0) montante="";
			else
			if(montante.length()!=0)
			{
				String taxa_iva=CTabelas.Iva.lookup(0,escalao,2);
				double valor=Double.parseDouble(montante);
				double taxa=Double.parseDouble(taxa_iva);
				double rata=0;
				if(CBData.Promotor.getByName("regime_iva").v.equals("2"))
					rata=CBData.Promotor.getByName("pro_rata").valueAsDouble()/100;
				montante=_lib.to_number(valor*(1+taxa*(1-rata)));
			}
		}
		setColValue("montante",nRow,montante);
	}

	/**
	 * Only rubrics whose DespAgr column 2 is "M" get the full GenEspF1 list; any other rubric gets
	 * an emptied combo, which is then filled, passing the row's current aplic.
	 */
	void _filter_populate_aplic(SteppedComboBox cboFiltered,int row)
	{
		String rubinv=getColValue("rubinv",row);
		String aplic=getColValue("aplic",row);

		if(rubinv.length()!=0 && CTabelas.DespAgr.lookup(0,rubinv,2).equals("M"))
			CTabelas.GenEspF1.clear_filter();
		else
			CTabelas.GenEspF1.clear_combo();

		CTabelas.GenEspF1._populateComboBox(cboFiltered,aplic);
	}

	/**
	 * A deleted row may have held the only code that set a document flag, so flags and totals are
	 * worked out again.
	 */
	boolean on_del_row()
	{
		if(!super.on_del_row()) return false;

		analisar();
		CBData.calc_dados_proj_agr();

		return true;
	}

	boolean on_copy_row()
	{
		if(!super.on_copy_row()) return false;
		CBData.calc_dados_proj_agr();
		return true;
	}
	/**
	 * Each flag becomes "1" if any row's rubric code falls in its range, otherwise "". Code 95
	 * sets doc_2103; 100 to 120 and 130 to 159 set doc_2135; 250 to 329 set doc_2095. For example,
	 * rows with 120 and 300 mark barragens and construcoes but clear electrific.
	 */
	void analisar()
	{
		String construcoes="";
		String electrific="";
		String barragens="";
		int c=getColIndex("rubinv");
		for(int i=0;i<dados.size();i++)
		{
			String[] row=(String[])dados.elementAt(i);
			if(row[c].length()>0)
			{
				// A non-numeric code makes parseInt throw.
				int cod=Integer.parseInt(row[c]);
				if(cod==95) electrific="1";
				if(cod>=100 && cod<120) barragens="1";
				if(cod==120) barragens="1";
				if(cod>=130 && cod<160) barragens="1";
				if(cod>=250 && cod<330) construcoes="1";
			}
		}
		// The flags are written only when Doc3 has been started.
		if(CBData.Doc3.started)
		{
			CBData.Doc3.getByName("doc_2095").setStringValue(construcoes);
			CBData.Doc3.getByName("doc_2103").setStringValue(electrific);
			CBData.Doc3.getByName("doc_2135").setStringValue(barragens);
		}
	}
	/**
	 * Description columns are mapped to codes by looking up table column 1 and returning column 0.
	 */
	void on_update(String colname,int nRow,String v,String x)
	{
		super.on_update(colname,nRow,v,x);
		if(colname.equals("rubinv_d"))
		{
			String rubinv=CTabelas.DespAgr.lookup(1,v,0);
			// The type of investment is cleared only when the rubric code really changes.
			if(!rubinv.equals(getColValue("rubinv",nRow)))
			{
				setColValue("rubinv",nRow,rubinv);
				updateValue("aplic_d",nRow,"");
			}
		}
		if(colname.equals("aplic_d"))
		{
			String aplic=CTabelas.GenEsp.lookup(1,v,0);
			setColValue("aplic",nRow,aplic);
		}
		if(colname.equals("sem_iva"))
			refresh_row(nRow);
		// escalao and taxa_iva each set the other from the Iva table before montante is
		// recomputed.
		if(colname.equals("escalao"))
		{
			String taxa_iva=CTabelas.Iva.lookup(0,v,1);
			setColValue("taxa_iva",nRow,taxa_iva);
			refresh_row(nRow);
		}
		if(colname.equals("taxa_iva"))
		{
			String escalao=CTabelas.Iva.lookup(1,v,0);
			setColValue("escalao",nRow,escalao);
			refresh_row(nRow);
		}
		if(colname.equals("unidade_d"))
		{
			String unidade=CTabelas.UniExp.lookup(1,v,0);
			setColValue("unidade",nRow,unidade);
		}
		if(colname.equals("geo_dir"))
		{
			// Any non-empty cartography path marks the row's GEO cell with "1".
			setColValue("geo",nRow,v.length()==0?"":"1");
		}
		numerar();
		analisar();
		CBData.calc_dados_proj_agr();
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	{
		if(err_list==null) err_list=new CHValid_Grp(this,err_text);
		if(!isEmpty())
		{
			Calendar cal=Calendar.getInstance();
			int r=getColIndex("rubinv");
			int p=getColIndex("poligono");
			int n=getColIndex("n_estab");
			int u=getColIndex("unidade");
			int q=getColIndex("quantidade");
			int c=getColIndex("calendario");
			int v=getColIndex("elegivel");
			int m=getColIndex("montante");
			int g=getColIndex("geo_dir");
			int h=getColIndex("geo");
			Date data_inicio=CFType_Data.parse_date(CBData.ProjAgr.getByName("data_inicio").v);
			Date data_fim=CFType_Data.parse_date(CBData.ProjAgr.getByName("data_fim").v);

			for(int i=0;i<dados.size();i++)
				if(!isRowEmpty(i))
				{
					String[] row=(String[])dados.elementAt(i);

					// o tipo de investimento só é pedido para rubricas do tipo "M"
					StringBuffer mask=new StringBuffer("-R-R-R------R----RRR");
					if(row[r].length()>0)
					if(!CTabelas.DespAgr.lookup(0,row[r],2).equals("M"))
						mask.setCharAt(getColIndex("aplic_d"),'N');

					TabError[] e=isIncompletAll(i,mask.toString());
					for(int ii=0;e!=null && ii<e.length;ii++)
						err_list.add_msg(new CHValid_Msg(e[ii]));

					// A seven-character year-month becomes its first and last day, so a month
					// fails only if it ends before the start or begins after the end. A start in
					// the middle of that month still accepts it.
					if(row[c].length()==7)
					{
						Date dt_qi=CFType_Data.parse_date(row[c]+"-01");
						cal.setTime(dt_qi);
						cal.add(Calendar.MONTH,1);
						cal.add(Calendar.DAY_OF_MONTH,-1);
						Date dt_qf=cal.getTime();

						if(data_inicio!=null && dt_qf.before(data_inicio))
							err_list.add_msg(new CHValid_Msg(new TabError(i,c,this),"Linha %L: Ano-m\u00eas de Realiza\u00e7\u00e3o anterior \u00e0 Data de In\u00edcio do Investimento"));
						if(data_fim!=null && dt_qi.after(data_fim))
							err_list.add_msg(new CHValid_Msg(new TabError(i,c,this),"Linha %L: Ano-m\u00eas de Realiza\u00e7\u00e3o posterior \u00e0 Data de Fim do Investimento"));
					}
					// The polygon must be 13 digits, optionally followed by a dash and 3 digits.
					if(row[p].length()>0 && !row[p].matches("\\d{13}") && !row[p].matches("\\d{13}-\\d{3}"))
						err_list.add_msg(new CHValid_Msg(new TabError(i,p,this),"Linha %L: %T - Deve ter 13 d\u00edgitos ou 13 d\u00edgitos - (tra\u00e7o) 3 d\u00edgitos"));

					// For a row with a location but no polygon or GEO, whose rubric has DespAgr
					// column 3 "S", the first location with the same number must have a
					// cartography file. The search stops at that match.
					if(PAG.geo)
					if(row[p].length()==0 && row[n].length()!=0) // sem polígono, o local tem de estar georeferenciado
					{
						int nn=geo.getColIndex("n_estab");
						int gg=geo.getColIndex("geo_dir");
						for(int j=0;j<geo.dados.size();j++)
						{
							String[] local=(String[])geo.dados.elementAt(j);
							if(local[nn].equals(row[n]))
							if(row[g].length()==0) // e linha não tem GEO
							if(row[p].length()==0)
							if(CTabelas.DespAgr.lookup(0,row[r],3).equals("S")) // obriga estabelecimento
							{
								if(local[gg].length()==0) // e não tem um igual georeferenciado
									err_list.add_msg(new CHValid_Msg(new TabError(i,p,this),"Linha %L: %T ou GEO - Necess\u00e1rio se a Localiza\u00e7\u00e3o n\u00e3o tem ficheiro georeferenciado"));
								break;
							}
						}
					}

					// valores elegíveis não podem ser maior do que investimentos
					double eleg=_lib.to_double(row[v]);
					double inv=_lib.to_double(row[m]);
					if(_lib.round(eleg)>_lib.round(inv))
						err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: o Eleg\u00edvel n\u00e3o pode ser superior ao Investimento"));

					// For rubrics with column 3 "D" and no GEO or polygon, the row needs unit
					// "041" and a quantity exactly equal to the location's area. A non-numeric
					// quantity makes parseDouble throw.
					if(PAG.geo)
					{
						// ou tem GEO ou unidade=041 e qt = LocalAgr(n_estab).area ou poligono
						if(row[g].length()==0 && CTabelas.DespAgr.lookup(0,row[r],3).equals("D"))
						if(
							row[n].length()==0 ||
							row[q].length()==0 ||
							!row[u].equals("041") ||
							Double.parseDouble(row[q])!=CBData.LocalAgr.getArea(row[n])
						)
						if(row[p].length()==0)
							err_list.add_msg(new CHValid_Msg(new TabError(i,u,this),"Linha %L incompleta: Cartografia [GEO] ou N\u00ba de pol\u00edgono - Preenchimento necess\u00e1rio se a \u00e1rea, em hectares, \u00e9 diferente da indicada na Localiza\u00e7\u00e3o [N\u00ba do Local]"));
						// The GEO cell of every non-empty row is checked whenever the page uses
						// GEO.
						check_geo(err_list,row[g],i,h);
					}
				}

			return err_list;
		}
		// An empty table gives just one "Lista vazia" message.
		err_list.add_msg(new CHValid_Msg("quadro","Lista vazia"));
		return err_list;
	}
}
