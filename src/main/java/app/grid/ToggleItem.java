package app.grid;

/**
 * One cell of the toggle page: what it acts on, its icon and whether it needs the pro version.
 */
public class ToggleItem
{
	public final String key;
	public final int iconResId;
	public final boolean proOnly;

	public ToggleItem(String key, int iconResId, boolean proOnly)
	{
		this.key = key;
		this.iconResId = iconResId;
		this.proOnly = proOnly;
	}
}
