package listener

/** Receives a tap on the signed-in user's profile picture. */
interface ProfilePictureClickListener {

    fun onProfilePictureClick()
}
