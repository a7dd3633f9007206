package unnamed;

/** What an app link in a web page opens: one action, or an action group. */
public enum UrlActionType
{
	ACTION, ACTIONGROUP
}
