package unnamed;

/** The settings a list view hands to its adapter. */
public final class AdapterConfig
{
}
