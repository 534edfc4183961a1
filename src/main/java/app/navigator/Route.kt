/*
 * Sealed set of destinations, each holding the route string the NavHost registers, with optional
 * query arguments for the chat room.
 */
package app.navigator

sealed class Route(val route: String) {
    object OnboardingRoute : Route("onboarding_screen")
    object ChatListRoute : Route("chat_list_screen")
    object ChatRoomRoute : Route("chat_room_screen?channelId={channelId}&listId={listId}")
    object PhotoUploadRoute : Route("photo_upload_screen")
    object PhotoPreviewRoute : Route("photo_preview_screen")
}
