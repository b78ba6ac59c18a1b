/*
 * Shows a form for entering or editing a contractor's company name, first and last name, address,
 * phone and email, and hands the result to the hosting ContractorNetworkActivity. A contractor put
 * in the arguments by newInstance is read in onCreate and bound to the layout, so the form opens
 * filled in and a save updates that object; with no contractor a save builds a new one. Each field
 * is checked when it loses focus, and the save action runs every check again through
 * validateContractorInfo before anything is sent. Phone numbers are parsed with libphonenumber
 * against the device's default country. The binding is stored at the end of onCreateView, and the
 * save and validation methods reach it through that field.
 */
package com.caldanor.estimateon.contractor.network

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputEditText
import com.caldanor.estimateon.R
import com.caldanor.estimateon.data.Contractor
import com.caldanor.estimateon.databinding.FragmentAddContractorBinding
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.Locale

class AddContractorFragment : Fragment() {
    /**
     * Null means the form creates a new contractor; non-null means a save updates this object.
     */
    private var contractor: Contractor? = null
    /**
     * Assigned at the end of onCreateView; the methods below dereference it with !!, so they must
     * not run before then.
     */
    private var binding: FragmentAddContractorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle has no entry under ARG_CONTRACTOR this stays null and the fragment
            // works in create mode.
            contractor = it.getParcelable(ARG_CONTRACTOR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAddContractorBinding.inflate(inflater, container, false)
        // Gives the layout's binding variable the contractor, which is null in create mode.
        binding.contractor = contractor

        binding.toolbar.setNavigationOnClickListener {
            (activity as ContractorNetworkActivity).hideKeyboard()
            Navigation.findNavController(it).navigateUp()
        }
        binding.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.save -> {
                        (activity as ContractorNetworkActivity).hideKeyboard()
                        // Returning true marks the save item as handled; any other item id returns
                        // false so it can be handled elsewhere.
                        addEditContractor()
                        true
                    }
                    else -> false
                }
            }
        })
        // Fields are checked when they lose focus rather than on each keystroke, so an error shows
        // once the user leaves the field.
        binding.contractorInfoContent.companyName.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateCompanyName((view as TextInputEditText).text.toString())
            }
        }
        binding.contractorInfoContent.firstName.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateFirstName((view as TextInputEditText).text.toString())
            }
        }
        binding.contractorInfoContent.phone.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && (view as TextInputEditText).text?.isNotEmpty() == true) {
                try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // The device locale's country is the default region. With a "US" locale,
                    // "(650) 253-0000" parses without a +1 prefix, while a number starting with +
                    // is read by its own country code.
                    val phoneNumber = phoneUtil.parse(view.text.toString(), Locale.getDefault().country)
                    validatePhoneNumber(phoneNumber)
                } catch (e: Exception) {
                    // Only a parse failure sets the phone error; any other exception is caught and
                    // the error label is left as it was.
                    if (e is NumberParseException) {
                        binding.contractorInfoContent.phoneLayout.error = resources.getString(R.string.contractor_enter_valid_phone_number)
                    }
                }
            }
        }
        // Reformats the digits as the user types, using the rules of the device's locale.
        binding.contractorInfoContent.phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.contractorInfoContent.email.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                validateEmail((view as TextInputEditText).text.toString())
            }
        }
        this.binding = binding
        setHasOptionsMenu(true)
        return binding.root
    }

    private fun addEditContractor() {
        // The validators have already set the error labels, so returning here leaves the user on
        // the form.
        if (!validateContractorInfo()) {
            return
        }
        val parent = activity as ContractorNetworkActivity
        // Edit mode writes the field text into the same contractor object and passes that object
        // to updateContractor.
        if (contractor != null) {
            contractor!!.companyName = binding!!.contractorInfoContent.companyName.text.toString()
            contractor!!.firstName = binding!!.contractorInfoContent.firstName.text.toString()
            contractor!!.lastName = binding!!.contractorInfoContent.lastName.text.toString()
            contractor!!.address = binding!!.contractorInfoContent.address.text.toString()
            contractor!!.phone = binding!!.contractorInfoContent.phone.text.toString()
            contractor!!.email = binding!!.contractorInfoContent.email.text.toString()
            parent.updateContractor(contractor!!)
        } else {
            // create
            if (parent.currentUser == null) {
                // Without a signed-in user nothing is created; the save stops after this call.
                parent.validateUser(false)
                return
            }
            // The empty id and the user's identityId go with the new contractor. Once
            // this field is set, a later save on the same fragment takes the update branch.
            contractor = Contractor(
                id = "",
                userId = parent.currentUser?.identityId,
                companyName = binding!!.contractorInfoContent.companyName.text.toString(),
                firstName = binding!!.contractorInfoContent.firstName.text.toString(),
                lastName = binding!!.contractorInfoContent.lastName.text.toString(),
                address = binding!!.contractorInfoContent.address.text.toString(),
                phone = binding!!.contractorInfoContent.phone.text.toString(),
                email = binding!!.contractorInfoContent.email.text.toString()
            )
            parent.createContractor(contractor!!)
        }
    }

    private fun validateContractorInfo(): Boolean {
        // Splits on an empty phone so that an empty phone does not fail the save.
        return if (binding!!.contractorInfoContent.phone.text.isNullOrEmpty()) {
            // The && chain short-circuits: if the company name fails, first name and email are not
            // checked, so their error labels are not refreshed on this save.
            validateCompanyName(binding!!.contractorInfoContent.companyName.text.toString()) &&
                    validateFirstName(binding!!.contractorInfoContent.firstName.text.toString()) &&
                    validateEmail(binding!!.contractorInfoContent.email.text.toString())
            // is valid if phone is empty and company and first name & email are valid
        } else {
            validateCompanyName(binding!!.contractorInfoContent.companyName.text.toString()) &&
                    validateFirstName(binding!!.contractorInfoContent.firstName.text.toString()) &&
                    validateEmail(binding!!.contractorInfoContent.email.text.toString()) &&
                    try {
                        // The try works as an expression. A successful parse yields the result of
                        // validatePhoneNumber, and a parse failure sets the error and yields
                        // false.
                        validatePhoneNumber(
                            PhoneNumberUtil.getInstance().parse(binding!!.contractorInfoContent.phone.text.toString(), Locale.getDefault().country)
                        )
                    } catch (e: NumberParseException) {
                        binding!!.contractorInfoContent.phoneLayout.error = resources.getString(R.string.contractor_enter_valid_phone_number)
                        false
                    }
            // is valid if company and first name & email valid and phone valid
        }
    }

    private fun validateCompanyName(name: String?): Boolean {
        // isNullOrEmpty does not trim, so a name made only of spaces, such as " ", passes as
        // filled in.
        return if (name.isNullOrEmpty()) {
            binding!!.contractorInfoContent.companyNameLayout.error = resources.getString(R.string.contractor_required)
            false
        } else {
            binding!!.contractorInfoContent.companyNameLayout.error = null
            true
        }
    }

    private fun validateFirstName(name: String?): Boolean {
        // Same rule as the company name: only null or "" sets the required error.
        return if (name.isNullOrEmpty()) {
            binding!!.contractorInfoContent.firstNameLayout.error = resources.getString(R.string.contractor_required)
            false
        } else {
            binding!!.contractorInfoContent.firstNameLayout.error = null
            true
        }
    }

    private fun validateEmail(email: String?): Boolean {
        return if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // The message depends on the failure: "" gets the required message, and "bob@" fails
            // the pattern and gets the please-enter-a-valid-email message.
            binding!!.contractorInfoContent.emailLayout.error = resources.getString(if(email.isNullOrEmpty()) R.string.contractor_required else R.string.contractor_please_enter_a_valid_email)
            false
        } else {
            binding!!.contractorInfoContent.emailLayout.error = null
            true
        }
    }

    private fun validatePhoneNumber(phoneNumber: PhoneNumber): Boolean {
        // A number can parse yet still fail here, because isValidNumber also checks its length and
        // prefix against the numbering rules for its region.
        return if (!PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
            binding!!.contractorInfoContent.phoneLayout.error = resources.getString(R.string.contractor_enter_valid_phone_number)
            false
        } else {
            binding!!.contractorInfoContent.phoneLayout.error = null
            true
        }
    }

    companion object {
        /**
         * Optional Fragment Parameters
         */
        const val ARG_CONTRACTOR = "contractor"
        const val TAG = "AddContractorFragmentTag"

        @JvmStatic
        /**
         * @param contractor Contractor object to edit
         */
        fun newInstance(contractor: Contractor) =
            AddContractorFragment().apply {
                // The contractor is stored under ARG_CONTRACTOR, where onCreate reads it back to
                // start the fragment in edit mode.
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTRACTOR, contractor)
                }
            }
    }
}
