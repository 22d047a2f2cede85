/*
 * Drives the form through its models without showing a window. Each test rebuilds the tables
 * through fmeFrame.init, sets the promoter and project fields and a first location of 2.5, then
 * edits cells through setValueAt as a user would. Assertions read raw cells, project totals and
 * document flags, so each edit is checked together with its on_update side effects.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.table.TableColumn;

import org.junit.Before;
import org.junit.Test;

public class CBTabela_QInvAgrTest
{
	CBTabela_QInvAgr t;
	CHTable table;

	/**
	 * Runs before each test, so the tables are fresh, but the static field panels persist and get
	 * their values set again here.
	 */
	@Before public void join()
	{
		fmeFrame.init();
		t=CBData.QInvAgr;
		table=(CHTable)t.handler.table;
		field("regime_iva","2");
		field("pro_rata","40");
		field("data_inicio","2026-03-01");
		field("data_fim","2026-12-31");
		CBData.LocalAgr.handler.setValueAt("1",0,0);
		CBData.LocalAgr.handler.setValueAt("2.5",0,1);
	}

	void field(String name,String v)
	{
		CBRegisto r=name.startsWith("data")?CBData.ProjAgr:CBData.Promotor;
		r.getByName(name).setStringValue(v);
	}

	/**
	 * Goes through setValueAt, so trimming and the pattern check apply and an unchanged value does
	 * nothing.
	 */
	void set(int r,String col,String v) { t.handler.setValueAt(v,r,t.getColIndex(col)); }
	String get(int r,String col) { return t.getColValue(col,r); }
	String proj(String name) { return CBData.ProjAgr.getByName(name).v; }
	String doc(String name) { return CBData.Doc3.getByName(name).v; }

	String heads()
	{
		String s="";
		for(Enumeration e=table.getColumnModel().getColumns();e.hasMoreElements();)
			s+=((TableColumn)e.nextElement()).getHeaderValue()+"|";
		return s.replace("<html><center>","").replace("<br>"," ");
	}

	/**
	 * Asks the column's editor for its component at row r, which refills the list just as starting
	 * an edit would.
	 */
	JComboBox editor(int c,int r)
	{
		return (JComboBox)table.getColumnModel().getColumn(table.convertColumnIndexToView(c)).getCellEditor()
			.getTableCellEditorComponent(table,"",false,r,0);
	}

	/**
	 * Thirteen headers are shown across 14 rows. With the IVA box on, the total column gives way
	 * to three VAT columns, and turning it off restores the first layout.
	 */
	@Test public void columnsFollowVat()
	{
		String cols="Nº no Dossier|Designação|Rubrica de Investimento|Tipo de Investi\u00ad mento|Investimento Total|Investimento Elegível|Valor Residual|Nº do Local|Nº de Polígono|GEO|Unidade|Quant.|Realização (aaaa-mm)|";
		assertEquals(cols,heads());
		assertEquals(14,table.getRowCount());
		t.on_update_colunas(true);
		assertEquals(cols.replace("Investimento Total|","Investimento sem IVA|Taxa IVA|Investimento com IVA elegível|"),heads());
		t.on_update_colunas(false);
		assertEquals(cols,heads());
	}

	@Test public void entersRow()
	{
		// Labels pick codes: 260 for the heading, "041" for ha, and escalao 3 for 23%. The
		// expected 1138 matches 1000 plus 60% of the 230 VAT, with pro_rata at 40.
		t.on_update_colunas(true);
		set(0,"rubinv_d","Construções agrícolas");
		set(0,"sem_iva","1000");
		set(0,"taxa_iva","23%");
		set(0,"elegivel","900");
		set(0,"unidade_d","ha");
		assertEquals("1|260|3|1138|041",get(0,"n_ordem")+"|"+get(0,"rubinv")+"|"+get(0,"escalao")+"|"+get(0,"montante")+"|"+get(0,"unidade"));
		assertEquals("1138|900",proj("inv_total")+"|"+proj("inv_elegivel"));
	}

	/**
	 * Under regime_iva 1, 2000 at 23% must give the full 2460. Clearing the rate clears montante,
	 * and with the VAT columns off the total is 2000.
	 */
	@Test public void vatAmountRules()
	{
		t.on_update_colunas(true);
		set(0,"sem_iva","1000");
		set(0,"taxa_iva","23%");
		field("regime_iva","1");
		set(0,"sem_iva","2000");
		assertEquals("2460",get(0,"montante"));
		set(0,"taxa_iva","");
		assertEquals("",get(0,"montante"));
		t.on_update_colunas(false);
		assertEquals("2000",proj("inv_total"));
	}

	/**
	 * Heading 200 offers two types plus the blank entry, and "Usado" stores code 2. Heading 260
	 * then clears both type cells and leaves only the blank entry.
	 */
	@Test public void typeListFollowsHeading()
	{
		set(1,"rubinv_d","Máquinas e equipamentos");
		assertEquals(3,editor(5,1).getItemCount());
		set(1,"aplic_d","Usado");
		assertEquals("2",get(1,"aplic"));
		set(1,"rubinv_d","Construções agrícolas");
		assertEquals("|",get(1,"aplic_d")+"|"+get(1,"aplic"));
		assertEquals(1,editor(5,1).getItemCount());
	}

	/**
	 * "12.5" is kept, "abc" is refused so 12.5 stays, and month 13 is refused so calendario stays
	 * blank.
	 */
	@Test public void refusesBadInput()
	{
		set(0,"sem_iva","12.5");
		set(0,"sem_iva","abc");
		set(0,"calendario","2026-13");
		assertEquals("12.5|",get(0,"sem_iva")+"|"+get(0,"calendario"));
	}

	/**
	 * Two locations give a list of three with the blank one first, and a third location lands at
	 * item 3. Setting geo_dir marks geo "1", and clearing it blanks geo.
	 */
	@Test public void locationsAndGeo()
	{
		CBData.LocalAgr.handler.setValueAt("2",1,0);
		assertEquals(3,editor(12,0).getItemCount());
		CBData.LocalAgr.handler.setValueAt("3",2,0);
		assertEquals("3",editor(12,0).getItemAt(3));
		t.updateValue("geo_dir",0,"/tmp/a.geo");
		assertEquals("1",get(0,"geo"));
		t.updateValue("geo_dir",0,"");
		assertEquals("",get(0,"geo"));
	}

	void twoRows()
	{
		set(0,"rubinv_d","Construções agrícolas");
		set(0,"sem_iva","1000");
		set(1,"rubinv_d","Electrificação");
		set(1,"sem_iva","500");
	}

	void key(int code,int row)
	{
		if(row<0) table.clearSelection(); else table.setRowSelectionInterval(row,row);
		for(KeyListener l:table.getKeyListeners())
			l.keyPressed(new KeyEvent(table,KeyEvent.KEY_PRESSED,0,0,code,KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Insert with nothing selected changes nothing. On row 0 it puts a copy below, numbers the
	 * three rows and raises the total to 1000 + 1000 + 500 = 2500.
	 */
	@Test public void insertCopiesRow()
	{
		twoRows();
		key(KeyEvent.VK_INSERT,-1);
		assertEquals("1500",proj("inv_total"));
		key(KeyEvent.VK_INSERT,0);
		assertEquals("3|Construções agrícolas|2500",get(2,"n_ordem")+"|"+get(1,"rubinv_d")+"|"+proj("inv_total"));
	}

	/**
	 * The two flags join to "11" with both rows and to "1" after row 1 goes. The total drops to
	 * 1000 while the table keeps 14 rows.
	 */
	@Test public void deleteRemovesRow()
	{
		twoRows();
		assertEquals("11",doc("doc_2095")+doc("doc_2103"));
		key(KeyEvent.VK_DELETE,-1);
		assertEquals("1500",proj("inv_total"));
		key(KeyEvent.VK_DELETE,1);
		assertEquals("1|1000|14",doc("doc_2095")+doc("doc_2103")+"|"+proj("inv_total")+"|"+table.getRowCount());
	}

	@Test public void documentFlags()
	{
		set(0,"rubinv_d","Barragens e charcas");
		assertEquals("1",doc("doc_2135"));
		set(0,"rubinv_d","Electrificação");
		assertEquals("|1",doc("doc_2135")+"|"+doc("doc_2103"));
	}

	String validar() { return t.validar(null,"Q").toString(); }

	void fullRow()
	{
		set(0,"design","Poço");
		set(0,"rubinv_d","Electrificação");
		set(0,"sem_iva","1000");
		set(0,"n_estab","1");
		set(0,"unidade_d","Unidade");
		set(0,"quantidade","1");
		set(0,"calendario","2026-03");
	}

	@Test public void validatesCompleteRow()
	{
		assertEquals("Lista vazia\n",validar());
		fullRow();
		assertEquals("Sem erros",validar());
	}

	@Test public void requiredFieldsByHeading()
	{
		set(0,"rubinv_d","Máquinas e equipamentos");
		String m=validar();
		for(String c:new String[]{"Designação","Tipo de Investi\u00ad mento","Nº do Local","Unidade","Quant.","Realização (aaaa-mm)"})
			assertTrue(c,m.contains("Linha 1 incompleta: "+c+" - Preenchimento obrigatório"));
		set(0,"rubinv_d","Electrificação");
		assertFalse(validar().contains("Tipo"));
	}

	/**
	 * 2026-02 falls before the 2026-03-01 start, and a three-digit polygon is refused. With
	 * 2027-01 after the 2026-12-31 end, only that message is left, so "1234567890123-123" is
	 * accepted.
	 */
	@Test public void periodAndPolygon()
	{
		fullRow();
		set(0,"calendario","2026-02");
		set(0,"poligono","123");
		assertTrue(validar().contains("anterior"));
		assertTrue(validar().contains("13 dígitos"));
		set(0,"calendario","2027-01");
		set(0,"poligono","1234567890123-123");
		assertEquals("Linha 1: Ano-mês de Realização posterior à Data de Fim do Investimento\n",validar());
	}

	/**
	 * Heading 110 needs a polygon or GEO. Heading 400 in ha passes at 2.5, the area given to
	 * location 1, but 3 asks for GEO or a polygon, and a GEO path that is not a file is reported.
	 */
	@Test public void geoRules()
	{
		fullRow();
		set(0,"rubinv_d","Barragens e charcas");
		assertTrue(validar().contains("Nº de Polígono ou GEO"));
		set(0,"rubinv_d","Plantações");
		set(0,"unidade_d","ha");
		set(0,"quantidade","2.5");
		assertEquals("Sem erros",validar());
		set(0,"quantidade","3");
		assertTrue(validar().contains("Cartografia [GEO] ou Nº de polígono"));
		set(0,"geo_dir",new File("target","no.geo").getPath());
		assertTrue(validar().contains("GEO - Ficheiro não encontrado"));
	}

	/**
	 * An eligible amount of 1000.004 against an investment of 1000 is accepted, but 1001 is
	 * reported.
	 */
	@Test public void eligibleOverInvestment()
	{
		fullRow();
		set(0,"elegivel","1000.004");
		assertEquals("Sem erros",validar());
		set(0,"elegivel","1001");
		assertTrue(validar().contains("Elegível não pode ser superior"));
	}
}
