/*
 * Holds fixed lookup lists, each row being a code followed by its labels, read through CTabela.
 * EstabAgr starts empty and is replaced on each locations edit. GenEspF1 holds the very array of
 * GenEsp.
 */
package fme;

class CTabelas
{
	static CTabela DespAgr=new CTabela(new String[][]{
		{"95","Electrifica\u00e7\u00e3o","",""},
		{"110","Barragens e charcas","","S"},
		{"200","M\u00e1quinas e equipamentos","M",""},
		{"260","Constru\u00e7\u00f5es agr\u00edcolas","","S"},
		{"400","Planta\u00e7\u00f5es","","D"}});
	static CTabela GenEsp=new CTabela(new String[][]{{"1","Novo"},{"2","Usado"}});
	static CTabela GenEspF1=new CTabela(GenEsp.d);
	static CTabela Iva=new CTabela(new String[][]{{"1","6%","0.06"},{"2","13%","0.13"},{"3","23%","0.23"}});
	static CTabela UniExp=new CTabela(new String[][]{{"001","Unidade"},{"020","m2"},{"041","ha"}});
	static CTabela EstabAgr=new CTabela(new String[0][]);
}
