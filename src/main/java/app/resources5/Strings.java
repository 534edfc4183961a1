/*
 * Three string identifiers, 2131820544 to 2131820546; two are blank finals assigned in the static
 * block.
 */
package app.resources5;

public final class Strings {
    public static final int delete_multiple_chat_description;
    public static final int mtrl_badge_content_description = 2131820545;
    public static final int multi_delete_message;

    static {
        delete_multiple_chat_description = 2131820544;
        multi_delete_message = 2131820546;
    }
}
