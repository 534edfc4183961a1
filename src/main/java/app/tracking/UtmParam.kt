/*
 * Pairs five utm_ keys with five traffic_ keys that share each suffix, for example "utm_source"
 * and "traffic_source".
 */
package app.tracking

enum class UtmParam(var value: String) {
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_CONTENT("utm_content"),
    UTM_TERM("utm_term"),
    TRAFFIC_SOURCE("traffic_source"),
    TRAFFIC_MEDIUM("traffic_medium"),
    TRAFFIC_CAMPAIGN("traffic_campaign"),
    TRAFFIC_CONTENT("traffic_content"),
    TRAFFIC_TERM("traffic_term")
}
