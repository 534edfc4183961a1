/*
 * Checks the forced and optional upgrade dialogs on a plain AppCompatActivity: their texts, which
 * listener callback a button reports, and whether they survive a recreate. Calls records each
 * listener call as a string, so a test compares the full sequence at once. After newInstance the
 * main looper is idled so the fragment commits before requireView is used.
 */
package app.upgrade

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.favourite.UpgradeDialogListener
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpgradeDialogTest {

    /**
     * Records calls in order as "name flag code" strings. For example, onSuccess(true, 42) becomes
     * "success true 42".
     */
    private class Calls : UpgradeDialogListener {
        val seen = mutableListOf<String>()
        override fun onProgress(paramBoolean: Boolean, paramInt: Int) { seen += "progress $paramBoolean $paramInt" }
        override fun onError(paramBoolean: Boolean, paramInt: Int) { seen += "error $paramBoolean $paramInt" }
        override fun onSuccess(paramBoolean: Boolean, paramInt: Int) { seen += "success $paramBoolean $paramInt" }
        override fun onNoContent() { seen += "no content" }
    }

    /**
     * Each call builds a new resumed activity; only its fragment manager is used, to show the
     * dialog.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        it.setTheme(R.style.AppTheme)
    }

    @Test
    fun forcedDialogShowsItsTextsAndTheStoreButtonReportsAForcedUpdate() {
        val calls = Calls()
        val dialog = ForceUpgradeDialog.newInstance(host().supportFragmentManager, 42, "New version", "Please update", calls, false)
        // Idling the main looper lets the committed dialog attach and build its view; requireView
        // throws before that.
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()

        assertEquals(listOf("New version", "Please update"),
            listOf(dialog.binding().titleText.text.toString(), dialog.binding().messageText.text.toString()))
        view.findViewById<Button>(R.id.btnStore).performClick()
        // The store button gives exactly one callback: onSuccess with true and the code 42 passed
        // to newInstance.
        assertEquals(listOf("success true 42"), calls.seen)
    }

    @Test
    fun forcedDialogComesBackWithItsTextsAndStillBlocksAfterARotation() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ForceUpgradeDialog.newInstance(controller.get().supportFragmentManager, 42, "New version", "Please update", Calls(), false)
        ShadowLooper.idleMainLooper()

        // recreate destroys the activity and builds a new one. Nothing is passed to the dialog
        // after this, so its texts must come back from the state it saved.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // single fails if the restored fragment manager holds no forced dialog or more than one.
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<ForceUpgradeDialog>().single()
        assertEquals(listOf("New version", "Please update"),
            listOf(dialog.binding().titleText.text.toString(), dialog.binding().messageText.text.toString()))
        // The restored forced dialog must still refuse to be cancelled.
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun optionalDialogReportsNoThanksWithTheIgnoreChoice() {
        val calls = Calls()
        val dialog = OptionalUpgradeDialog.newInstance(host().supportFragmentManager, 7, "Update", "A new version is out", calls)
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()

        assertEquals("A new version is out", view.findViewById<TextView>(R.id.tvMessage).text.toString())
        // With the ignore box checked, the No thanks button reports one onProgress call with true
        // and the code 7.
        view.findViewById<CheckBox>(R.id.ckbIgnore).performClick()
        view.findViewById<Button>(R.id.btnNoThx).performClick()
        assertEquals(listOf("progress true 7"), calls.seen)
    }

    @Test
    fun optionalDialogComesBackWithItsMessageAfterARotation() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        OptionalUpgradeDialog.newInstance(controller.get().supportFragmentManager, 7, "Update", "A new version is out", Calls())
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<OptionalUpgradeDialog>().single()
        assertEquals("A new version is out", dialog.requireView().findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    /**
     * Reads the data binding attached to the dialog's view. The !! fails the test if the view was
     * not inflated through data binding.
     */
    private fun ForceUpgradeDialog.binding() =
        androidx.databinding.DataBindingUtil.getBinding<app.databinding3.ForceUpgradeDialogBinding>(requireView())!!
}
