package app.adview.holder

/**
 * How a section of ad params is laid out, as named by the "layout" value of the ad's
 * description and detail sections (see Normal and Expandable).
 */
enum class AdLayoutType(val value: String) {
    LINEAR("linear"),
    GRID("grid")
}
