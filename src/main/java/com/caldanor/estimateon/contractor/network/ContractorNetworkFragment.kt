/*
 * Shows the contractors passed in through the fragment's arguments. A tap opens the add/edit
 * contractor screen, and a long press starts a contextual action mode for deleting several
 * contractors at once. The selection lives in contractorsToDelete, which the click handlers, the
 * action mode callback and the delete observers all share. The adapter is told when action mode
 * turns on or off so its items can redraw. Delete sends one request per selected contractor on the
 * io scheduler, handles the result on the main thread, and asks the host ContractorNetworkActivity
 * to reload the list after each success.
 */
package com.caldanor.estimateon.contractor.network

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.caldanor.estimateon.R
import com.caldanor.estimateon.data.Contractor
import com.caldanor.estimateon.databinding.FragmentContractorNetworkBinding
import com.caldanor.estimateon.network.EOClientAdapter
import com.caldanor.estimateon.network.ErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Fragment that displays the contractors in the contractor network
 */
class ContractorNetworkFragment : Fragment(), View.OnClickListener, View.OnLongClickListener {
    private var binding: FragmentContractorNetworkBinding? = null
    private var actionMode: ActionMode? = null
    private var contractorNetworkAdapter: ContractorListAdapter? = null
    /**
     * Click handlers index this list by RecyclerView adapter position, so its order must match the
     * list submitted to the adapter.
     */
    private var contractorList: ArrayList<Contractor> = ArrayList()
    /**
     * Holds the contractors chosen while action mode is active. It is cleared when the mode ends,
     * and an entry is also removed when its delete request completes.
     */
    private var contractorsToDelete: ArrayList<Contractor> = ArrayList()
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var httpClient: EOClientAdapter = EOClientAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The !! requires the fragment to be built by newInstance, or with this key in its
            // arguments. If the arguments exist but lack the key, this throws. If there are no
            // arguments at all, the list stays empty.
            contractorList = it.getParcelableArrayList(ARG_CONTRACTOR_LIST)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentContractorNetworkBinding.inflate(inflater, container, false)

        // A new adapter is made each time the view is created. It gets the same ArrayList instance
        // that the click handlers index into.
        contractorNetworkAdapter = ContractorListAdapter()
        contractorNetworkAdapter?.apply {
            setOnClickListener(this@ContractorNetworkFragment)
            setOnLongClickListener(this@ContractorNetworkFragment)
            setCanAddContractor(true)
            submitList(contractorList)
        }

        with(binding!!.contractorContent.contractorNetworkList) {
            adapter = contractorNetworkAdapter
        }

        binding!!.contractorContent.contractorNetworkList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL, // Vertical divider between items in list
            )
        )

        // The FAB is routed through onClick as well. Unless its tag equals VIEW_TYPE_CONTRACTOR,
        // it takes the else branch and opens the add screen with no arguments.
        binding!!.fab.setOnClickListener(this)
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        return binding!!.root
    }

    companion object {
        const val ARG_CONTRACTOR_LIST = "contractorList"
        const val TAG = "ContractorNetworkFragmentTag"

        @JvmStatic
        fun newInstance(contractorList: ArrayList<Contractor>) =
            ContractorNetworkFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_CONTRACTOR_LIST, contractorList)
                }
            }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            if (v.tag == ContractorListAdapter.VIEW_TYPE_CONTRACTOR) { // Contractor items are tagged 0; anything else opens a new contractor
                // Outside action mode, a tap edits: the contractor at the tapped position is
                // passed under ARG_CONTRACTOR.
                if (actionMode == null) {
                    val position =
                        binding!!.contractorContent.contractorNetworkList.getChildAdapterPosition(v)
                    val args = Bundle().apply {
                        putParcelable(AddContractorFragment.ARG_CONTRACTOR, contractorList[position])
                    }
                    v.findNavController().navigate(
                        R.id.action_ContractorNetworkFragment_to_AddContractorFragment, args
                    )
                } else {
                    // Inside action mode, a tap toggles the contractor's selection. For example,
                    // tapping position 2 twice adds that contractor and then removes it. The
                    // position is passed as the payload so only that item rebinds.
                    val position =
                        binding!!.contractorContent.contractorNetworkList.getChildAdapterPosition(v)
                    val contractor = contractorList[position]
                    if (contractorsToDelete.contains(contractor)) {
                        contractorsToDelete.remove(contractor)
                    } else {
                        contractorsToDelete.add(contractor)
                    }
                    contractorNetworkAdapter?.notifyItemChanged(position, position)
                }
            } else {
                v.findNavController()
                    .navigate(R.id.action_ContractorNetworkFragment_to_AddContractorFragment)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        var consumed = false // Don't catch the long click for the extra item
        // A null view, or any view not tagged as the add item, can start a selection. A long click
        // during an active action mode returns false, so it is not consumed.
        if (v?.tag != ContractorListAdapter.VIEW_TYPE_ADD_CONTRACTOR) {
            if (actionMode == null) {
                actionMode = activity?.startActionMode(actionModeCallback)
                v?.let {
                    val position =
                        binding!!.contractorContent.contractorNetworkList.getChildAdapterPosition(v)
                    contractorsToDelete.add(contractorList[position])
                    contractorNetworkAdapter?.apply {
                        // Every visible item is rebound, with the pressed position as the payload,
                        // so all items can switch to their selection look.
                        notifyItemRangeChanged(0, itemCount, position)
                    }
                }
                consumed = true
            }
        }
        return consumed
    }

    /**
     * Moves the adapter and FAB into and out of selection mode, and runs the delete when the menu
     * item is chosen.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            val menuInflater = mode?.menuInflater ?: MenuInflater(context)
            menuInflater.inflate(R.menu.contextual_delete_menu, menu)
            contractorNetworkAdapter!!.setActionMode(true)
            binding!!.fab.hide()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            val handled: Boolean
            when (item?.itemId) {
                R.id.delete -> {
                    // The requests are started before finish() because onDestroyActionMode clears
                    // contractorsToDelete.
                    onDeletePressed()
                    mode?.finish()
                    handled = true
                }
                // The home item only rebinds the list and leaves the action mode open.
                android.R.id.home -> {
                    contractorNetworkAdapter?.notifyDataSetChanged()
                    handled = true
                }
                else -> handled = false
            }
            return handled
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Clearing actionMode and the choice lets the next long click start a new selection.
            actionMode = null
            contractorsToDelete.clear()
            contractorNetworkAdapter!!.setActionMode(false)
            binding!!.fab.show()
            contractorNetworkAdapter?.notifyDataSetChanged()
        }
    }

    private fun onDeletePressed() {
        // Each contractor gets its own request, and the requests succeed or fail independently of
        // one another.
        for (contractor in contractorsToDelete) {
            deleteContractor(contractor)
        }
    }

    private fun deleteContractor(contractor: Contractor) {
        // The host activity must be a ContractorNetworkActivity, or this cast throws. It supplies
        // the request context, the reload and the error handling.
        val activity = activity as ContractorNetworkActivity

        compositeDisposable.add(httpClient.deleteContractor(activity, contractor.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    contractorsToDelete.remove(contractor)
                    // The list is reloaded after every successful delete. Deleting three
                    // contractors therefore triggers three reloads.
                    activity.getContractorList()
                }

                override fun onError(t: Throwable) {
                    if (t is HttpException) {
                        // A 401 or 403 ends here without reaching handleError. Any other failure,
                        // such as a 404 or an IOException, is passed on as NETWORK_GENERAL.
                        if (t.code() == 401 || t.code() == 403) {
                            return
                        }
                    }
                    activity.handleError(ErrorType.NETWORK_GENERAL, t)
                }

            })
        )
    }
}
