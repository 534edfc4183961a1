/*
 * Builds one form for several kinds of email. The type read from the intent decides the toolbar
 * title, whether the ad title shows as a subject and whether the copy box appears. Submitting
 * checks the required fields and hands them, with ids taken from the intent, to the view model.
 * The screen then follows the view model's live data: a progress dialog while loading, a toast and
 * close on success, and an error dialog on failure.
 */
package com.melnotix.my.dash.ui.adview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.UserAccount
import com.melnotix.model.about.AboutState
import com.melnotix.model.about.EmailType
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.AboutViewModel
import app.auth2.BaseActivity

/**
 * The email form behind "contact support" (About), "report ad" and "email the seller" (ad view,
 * favourites). The kind of email comes in the EmailType.EMAIL_TYPE extra; the form is sent
 * through AboutViewModel.sendEmail.
 */
class SendEmailActivity : BaseActivity() {

    private lateinit var aboutViewModel: AboutViewModel
    /**
     * Used when the intent carries no EmailType; it decides the title, the visible optional fields
     * and the type passed to sendEmail.
     */
    private var emailType: EmailType = EmailType.EMAIL_SUPPORT

    private lateinit var etName: EditText
    private lateinit var etMail: EditText
    private lateinit var etPhone: EditText
    private lateinit var etMessage: EditText
    private lateinit var cbCopy: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_email)
        setSupportActionBar(findViewById<Toolbar>(R.id.actionbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // ViewModelProvider keeps the model for this activity across configuration changes, so a
        // rotation does not start a new model.
        aboutViewModel = ViewModelProvider(this, viewModelFactory)[AboutViewModel::class.java]

        // A missing or unknown type falls back to a support email.
        (intent.getSerializableExtra(EmailType.EMAIL_TYPE.value) as? EmailType)?.let {
            emailType = it
        }

        etName = findViewById(R.id.et_send_email_name)
        etMail = findViewById(R.id.et_send_email_mail)
        etPhone = findViewById(R.id.et_send_email_phone)
        etMessage = findViewById(R.id.et_send_email_message)
        cbCopy = findViewById(R.id.cb_send_email_copy)

        setupForm()
        // Observed after setupForm so the views exist. LiveData hands its latest state to a new
        // observer, so after a rotation the loading or result state is shown again.
        aboutViewModel.liveData.observe(this) { state -> render(state) }
        findViewById<Button>(R.id.btn_send_email).setOnClickListener { submit() }
    }

    private fun setupForm() {
        val title = when (emailType) {
            EmailType.EMAIL_SUPPORT -> getString(R.string.contact_support)
            else -> getString(R.string.email)
        }
        supportActionBar?.title = title

        // A report names the ad it is about; an email to the seller may copy the sender.
        if (emailType == EmailType.EMAIL_REPORT) {
            // Without an ad_title extra, the subject line stays as it is in the layout.
            intent.getStringExtra("ad_title")?.let {
                val subject = findViewById<TextView>(R.id.tv_send_email_subject)
                subject.text = it
                subject.visibility = View.VISIBLE
            }
        }
        if (emailType == EmailType.EMAIL_ADVERTISE) {
            cbCopy.visibility = View.VISIBLE
        }

        // A signed-in user's email is filled in for them.
        val user = UserAccount.userData
        // Only a signed-in user with a non-blank email gets the field prefilled, and it stays
        // editable.
        if (user.isUserLogin() && user.email.isNotBlank()) {
            etMail.setText(user.email)
        }
    }

    private fun submit() {
        val name = etName.text.toString().trim()
        val email = etMail.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val message = etMessage.text.toString().trim()

        // All three checks run before returning, so every empty required field shows its error at
        // once. The phone number is optional and may be sent empty.
        var valid = true
        if (name.isEmpty()) {
            etName.error = getString(R.string.send_email_name_required)
            valid = false
        }
        if (email.isEmpty()) {
            etMail.error = getString(R.string.email_is_required)
            valid = false
        }
        if (message.isEmpty()) {
            etMessage.error = getString(R.string.send_email_message_required)
            valid = false
        }
        if (!valid) return

        // Missing intent extras are sent as empty strings, not null. The copy box is sent even
        // when hidden, as false unless it was ticked, and optIn is passed as false.
        aboutViewModel.sendEmail(
            typeOfEmail = emailType,
            name = name,
            email = email,
            phone = phone,
            message = message,
            listId = intent.getStringExtra("list_id").orEmpty(),
            adEmail = intent.getStringExtra("adv_email").orEmpty(),
            adId = intent.getStringExtra("ad_id").orEmpty(),
            uid = UserAccount.userData.userId,
            categoryId = intent.getStringExtra("category_id").orEmpty(),
            checked = cbCopy.isChecked,
            optIn = false
        )
    }

    private fun render(state: AboutState) {
        when (state) {
            AboutState.Loading -> DialogHelper.showProgress(this, getString(R.string.loading))

            is AboutState.SuccessEmailSend -> {
                DialogHelper.dismissProgress(this)
                Toast.makeText(applicationContext, R.string.message_success, Toast.LENGTH_LONG).show()
                finish()
            }

            is AboutState.ErrorEmailSend -> {
                // On failure, the form stays open with its input so the user can send again.
                DialogHelper.dismissProgress(this)
                DialogHelper.showGeneralError(this)
            }

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
