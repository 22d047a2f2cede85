/*
 * Holds the form's shared state: the two tables, which stay null until fmeFrame.init sets them,
 * and three field panels built when the class loads.
 */
package fme;

class CBData
{
	static CBTabela_QInvAgr QInvAgr=null;
	static CBTabela_LocalAgr LocalAgr=null;
	static CBRegisto Promotor=new CBRegisto("Promotor",new String[]{"regime_iva","pro_rata"});
	static CBRegisto ProjAgr=new CBRegisto("Projecto",new String[]{"data_inicio","data_fim","inv_total","inv_elegivel"});
	static CBRegisto Doc3=new CBRegisto("Documentos",new String[]{"doc_2095","doc_2103","doc_2135"});

	/**
	 * Sums montante and elegivel over every row, counting empty cells as 0, and writes both totals
	 * rounded to cents. For example, rows of 1000 and 500 give inv_total "1500". QInvAgr must
	 * already be set.
	 */
	static void calc_dados_proj_agr()
	{
		double total=0,elegivel=0;
		for(int i=0;i<QInvAgr.dados.size();i++)
		{
			total+=_lib.to_double(QInvAgr.getColValue("montante",i));
			elegivel+=_lib.to_double(QInvAgr.getColValue("elegivel",i));
		}
		ProjAgr.getByName("inv_total").setStringValue(_lib.to_number(total));
		ProjAgr.getByName("inv_elegivel").setStringValue(_lib.to_number(elegivel));
	}
}
