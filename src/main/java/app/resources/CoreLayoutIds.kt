package app.resources

import com.melnotix.my.R

/** Layout ids of the core module. */
object CoreLayoutIds {
    const val template_tutorial = R.layout.template_tutorial
}
