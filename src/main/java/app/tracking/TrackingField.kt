/*
 * Holds five field key strings. CD_IDENTIFIER_VISITOR has the same string as
 * EventParam.CD_IDENTIFIER_VISITOR.
 */
package app.tracking

enum class TrackingField(var value: String) {
    TRACK_EVENT("track_event"),
    SEARCH_METADATA("search_metadata"),
    PAGE_METADATA("page_metadata"),
    CD_IDENTIFIER_VISITOR("cd_identifier_visitor"),
    CD_USER_ID("cd_user_id")
}
