/*
 * Dialog fragment that lists contact items and closes once one is picked. newInstance stores the
 * list and callback in fields. setupDialog later builds a ContactAdapter whose callback first
 * forwards to the stored callback and then dismisses. It fills the adapter from the stored list
 * and lets a tap on the title close the dialog.
 */
package ui.contactads

import android.app.Dialog
import android.view.LayoutInflater
import app.auth2.BaseDialogFragment
import app.databinding3.PopupPhoneListBinding
import app.ui.util.setSafeClickListener
import com.melnotix.model.adview.AdContactItem

class ContactAdsDialog : BaseDialogFragment<PopupPhoneListBinding>() {

  /**
   * When this is still null in setupDialog, the adapter stays empty.
   */
  private var contacts: List<AdContactItem>? = null
  private var onItemClick: ((AdContactItem, Int) -> Unit)? = null

  companion object {
    fun newInstance(
        listContact: List<AdContactItem>,
        onItemClick: ((AdContactItem, Int) -> Unit)?
    ): ContactAdsDialog {
      return ContactAdsDialog().apply {
        this.contacts = listContact
        this.onItemClick = onItemClick
      }
    }
  }

  override fun setupDialog(customDialog: Dialog) {
    val callback: ((AdContactItem, Int) -> Unit) = { contactItem, position ->
      onItemClick?.invoke(contactItem, position)
      dismiss()
    }
    val adapter = ContactAdapter(callback)
    viewBinding?.phoneList?.adapter = adapter
    contacts?.apply {
      adapter.updateItems(this)
    }
    viewBinding?.titleText?.setSafeClickListener { dismiss() }
  }

  override fun createViewBinding(): PopupPhoneListBinding {
    return PopupPhoneListBinding.inflate(LayoutInflater.from(requireContext()), null, false)
  }
}
