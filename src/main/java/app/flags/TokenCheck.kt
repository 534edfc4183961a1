package app.flags

/** Switch for the session token check that BaseActivity runs on create. */
object TokenCheck {

    /** The check runs in every build; nothing turns it off. */
    @JvmStatic
    fun isSkipped(): Boolean = false
}
