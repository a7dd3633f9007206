package unnamed;

import java.io.Serializable;

/** An amount as the server writes it, e.g. "59.00"; empty when there is none. */
public final class PriceInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String value;

	public PriceInfo(String value)
	{
		this.value = value;
	}
}
