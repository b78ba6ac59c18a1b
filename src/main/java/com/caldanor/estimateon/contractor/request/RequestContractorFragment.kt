/*
 * Shows a form for requesting a contractor for a project at a given address, checks the form and
 * hands a ContractorRequest to the hosting ContractorActivity. newInstance packs the address and
 * project id into arguments. onCreate reads them and either builds a fresh ContractorViewModel or
 * restores it from the JSON written in onSaveInstanceState. onCreateView binds that view model,
 * wires the spinners and toolbar, stores the binding and then attaches the validation listeners,
 * which need the binding. On submit the form is checked with errors shown, and the request is sent
 * at once if the activity already records accepted terms; otherwise a terms dialog sends it on OK.
 */
package com.caldanor.estimateon.contractor.request

import android.content.DialogInterface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.caldanor.estimateon.R
import com.caldanor.estimateon.data.Address
import com.caldanor.estimateon.data.ContractorRequest
import com.caldanor.estimateon.databinding.FragmentRequestContractorBinding
import com.caldanor.estimateon.util.FormValidationUtil
import com.caldanor.estimateon.util.ReportUtil

import org.apache.commons.lang3.StringUtils

class RequestContractorFragment : Fragment() {

    /**
     * Null until onCreate reads the arguments. Its country is the region used to parse phone
     * numbers, and onCreate without saved state dereferences it with !!, so the arguments must
     * carry an address.
     */
    private var mAddress: Address? = null
    /**
     * Assigned only at the end of onCreateView; every validator and configureValidation reads it,
     * so none may run before that.
     */
    private lateinit var mBinding: FragmentRequestContractorBinding
    private lateinit var mFormValidationUtil: FormValidationUtil
    /**
     * Created in onCreate and used with !! when state is saved.
     */
    private var mGson: Gson? = null
    private lateinit var mPhoneNumberUtil: PhoneNumberUtil
    /**
     * May be null; it is passed unchanged to ReportUtil and to ContractorRequest.
     */
    private var mProjectId: String? = null
    /**
     * Holds all form input and spinner positions; the validators read its fields rather than the
     * views.
     */
    private lateinit var mViewModel: ContractorViewModel

    private fun configureValidation() {

        mBinding.phone.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Clearing focus makes the text field being edited fire its focus-loss validator before a
        // spinner opens. Returning false leaves the touch for the spinner to handle.
        val touchListener = object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                cycleFocus()
                return false
            }
        }

        mBinding.clockSpinner.setOnTouchListener(touchListener)
        mBinding.bidsSpinner.setOnTouchListener(touchListener)
        mBinding.roleSpinner.setOnTouchListener(touchListener)

        // Each text field shows or clears its own error only when focus leaves it.
        mBinding.firstName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateHasValue(
                        mViewModel.firstName,
                        mBinding.firstNameLayout,
                        true
                    )
                }
            }

        mBinding.lastName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateHasValue(
                        mViewModel.lastName,
                        mBinding.lastNameLayout,
                        true
                    )
                }
            }

        mBinding.phone.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validatePhone(true)
                }
            }

        mBinding.email.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateEmail(true)
                }
            }

        mBinding.address.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateHasValue(
                        mViewModel.address,
                        mBinding.addressLayout,
                        true
                    )
                }
            }



        // These watchers revalidate after every edit but pass false, so they set no errors and
        // their result is discarded. The lasting effect is validatePhone refreshing
        // mViewModel.phoneE164, which runs only when the email check passes first.
        validateOnTextChanged(mBinding.firstName)
        validateOnTextChanged(mBinding.lastName)
        validateOnTextChanged(mBinding.phone)
        validateOnTextChanged(mBinding.email)
        validateOnTextChanged(mBinding.address)
    }

    private fun cycleFocus() {
        activity?.currentFocus?.clearFocus()
    }

    /**
     * Role and start time come from the English copies of the arrays at the selected positions, so
     * the request carries English text whatever the UI locale.
     */
    private fun getContractorRequest(): ContractorRequest {

        val reportUrl = ReportUtil.getReportUri(mProjectId).toString()
        val role = getEnglishText(R.array.array_roles, mViewModel.selectedRolePosition)
        val startTime =
            getEnglishText(R.array.array_when_start, mViewModel.selectedStartTimePosition)

        return ContractorRequest(mViewModel, mProjectId, reportUrl, role, startTime)

    }

    /**
     * Returns "" when the fragment has no activity or the position is past the end, for example
     * position 3 of a three-item array.
     */
    private fun getEnglishText(resId: Int, position: Int): String {
        val englishTexts = activity?.let { (ContractorActivity.Companion).getStringArrayByLocale(it, resId, "en") }
        return if (englishTexts != null && position < englishTexts.size) {
            englishTexts[position]
        } else {
            ""
        }
    }

    private fun onSubmitClicked() {

        // The && chain stops at the first failure in the order email, phone, first name, last
        // name, address. Only that field gets its error set on this submit, and later fields keep
        // whatever error they already showed.
        if (validateAllFields(true)) {
            // Assumes the host is a ContractorActivity; contractorTerms decides whether the terms
            // dialog is needed.
            val activity = activity as ContractorActivity
            if (activity.contractorTerms) {
                activity.sendContractorRequest(getContractorRequest())
            } else {
                showContractorTermsDialog()
            }
        }

    }

    /**
     * Adapts a lambda to a spinner listener. onNothingSelected is ignored, so the stored position
     * stays as it was.
     */
    private fun onSelected(select: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = select(position)

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private fun setError(layout: TextInputLayout, errorText: String, isInValid: Boolean) {
        // Passing null to setError clears any error shown on the layout.
        return layout.setError(if (isInValid) errorText else null)
    }

    private fun showContractorTermsDialog() {

        // Inflated with no parent because the view becomes the dialog's custom title, not part of
        // this fragment's layout.
        val customDialog = layoutInflater.inflate(R.layout.custom_contractor_dialog_title, null)
        val customDialogTitle = customDialog.findViewById<TextView>(R.id.title)
        customDialogTitle.setText(R.string.contractor_terms_and_conditions_title_important)

        // Null when the fragment is not attached, in which case nothing is shown and nothing is
        // sent.
        val dialog: AlertDialog? = activity?.let {
            val builder = AlertDialog.Builder(it)

            builder.setCustomTitle(customDialog)
            builder.setMessage(R.string.contractor_terms_and_conditions_body)

            builder.setPositiveButton(R.string.dialog_ok_button,
                DialogInterface.OnClickListener { dialog, id ->
                    val activity = activity as ContractorActivity
                    // Recorded before sending, so later submits skip this dialog and send
                    // directly.
                    activity.contractorTerms = true
                    activity.sendContractorRequest(getContractorRequest())
                    dialog.dismiss()
                })
            // Cancel only dismisses; the request is not sent and terms stay unaccepted.
            builder.setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                })
            builder.setCancelable(true)
            builder.create()
        }

        dialog?.show()
    }

    private fun validateAllFields(isShowErrorMessage: Boolean): Boolean {
        return ((validateEmail(isShowErrorMessage)
                && validatePhone(isShowErrorMessage)) &&
                (validateHasValue(
                    mViewModel.firstName,
                    mBinding.firstNameLayout,
                    isShowErrorMessage
                ))
                && (validateHasValue(
            mViewModel.lastName,
            mBinding.lastNameLayout,
            isShowErrorMessage
        ))
                && (validateHasValue(
            mViewModel.address,
            mBinding.addressLayout,
            isShowErrorMessage
        )))

    }


    private fun validateEmail(isShowErrorMessage: Boolean): Boolean {
        // The check is made on the view model's email, not on the EditText's current text.
        val isEmailValid = mFormValidationUtil.isEmailValid(mViewModel.email)

        if (isShowErrorMessage) {
            val errorText = getString(R.string.contractor_please_enter_a_valid_email)
            setError(mBinding.emailLayout, errorText, !isEmailValid)
        }

        return isEmailValid

    }

    private fun validateHasValue(
        text: String?,
        layout: TextInputLayout,
        isShowErrorMessage: Boolean
    ): Boolean {
        // null and "" fail; whitespace such as " " passes.
        val isValid = StringUtils.isNotEmpty(text)

        if (isShowErrorMessage) {
            val errorText = getString(R.string.contractor_required)
            setError(layout, errorText, !isValid)
        }

        return isValid

    }

    private fun validateOnTextChanged(text: TextInputEditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateAllFields(false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun validatePhone(isShowErrorMessage: Boolean): Boolean {
        // phoneE164 is updated only when this check passes; an invalid number leaves the previous
        // E.164 value in the view model.
        var isPhoneNumberValid = mFormValidationUtil.isPhoneNumberValid(mViewModel.phone)

        if (isPhoneNumberValid) {
            try {
                // The number is parsed against the address's country, so a national number like
                // "(555) 123-4567" for a US address becomes "+15551234567" in E.164.
                val phoneNumber = mPhoneNumberUtil.parse(mViewModel.phone, mAddress?.country)
                // If parsing throws, the stack trace is printed, phoneE164 keeps its old value and
                // the number is still reported valid.
                mViewModel.phoneE164 = mPhoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
            } catch (e: NumberParseException) {
                // Shouldn't happen because we have already run a valid check
                e.printStackTrace()
            }
        }

        if (isShowErrorMessage) {
            val errorText = getString(R.string.contractor_enter_valid_phone_number)
            setError(mBinding.phoneLayout, errorText, !isPhoneNumberValid)
        }

        return isPhoneNumberValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mAddress = it.getSerializable(ARG_ADDRESS) as Address?
            mProjectId = it.getString(ARG_PROJECT_ID)
        }

        mGson = Gson()
        // A fresh view model takes the address country, the full address text and the three
        // localized string arrays. A saved one is restored whole, including entered text and
        // spinner positions.
        mViewModel = if (savedInstanceState == null) {
            ContractorViewModel(mAddress!!.country, mAddress!!.getFullAddress(), resources
                .getStringArray(
                    R.array.array_when_start).toList(),
                resources
                    .getStringArray(
                        R.array.array_number_of_contractors).toList(),
                resources
                    .getStringArray(
                        R.array.array_roles).toList()
            )
        } else {

            mGson!!.fromJson(
                savedInstanceState.getString(
                    SAVED_VIEW_MODEL
                    ), ContractorViewModel::class.java
            )
        }

        // Both helpers are created after the view model; the validators that use them run only
        // once views exist.
        mFormValidationUtil = FormValidationUtil()
        mPhoneNumberUtil = PhoneNumberUtil.getInstance()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding  =
        DataBindingUtil.inflate<FragmentRequestContractorBinding>(inflater,
            R.layout.fragment_request_contractor, container, false)


        // The navigation icon behaves like the system back button.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener {
            activity?.onBackPressed()
        })
        binding.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Only the check item submits and consumes the click; any other item returns
                // false.
                return when (item?.itemId) {
                    R.id.check -> {
                        onSubmitClicked()
                        true
                    }
                    else -> false
                }
            }
        })

        setHasOptionsMenu(true)

        binding.viewModel = mViewModel
        // Restores the saved bids position on the spinner before its listener is attached.
        binding.bidsSpinner.setSelection(mViewModel.selectedNumberOfBidsPosition)
        binding.roleSpinner.onItemSelectedListener = onSelected { mViewModel.selectedRolePosition = it }
        binding.clockSpinner.onItemSelectedListener = onSelected { mViewModel.selectedStartTimePosition = it }
        binding.bidsSpinner.onItemSelectedListener = onSelected { mViewModel.selectedNumberOfBidsPosition = it }





        // Must be assigned before configureValidation, which reads mBinding to attach listeners.
        mBinding = binding
        configureValidation()
        return mBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model is stored as a JSON string under SAVED_VIEW_MODEL so onCreate can rebuild
        // it with Gson.
        outState.putString(SAVED_VIEW_MODEL, mGson!!.toJson(mViewModel))
        super.onSaveInstanceState(outState)
    }

    companion object {

        private const val ARG_ADDRESS = "address"
        private const val ARG_PROJECT_ID = "projectId"
        private const val SAVED_VIEW_MODEL = "contractorViewModel"

        @JvmStatic
        fun newInstance(
            address: Address,
            projectId: String?
        ): RequestContractorFragment {
            val fragment = RequestContractorFragment()
            val args = Bundle()
            args.putSerializable(ARG_ADDRESS, address)
            args.putString(ARG_PROJECT_ID, projectId)
            fragment.arguments = args
            return fragment
        }

    }
}
