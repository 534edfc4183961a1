package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.my.R
import app.databinding3.StoreButtonBindingImpl
import app.res.BR
import corebinding.ConnectionLostBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatingABindingLayoutGivesTheMappersBindingWithItsViewsBound() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.connection_lost, null, false)

        assertTrue(binding is ConnectionLostBinding2)
        val root = binding.root
        assertTrue(root is FrameLayout)
        // the mapper matched the "layout/connection_lost_0" tag; binding clears it and keys itself to the root
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
        assertSame(root.findViewById(R.id.errorView), (binding as ConnectionLostBinding2).errorView)
    }

    @Test
    fun executingBindingsSetsTheBoundTextsOnTheirViews() {
        val binding = StoreButtonBindingImpl(null, inflater.inflate(R.layout.dialog_force_upgrade, null))

        assertTrue(binding.setVariable(BR.title, "Update available"))
        assertTrue(binding.setVariable(BR.message, "Please update to go on"))
        binding.executePendingBindings()

        assertEquals("Update available", binding.titleText.text.toString())
        assertEquals("Please update to go on", binding.messageText.text.toString())
    }
}
