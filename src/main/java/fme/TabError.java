/*
 * Points at one cell of one table, by zero-based row and model column.
 */
package fme;

class TabError
{
	int row,col;
	CBTabela tab;

	TabError(int row,int col,CBTabela tab)
	{
		this.row=row;
		this.col=col;
		this.tab=tab;
	}
}
