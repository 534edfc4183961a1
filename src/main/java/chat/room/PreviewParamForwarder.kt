/*
 * Wraps onPreviewRequested in a class instance that passes each PreviewScreenParam through
 * unchanged.
 */
package chat.room

import com.melnotix.chat.data.PreviewScreenParam

internal class PreviewParamForwarder(
    private val onPreviewRequested: (PreviewScreenParam) -> Unit
) : (PreviewScreenParam) -> Unit {
    override fun invoke(param: PreviewScreenParam) = onPreviewRequested(param)
}
