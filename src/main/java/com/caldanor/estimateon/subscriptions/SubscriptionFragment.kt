/*
 * Shows the subscription tiers, lets the user pick one and start a purchase, and renders a
 * user-agreement text whose terms-of-service and privacy-policy phrases open web pages.
 * onCreateView inflates the binding, gets the activity-scoped BillingViewModel, wires the adapter
 * and both buttons, and builds the clickable agreement text. The host pushes data in through
 * updateSubscriptionsList and toggles a loading overlay with showHideProgressBar. Both of those
 * touch binding, so onCreateView must have run first. The chosen row is read from a position held
 * on SubscriptionAdapter's companion, not on the adapter instance.
 */
package com.caldanor.estimateon.subscriptions

import android.graphics.Color
import android.graphics.Typeface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.caldanor.estimateon.R
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.billing.BillingViewModel
import com.caldanor.estimateon.data.Subscription
import com.caldanor.estimateon.databinding.FragmentSubscriptionBinding

class SubscriptionFragment : Fragment() {
    private lateinit var binding: FragmentSubscriptionBinding
    private var adapter: SubscriptionAdapter? = null
    /**
     * Keeps the last list received, so onCreateView can submit it again when the view is
     * recreated.
     */
    private val subscriptionsList: ArrayList<Subscription> = arrayListOf()

    private lateinit var billingViewModel :BillingViewModel

    companion object {
        const val TAG :String= "SubscriptionFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        context?.let {
            // Scoped to the activity, so this fragment shares one view model instance with the
            // host and any other fragment of that activity.
            billingViewModel =
                ViewModelProviders.of(requireActivity()).get(BillingViewModel::class.java)
            adapter = SubscriptionAdapter()
            binding.subscriptionsList.adapter = adapter
            binding.purchaseButton.setOnClickListener {
                adapter?.let { adapter ->
                    if ((SubscriptionAdapter.Companion).selectedPosition != -1) {
                        val selectedSubscription = (adapter.currentList[(SubscriptionAdapter.Companion).selectedPosition])
                        // The product id picks the action: the two paid ids start billing, the
                        // free id is handled by the host activity, and any other id is ignored.
                        when (selectedSubscription.productId) {
                            "estimateon.monthly_tier1" -> {
                                billingViewModel.purchaseBasic()
                            }
                            "estimateon.monthly_tier2" -> {
                                billingViewModel.purchaseUnlimited()
                            }
                            "estimateon.monthly_free" -> {
                                (activity as AbstractActivity).setSubscriptionToFreeTier()
                            }
                            else -> {

                            }
                        }
                    }
                }
            }

            binding.closeButton.setOnClickListener {
                (activity as AbstractActivity).validationFinished()
                activity?.supportFragmentManager?.popBackStack()
            }
            //Handle user agreements and clickable links
            val spanUserAgreement = SpannableString(getString(R.string.subscription_user_agreement))
            val eulaString = getString(R.string.subscription_terms_of_service)
            val privacyPolicyString = getString(R.string.subscription_privacy_policy)
            val eulaClickableSpan = object :
                ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/assets/eula.pdf"))
                    // Starts the viewer only if some activity can handle the intent, so
                    // startActivity does not throw ActivityNotFoundException.
                    if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                        startActivity(intent)
                    }
                }
                // For bold eula and privacy policy terms
                override fun updateDrawState(ds: TextPaint) {
                    // Replaces the default link underline with bold text.
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }
            val privacyClickableSpan = object :
                ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://vendor.example/privacy-notice/"))
                    if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                        startActivity(intent)
                    }
                }
                // For bold eula and privacy policy terms
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }

            // Finds the phrase ignoring case and spans exactly its length. For example, a phrase
            // at index 20 with length 16 covers characters 20 to 35. Exclusive-exclusive means
            // text inserted at either end is left outside the span.
            spanUserAgreement.setSpan(
                eulaClickableSpan,
                spanUserAgreement.indexOf(eulaString, 0, true),
                spanUserAgreement.indexOf(eulaString, 0, true) + eulaString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanUserAgreement.setSpan(
                privacyClickableSpan,
                spanUserAgreement.indexOf(privacyPolicyString, 0, true),
                spanUserAgreement.indexOf(privacyPolicyString, 0, true) + privacyPolicyString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.userAgreementTextview.setText(spanUserAgreement, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod routes touches to ClickableSpan.onClick; without it, taps on the
            // phrases do nothing.
            binding.userAgreementTextview.setMovementMethod(LinkMovementMethod.getInstance())
            // A transparent highlight hides the colored box otherwise drawn while a span is
            // pressed.
            binding.userAgreementTextview.highlightColor = Color.TRANSPARENT

            // Shows any list that arrived before the view existed.
            adapter?.submitList(subscriptionsList)
        }
        return binding.root
    }

    fun showHideProgressBar(show:Boolean){
        // The shade is shown together with the spinner, covering the list while work is in
        // progress.
        binding.progressBar.visibility = if(show) View.VISIBLE else View.GONE
        binding.foregroundShade.visibility = if(show) View.VISIBLE else View.GONE
    }
    fun updateSubscriptionsList(subscriptionsList:List<Subscription>){
        // Copies into the field so the data survives view recreation.
        this.subscriptionsList.clear()
        this.subscriptionsList.addAll(subscriptionsList)
        adapter?.submitList(subscriptionsList)
        // notifyDataSetChanged forces a full redraw, because submitList ignores a call that passes
        // the same list instance it already holds.
        adapter?.notifyDataSetChanged()
    }
}
