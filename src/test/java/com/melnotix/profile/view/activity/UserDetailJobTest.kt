package com.melnotix.profile.view.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth3.SessionManager
import app.profile.databinding.ChangePasswordBinding
import app.profile.databinding.UpdateUserDetailBinding
import backend.LocalBackendTest
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** Edit one's own profile from the profile screen: the changed name is saved and shows on the profile. */
@RunWith(RobolectricTestRunner::class)
class UserDetailJobTest : LocalBackendTest() {

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun tapFirstMenuItem(toolbar: Toolbar) {
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
    }

    @Test
    fun editsAndSavesOwnName() {
        signInOnScreen()
        // Near the access token's end a screen's start refreshes the tokens, as BaseActivity does.
        val app = RuntimeEnvironment.getApplication()
        val token = UserSession(app).accessToken
        SessionManager(app).init(app, app)
        assertTrue(idleUntil { UserSession(app).accessToken != token })
        // As the drawer's profile picture opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val activity = Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue(idleUntil { shows(root, "Aina Rahman") })
        // Her e-mail shows on the screen, below the name.
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tvEmail).run { text.toString() == "aina@example.com" && getGlobalVisibleRect(Rect()) } })

        editFirstName(activity, "Nurul")
        assertTrue(idleUntil { activity.findViewById<View>(R.id.etFirstName) == null && shows(root, "Nurul Rahman") })
        assertEquals("Nurul", UserAccount.userData.firstname)

        // Back as it was, for the other tests that sign this user in.
        editFirstName(activity, "Aina")
        assertTrue(idleUntil { activity.findViewById<View>(R.id.etFirstName) == null && shows(root, "Aina Rahman") })
    }

    /** From the profile: the edit menu item, a new first name, then the form's save item. */
    private fun editFirstName(activity: UserDetailActivity, name: String) {
        tapFirstMenuItem(activity.findViewById(R.id.toolbar)!!)
        assertTrue(idleUntil { activity.findViewById<View>(R.id.etFirstName) != null })
        activity.findViewById<EditText>(R.id.etFirstName)!!.setText(name)
        tapFirstMenuItem(activity.findViewById(R.id.toolbar)!!)
    }

    /** As the update-profile dialog opens it: straight to the edit form. */
    private fun openEditForm(): UserDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java)
            .putExtra("NAVIGATING_FROM_UPDATE_PROFILE_DIALOG", true)
        val activity = Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.etFirstName) != null && activity.findViewById<EditText>(R.id.etPhone)!!.text!!.isNotEmpty() }
        return activity
    }

    private lateinit var passwordDialog: Dialog

    /** Opens the password dialog from the edit form, fills it in and submits; the toast it ends with. */
    private fun changePassword(form: UpdateUserDetailBinding, current: String, new: String): String? {
        form.btnCancelEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        passwordDialog = dialog
        idleUntil { dialog.isShowing }
        val fields = DataBindingUtil.findBinding<ChangePasswordBinding>(dialog.findViewById(R.id.etCurrentPassword)!!)!!
        fields.etCurrentPassword.setText(current)
        fields.etNewPassword.setText(new)
        fields.etConfirmPassword.setText(new)
        ShadowToast.reset()
        fields.btnSubmit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun changesPassword() {
        signInOnScreen()
        val activity = openEditForm()
        val form = DataBindingUtil.findBinding<UpdateUserDetailBinding>(activity.findViewById(R.id.etFirstName)!!)!!
        // Her e-mail is her own, not a placeholder: the form offers no e-mail field.
        assertTrue(idleUntil { form.tilEmail.visibility == View.GONE })

        assertEquals("The current password is wrong", changePassword(form, "not-mine", "secret456"))
        assertTrue(passwordDialog.isShowing)
        assertEquals("Your password has been changed", changePassword(form, "secret123", "secret456"))
        assertFalse(passwordDialog.isShowing)
        // The service now takes only the new password: changing it back proves it was stored.
        assertEquals("Your password has been changed", changePassword(form, "secret456", "secret123"))
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Scrolls to and taps the row at [position] of the list in the picker dialog that opened last. */
    private fun tapRow(position: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        idleUntil { dialog.isShowing }
        val list = findList(dialog.window!!.decorView)!!
        list.scrollToPosition(position)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun picksRegionAreaAndBirthDate() {
        signInOnScreen()
        val activity = openEditForm()
        val form = DataBindingUtil.findBinding<UpdateUserDetailBinding>(activity.findViewById(R.id.etFirstName)!!)!!
        form.tvNote.performClick()
        tapRow(1)
        form.tvGenderLabel.performClick()
        tapRow(1)
        form.tvEmailLabel.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 2, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { !picker.isShowing })
        assertEquals("Central Region", form.tvNote.text.toString())
        assertEquals("New Town", form.tvGenderLabel.text.toString())

        tapFirstMenuItem(activity.findViewById(R.id.toolbar)!!)
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(listOf("2", "202", "3", "1990"), UserAccount.userData.run { listOf(region, subarea, birthMonth, birthYear) })

        // The picker opens on the stored birth date.
        DataBindingUtil.findBinding<UpdateUserDetailBinding>(openEditForm().findViewById(R.id.etFirstName)!!)!!.tvEmailLabel.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog().let { it is DatePickerDialog && it !== picker } })
        (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.run { assertEquals(listOf(1990, 2), listOf(year, month)) }
    }
}
