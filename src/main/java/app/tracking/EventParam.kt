/*
 * Maps each event parameter to its snake_case key in value. AD_ID and USER_ID hold the same
 * strings as EventLabel.AD_ID and EventLabel.USER_ID.
 */
package app.tracking

enum class EventParam(var value: String) {
    EVENT_CATEGORY_KEY("event_category"),
    EVENT_ACTION_KEY("event_action"),
    EVENT_LABEL_KEY("event_label"),
    IDENTIFIER_VISITOR_KEY("identifier_visitor"),
    AD_TYPE("ad_type"),
    EVENT_PAGE_TYPE("page_type"),
    CD_IDENTIFIER_VISITOR("cd_identifier_visitor"),
    AD_ACTION_TYPE("ad_action_type"),
    AD_ID("ad_id"),
    TRANSACTION_ID("transaction_id"),
    USER_ID("user_id"),
}
