/*
 * Interface with a single notifyChanged method taking from and to indexes.
 */
package app.grid;

public interface Callback
{

	public void notifyChanged(int from, int to);

}
