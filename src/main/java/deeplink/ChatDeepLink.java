package deeplink;

/**
 * The app link that opens chat directly (SplashScreenActivity sends it to ChatAppActivity). The
 * scheme is the app's own link scheme as the push handler writes it.
 */
public final class ChatDeepLink {
    public static final String SCHEME = "exampleapp";
    public static final String HOST = "chat";

    private ChatDeepLink() {
    }
}
