package category.list

/**
 * Row kinds of the expandable category list: the "all" row, a parent group and a group's child
 * tags. [type] is the adapter view type.
 */
enum class ExpandableType(val type: Int) {
    ALL(0),
    GROUP(1),
    CHILD(2)
}
