package deeplink;

/**
 * Marks an app-scheme link that carries a web address for WebViewActivity: the link holds the
 * marker, and the address is everything from the first URL_PREFIX on.
 */
public final class DeepLinkConstants {
    public static final String WEB_LINK_MARKER = "url=";
    public static final String URL_PREFIX = "http";

    private DeepLinkConstants() {
    }
}
