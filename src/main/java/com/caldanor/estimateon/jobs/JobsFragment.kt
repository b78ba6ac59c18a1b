/*
 * Shows the project's estimates in a list with a toolbar, a floating button that opens the search
 * screen, and a one-time popup about the contractor feature. Tapping a row opens that estimate. A
 * long press starts an action mode in which taps toggle rows in the adapter's selection. The
 * delete action hides the selected estimates at once and queues them. The server deletes are sent
 * only when the undo snackbar is dismissed some other way, and each estimate leaves the local
 * store only after its server call completes. A nested bottom sheet lists the contractors it
 * receives as arguments and opens an email or another screen for the tapped row.
 */
package com.caldanor.estimateon.jobs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.microsoft.appcenter.analytics.Analytics
import com.caldanor.estimateon.R
import com.caldanor.estimateon.activity.AbstractActivity
import com.caldanor.estimateon.activity.CostEditActivity
import com.caldanor.estimateon.activity.SearchActivity
import com.caldanor.estimateon.contractor.network.ContractorListAdapter
import com.caldanor.estimateon.contractor.network.ContractorNetworkActivity
import com.caldanor.estimateon.contractor.request.ContractorActivity
import com.caldanor.estimateon.data.Contractor
import com.caldanor.estimateon.data.EstimateModelPricedV1
import com.caldanor.estimateon.databinding.FragmentBottomSheetContractorListBinding
import com.caldanor.estimateon.databinding.FragmentJobsBinding
import com.caldanor.estimateon.network.EOClientAdapter
import com.caldanor.estimateon.network.ErrorType
import com.caldanor.estimateon.persistance.DataStore
import com.caldanor.estimateon.util.ReportUtil
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.util.ArrayDeque
import java.util.ArrayList

class JobsFragment : Fragment(), OnClickListener, OnLongClickListener {

    /**
     * Drives the contextual delete mode. Creating it inflates the delete menu and puts the adapter
     * into action mode. Ending it clears actionMode so that the next long press can start a new
     * mode, and redraws every row so the selection styling goes away.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.delete -> {
                    // This runs before finish, so the selection is still in the adapter when it is
                    // moved to the delete queue.
                    onDeletePressed()
                    mode?.finish()
                    return true
                }
            }

            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            val inflater = mode?.menuInflater ?: MenuInflater(context)

            inflater.inflate(R.menu.contextual_delete_menu, menu)
            estimateAdapter.isActionMode = true

            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            actionMode = null
            estimateAdapter.isActionMode = false
            estimateAdapter.notifyDataSetChanged()
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed, so nothing is updated
            // on prepare.
            return false
        }

    }
    /**
     * Non-null only while selection mode is active; onClick and onLongClick both branch on it.
     */
    private var actionMode: ActionMode? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val dataStore = DataStore.getInstance(context)
    /**
     * Estimates already removed from the shown list but not yet deleted on the server.
     * onDeletePressed fills it, and it is drained or cleared when the snackbar is dismissed.
     */
    private var deleteQueue: ArrayDeque<EstimateModelPricedV1> = ArrayDeque()
    private lateinit var estimateAdapter: EstimateAdapter
    private var httpClient: EOClientAdapter = EOClientAdapter()
    /**
     * Set while the queue is being drained, so a dismissal that arrives during the drain does not
     * start a second pass over the same queue.
     */
    private var isDeletingEstimates = false

    lateinit var binding: FragmentJobsBinding

    private fun configureSnackBar() {

        val snack = Snackbar.make(binding.root, R.string.deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, View.OnClickListener {
                    // Undo can rebuild the list from the store because estimates leave the store
                    // only after their server delete completes. The queue itself is cleared later,
                    // in onDismissed, when the action event arrives.
                    estimateAdapter.submitList(dataStore.allEstimates)
                    configureOptionsMenu(binding.toolbar.menu)
                })
                .setActionTextColor(resources.getColor(R.color.colorSecondaryOrange))

        snack.addCallback(object : Snackbar.Callback() {
            // Event 1 is the undo action: the queue is dropped and nothing is sent. A snackbar
            // replaced by the next delete's leaves the queue to it. Any other dismissal sends one
            // delete per queued estimate.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // 1: dismissed through the undo action
                if (event == DISMISS_EVENT_ACTION) {

                    deleteQueue.clear()
                    estimateAdapter.selectedEstimates.clear()

                } else if (event != DISMISS_EVENT_CONSECUTIVE && !isDeletingEstimates) {

                    // Example: with two estimates queued and the snackbar timing out, this loop
                    // polls both in order, sends two delete requests and leaves the queue empty.
                    while (deleteQueue.peekFirst() != null) {

                        isDeletingEstimates = true
                        deleteEstimate(deleteQueue.pollFirst())

                    }

                    isDeletingEstimates = false
                }

                super.onDismissed(transientBottomBar, event)
            }
        })

        snack.show()
    }

    /**
     * Sends one server delete for the estimate and only touches local state once the call ends. A
     * null model does nothing, and so does a host that is not an AbstractActivity, in which case
     * the estimate stays in the store.
     */
    private fun deleteEstimate(estimateModel: EstimateModelPricedV1?) {
        if (estimateModel ==null){
            return
        }

    activity?.let {
            if (it is AbstractActivity) {
                val estimateDeleteFlowable = httpClient.estimateDelete(it, estimateModel.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                val estimateDeleteDisposable = object : DisposableCompletableObserver() {
                    override fun onError(error: Throwable) {
                        // A 401 or 403 returns here with no error shown and with the list left as
                        // it is.
                        if (error is HttpException
                                        && (error.code() == 401 || error.code() == 403)) {
                            return
                        }

                        it.handleError(ErrorType.NETWORK_GENERAL, error)

                        // Any other error clears the selection and resubmits the store's
                        // estimates, so the estimate that failed to delete shows again.
                        estimateAdapter.selectedEstimates.clear()
                        estimateAdapter.submitList(dataStore.allEstimates)
                    }

                    override fun onComplete() {
                        // The local copy is removed only after the server confirms. When the store
                        // becomes empty, the menu is refreshed so the contractor and share items
                        // are disabled.
                        dataStore.deleteEstimate(estimateModel.id)

                        if (dataStore.allEstimates.isNullOrEmpty()) {
                            configureOptionsMenu(binding.toolbar.menu)
                        }
                    }
                }

                estimateDeleteFlowable.subscribeWith(estimateDeleteDisposable)
                // Kept in compositeDisposable together with the other pending delete calls.
                compositeDisposable.add(estimateDeleteDisposable)

            }
        }
    }

    /**
     * Opens CostEditActivity with the id in the "estimateId" extra. A null or empty id opens
     * nothing.
     */
    private fun navigateToEstimateDetail(estimateId: String?) {
        if (!estimateId.isNullOrEmpty()) {
            val intent = Intent(context, CostEditActivity::class.java)
            intent.putExtra("estimateId", estimateId)
            startActivity(intent)
        }
    }

    private fun navigateToSearchActivity() {
        val searchActivityIntent = Intent(context, SearchActivity::class.java)
        startActivity(searchActivityIntent)
    }

    private fun onContractorPressed() {
        Analytics.trackEvent("Contractor Button")
        // The cast requires the host to be a JobsActivity, and that activity is what fetches the
        // contractor list.
        activity?.let { (it as JobsActivity).getContractorList() }
    }

    private fun onDeletePressed() {

        // Moves the selection into the queue and then submits a copy of the current list without
        // any queued estimate, so the rows vanish before any server call. The queue can still hold
        // estimates from an earlier delete whose snackbar was replaced, and those are filtered out
        // as well.
        deleteQueue.addAll(estimateAdapter.selectedEstimates)
        estimateAdapter.selectedEstimates.clear()

        val list = ArrayList(estimateAdapter.currentList)
        for (estimate in deleteQueue) {
            if (list.contains(estimate)) {
                list.remove(estimate)
            }
        }

        estimateAdapter.submitList(list)

        // The adapter takes the new list on a background diff, so its count is still the old one here.
        if (list.isEmpty()) {
            // Called with the default argument, so the empty-list hint is shown.
            showHideFabHint()
        }

        configureSnackBar()
    }

    private fun onFabClicked() {
        Analytics.trackEvent("FAB Button")
        navigateToSearchActivity()
    }

    private fun onPopUpOkButtonClicked() {
        // The flag is persisted, so the popup stays hidden the next time this screen is shown.
        dataStore.hasViewedContractorNewFeature = true
        showHideNewFeatureScreen()
    }

    private fun onSharePressed() {
        Analytics.trackEvent("Share Button")
        // Shares plain text made of the download message followed by the report URI for the
        // current project id, through a chooser.
        val uri = ReportUtil.getReportUri(dataStore.project.id)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.download_message) + uri.toString()
        )
        intent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.share_title)
            )
        )
    }

    /**
     * The hint is visible by default; pass true to hide it.
     */
    private fun showHideFabHint(hide: Boolean = false) {
        binding.fabHint.visibility = if (hide) View.GONE else View.VISIBLE
    }

    private fun showHideNewFeatureScreen() {
        // The hint is shown only while the project has no estimates. While the popup is visible,
        // the FAB is hidden until OK is pressed.
        val hideFabHint = (dataStore.project.estimates.isNullOrEmpty()).not()

        if (!dataStore.hasViewedContractorNewFeature) {
            binding.popup.newFeatureLayout.visibility = View.VISIBLE
            binding.fab.hide()
        } else {
            binding.popup.newFeatureLayout.visibility = View.GONE
            binding.fab.show()
        }

        showHideFabHint(hideFabHint)
    }

    /**
     * Enables the contractor and share items only when the project has estimates. Disabled icons
     * are drawn at alpha 130 out of 255, about half opacity. A missing item is skipped through the
     * safe calls.
     */
    fun configureOptionsMenu(menu: Menu) {
        val estimates = dataStore?.project?.estimates
        val enableMenuButtons = (estimates.isNullOrEmpty()).not()

        val contractorMenuItem = menu.findItem(R.id.contractor)
        val shareMenuItem = menu.findItem(R.id.share)

        val alpha = if (enableMenuButtons) 255 else 130

        contractorMenuItem?.isEnabled = enableMenuButtons
        contractorMenuItem?.icon?.alpha = alpha
        shareMenuItem?.isEnabled = enableMenuButtons
        shareMenuItem?.icon?.alpha = alpha
    }

    override fun onClick(v: View?) {
        v ?: return

        // Maps the tapped row view back to its adapter position. In normal mode the tap opens the
        // estimate; in action mode it toggles that estimate in the selection and redraws only that
        // row.
        val position = binding.estimateList.getChildAdapterPosition(v)
        val estimateModel: EstimateModelPricedV1 = estimateAdapter.currentList[position]

        if (actionMode == null) {
            if (!estimateModel.id.isNullOrEmpty()) {
                navigateToEstimateDetail(estimateModel.id)
            }

        } else {
            if (estimateAdapter.selectedEstimates.contains(estimateModel)) {
                estimateAdapter.selectedEstimates.remove(estimateModel)
            } else {
                estimateAdapter.selectedEstimates.add(estimateModel)
            }

            estimateAdapter.notifyItemChanged(position)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {

        binding = FragmentJobsBinding.inflate(inflater, container, false)

        // The toolbar's navigation button goes back
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Sets the starting menu state. It is refreshed again after an undo and after the store
        // becomes empty.
        configureOptionsMenu(binding.toolbar.menu)

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.contractor -> {
                    onContractorPressed()
                    true
                }

                R.id.share -> {
                    onSharePressed()
                    true
                }

                // The home item is routed to the host activity's back handling; the cast requires
                // a JobsActivity.
                android.R.id.home -> {
                    activity?.let { (it as JobsActivity).onBackPressed() }
                    true
                }

                else -> {
                    false
                }
            }
        }

        // With no outline provider the app bar casts no elevation shadow.
        binding.appBar.outlineProvider = null
        // Tells the RecyclerView that changes to its items do not change its own size.
        binding.estimateList.setHasFixedSize(true)

        binding.popup.okButton.setOnClickListener {
            onPopUpOkButtonClicked()
        }

        binding.fab.setOnClickListener { onFabClicked() }

        setHasOptionsMenu(true)
        showHideNewFeatureScreen()

        return binding.root
    }

    /**
     * Returns false while a mode is already active, and taps then go through onClick. Otherwise it
     * starts the mode and makes the pressed row the only selected estimate. It returns true even
     * if there is no activity to start the mode.
     */
    override fun onLongClick(v: View?): Boolean {
        if (actionMode != null) {
            return false
        }

        actionMode = activity?.startActionMode(actionModeCallback)

        v?.let {
            estimateAdapter.selectedEstimates.clear()
            val position = binding.estimateList.getChildAdapterPosition(it)
            val estimateModel = estimateAdapter.currentList.get(position)

            estimateModel?.let { estimateAdapter.selectedEstimates.add(it) }
            estimateAdapter.notifyDataSetChanged()
        }

        return true
    }

    override fun onResume() {
        // The store's estimates are resubmitted on every resume, so changes made in other screens
        // show up. The adapter is created in onViewCreated, which runs before this.
        estimateAdapter.submitList(dataStore.allEstimates)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment listens to clicks and long clicks on every row; onClick and onLongClick
        // turn the view back into a list position.
        estimateAdapter = EstimateAdapter()
        estimateAdapter.setClickListener(this)
        estimateAdapter.setLongClickListener(this)
        binding.estimateList.adapter = estimateAdapter
    }

    /**
     * Bottom sheet of contractors. What a tap does depends on the address. In Quebec, the row
     * position indexes contractorList directly. Elsewhere, row 0 opens ContractorActivity and
     * later rows are shifted by one. A view tagged as the add-contractor type opens the contractor
     * network screen. The sheet dismisses itself after any tap.
     */
    class ContractorListBottomSheet() : BottomSheetDialogFragment(), OnClickListener {

        private val dataStore = DataStore.getInstance(getContext())
        private lateinit var binding: FragmentBottomSheetContractorListBinding
        private var contractorList: ArrayList<Contractor> = ArrayList()
        private lateinit var contractorListAdapter: ContractorListAdapter

        /**
         * Builds a mailto ACTION_SENDTO intent with recipients, subject and body. It is started
         * only when some app can handle it; otherwise nothing happens.
         */
        private fun composeEmail(addresses: Array<String>, subject: String, message: String) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, message)

            activity?.packageManager?.let {
                if (intent.resolveActivity(it) != null) {
                    startActivity(intent)
                }
            }
        }

        /**
         * Emails the selected contractor the download message followed by the project's report
         * link. The contractor's email must be non-null because of the !!.
         */
        private fun makeContractorRequest(selectedContractor: Contractor) {
            val uri = ReportUtil.getReportUri(dataStore.project.id)
            composeEmail(
                    arrayOf(selectedContractor.email!!),
            subject = "EstimateON Report",
            message = getString(R.string.download_message) + uri.toString()
            )
        }

        override fun onClick(v: View?) {
            if (v?.tag == ContractorListAdapter.VIEW_TYPE_ADD_CONTRACTOR) {
                startActivity(Intent(context, ContractorNetworkActivity::class.java))
            } else if (dataStore.address.isQuebec) {
                makeContractorRequest(contractorList[binding.contractorNetworkList.getChildAdapterPosition(v!!)])

            } else {
                // Example: outside Quebec, tapping position 3 selects contractorList[2], because
                // position 0 is the extra first row.
                val index = v?.let { binding.contractorNetworkList.getChildAdapterPosition(it) }

                if (index == 0) {
                    val intent = Intent(context, ContractorActivity::class.java)
                    startActivity(intent)

                } else {
                    makeContractorRequest(contractorList[index!! - 1])
                }
            }

            dismiss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            arguments?.let {
                // Reads back the list that newInstance stored under CONTRACTOR_LIST.
                contractorList = it.getParcelableArrayList(CONTRACTOR_LIST)
            }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
        ): View? {

            binding = FragmentBottomSheetContractorListBinding.inflate(inflater, container, false)

            // With more than 5 contractors, cap the list height so that it scrolls
            if (contractorList.size > 5) {

                // Limit the contractor list to 45% of the screen height
                binding.contractorNetworkList.layoutParams
                        .apply {
                            val displayMetrics = DisplayMetrics().apply {
                                activity?.windowManager?.defaultDisplay?.getMetrics(this)
                            }

                            height = (displayMetrics.heightPixels * 0.45).toInt()
                        }
            }

            // Set up the view for Recycler View
            contractorListAdapter = ContractorListAdapter()
            contractorListAdapter.setOnClickListener(this)
            // The adapter gets the address region flags; the extra first row is requested only
            // outside Quebec, matching the index offset in onClick.
            contractorListAdapter.setCanadaAddress(dataStore.address.isCanada)
            contractorListAdapter.setDisplayBuildZoom(dataStore.address.isQuebec.not())
            contractorListAdapter.submitList(contractorList)
            binding.contractorNetworkList.adapter = contractorListAdapter

            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object {
            const val TAG = "ContractorListFragment"
            const val CONTRACTOR_LIST = "contractorList"

            @JvmStatic
            fun newInstance(contractorList: ArrayList<Contractor>): ContractorListBottomSheet {
                val fragment = ContractorListBottomSheet()

                val args = Bundle().apply {
                    putParcelableArrayList(CONTRACTOR_LIST, contractorList)
                }

                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {
        const val TAG = "JobsFragment"

        fun newInstance(): JobsFragment = JobsFragment()
    }
}
