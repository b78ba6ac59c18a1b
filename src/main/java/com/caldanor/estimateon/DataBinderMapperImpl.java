/*
 * Maps each of this app's 33 layout resources to its binding class for the AndroidX data binding
 * library. getDataBinder turns a layout resource id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the one string expected for that
 * layout, and constructs the matching binding from the given component and view. getLayoutId runs
 * the other way, from a tag string back to the resource id through InnerLayoutIdLookup.
 * convertBrIdToString turns a numeric binding variable id into its name through InnerBrLookup. All
 * three tables are static, are filled once in static initialisers, and must agree with each other
 * and with the tag literals in the switch.
 */
package com.caldanor.estimateon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.caldanor.estimateon.databinding.ActivityContractorBindingImpl;
import com.caldanor.estimateon.databinding.ActivityContractorNetworkBindingImpl;
import com.caldanor.estimateon.databinding.ActivityCostBindingImpl;
import com.caldanor.estimateon.databinding.ActivityCreateAddressBindingImpl;
import com.caldanor.estimateon.databinding.ActivityFeedbackBindingImpl;
import com.caldanor.estimateon.databinding.ActivityHelpBindingImpl;
import com.caldanor.estimateon.databinding.ActivityJobsBindingImpl;
import com.caldanor.estimateon.databinding.ActivityMainBindingImpl;
import com.caldanor.estimateon.databinding.ActivitySearchBindingImpl;
import com.caldanor.estimateon.databinding.ActivitySettingsBindingImpl;
import com.caldanor.estimateon.databinding.AddContractorListItemBindingImpl;
import com.caldanor.estimateon.databinding.ContentAddContractorBindingImpl;
import com.caldanor.estimateon.databinding.ContentAnnouncementsBindingImpl;
import com.caldanor.estimateon.databinding.ContentContractorNetworkBindingImpl;
import com.caldanor.estimateon.databinding.ContentCostBindingImpl;
import com.caldanor.estimateon.databinding.ContentFeedbackBindingImpl;
import com.caldanor.estimateon.databinding.ContentHelpBindingImpl;
import com.caldanor.estimateon.databinding.ContentSearchBindingImpl;
import com.caldanor.estimateon.databinding.ContractorNetworkListItemBindingImpl;
import com.caldanor.estimateon.databinding.ContractorPopupBindingImpl;
import com.caldanor.estimateon.databinding.DialogProjectTypeBindingImpl;
import com.caldanor.estimateon.databinding.EstimateCellBindingImpl;
import com.caldanor.estimateon.databinding.FragmentAddContractorBindingImpl;
import com.caldanor.estimateon.databinding.FragmentAnnouncementBindingImpl;
import com.caldanor.estimateon.databinding.FragmentBottomSheetContractorListBindingImpl;
import com.caldanor.estimateon.databinding.FragmentContractorNetworkBindingImpl;
import com.caldanor.estimateon.databinding.FragmentJobsBindingImpl;
import com.caldanor.estimateon.databinding.FragmentRequestContractorBindingImpl;
import com.caldanor.estimateon.databinding.FragmentSubscriptionBindingImpl;
import com.caldanor.estimateon.databinding.OpeningScreenBindingImpl;
import com.caldanor.estimateon.databinding.ProjectListItemBindingImpl;
import com.caldanor.estimateon.databinding.SubscriptionCardBindingImpl;
import com.caldanor.estimateon.databinding.UserPreferenceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts of this module; besides its own lookups it returns one further mapper
 * from the base adapters library through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers run from 1 to 33 with no gaps. None is 0 because SparseIntArray.get
     * returns 0 for a missing key, so 0 is kept to mean "not one of these layouts". Adding a
     * layout needs an unused positive number here, a put in the static block below, a case in
     * getDataBinder and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYCONTRACTOR = 1;
    private static final int LAYOUT_ACTIVITYCONTRACTORNETWORK = 2;
    private static final int LAYOUT_ACTIVITYCOST = 3;
    private static final int LAYOUT_ACTIVITYCREATEADDRESS = 4;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 5;
    private static final int LAYOUT_ACTIVITYHELP = 6;
    private static final int LAYOUT_ACTIVITYJOBS = 7;
    private static final int LAYOUT_ACTIVITYMAIN = 8;
    private static final int LAYOUT_ACTIVITYSEARCH = 9;
    private static final int LAYOUT_ACTIVITYSETTINGS = 10;
    private static final int LAYOUT_ADDCONTRACTORLISTITEM = 11;
    private static final int LAYOUT_CONTENTADDCONTRACTOR = 12;
    private static final int LAYOUT_CONTENTANNOUNCEMENTS = 13;
    private static final int LAYOUT_CONTENTCONTRACTORNETWORK = 14;
    private static final int LAYOUT_CONTENTCOST = 15;
    private static final int LAYOUT_CONTENTFEEDBACK = 16;
    private static final int LAYOUT_CONTENTHELP = 17;
    private static final int LAYOUT_CONTENTSEARCH = 18;
    private static final int LAYOUT_CONTRACTORNETWORKLISTITEM = 19;
    private static final int LAYOUT_CONTRACTORPOPUP = 20;
    private static final int LAYOUT_DIALOGPROJECTTYPE = 21;
    private static final int LAYOUT_ESTIMATECELL = 22;
    private static final int LAYOUT_FRAGMENTADDCONTRACTOR = 23;
    private static final int LAYOUT_FRAGMENTANNOUNCEMENT = 24;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETCONTRACTORLIST = 25;
    private static final int LAYOUT_FRAGMENTCONTRACTORNETWORK = 26;
    private static final int LAYOUT_FRAGMENTJOBS = 27;
    private static final int LAYOUT_FRAGMENTREQUESTCONTRACTOR = 28;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 29;
    private static final int LAYOUT_OPENINGSCREEN = 30;
    private static final int LAYOUT_PROJECTLISTITEM = 31;
    private static final int LAYOUT_SUBSCRIPTIONCARD = 32;
    private static final int LAYOUT_USERPREFERENCE = 33;
    /**
     * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
     * 33 equals the number of puts below, so filling the table needs no regrowth.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);
    static {
        // Runs once when the class is initialised. Each resource id is put once, so every layout
        // ends up with exactly one local number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contractor, LAYOUT_ACTIVITYCONTRACTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contractor_network, LAYOUT_ACTIVITYCONTRACTORNETWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cost, LAYOUT_ACTIVITYCOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_address, LAYOUT_ACTIVITYCREATEADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jobs, LAYOUT_ACTIVITYJOBS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contractor_list_item, LAYOUT_ADDCONTRACTORLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_contractor, LAYOUT_CONTENTADDCONTRACTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_announcements, LAYOUT_CONTENTANNOUNCEMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_contractor_network, LAYOUT_CONTENTCONTRACTORNETWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_cost, LAYOUT_CONTENTCOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_feedback, LAYOUT_CONTENTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_help, LAYOUT_CONTENTHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_search, LAYOUT_CONTENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contractor_network_list_item, LAYOUT_CONTRACTORNETWORKLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contractor_popup, LAYOUT_CONTRACTORPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_project_type, LAYOUT_DIALOGPROJECTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.estimate_cell, LAYOUT_ESTIMATECELL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_contractor, LAYOUT_FRAGMENTADDCONTRACTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement, LAYOUT_FRAGMENTANNOUNCEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_contractor_list, LAYOUT_FRAGMENTBOTTOMSHEETCONTRACTORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contractor_network, LAYOUT_FRAGMENTCONTRACTORNETWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jobs, LAYOUT_FRAGMENTJOBS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_contractor, LAYOUT_FRAGMENTREQUESTCONTRACTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opening_screen, LAYOUT_OPENINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_list_item, LAYOUT_PROJECTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_card, LAYOUT_SUBSCRIPTIONCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_preference, LAYOUT_USERPREFERENCE);
    }
    /**
     * Returns the binding for a layout with a single root view in three steps: resource id to
     * local number, a non-null tag check on the root, and a switch that accepts only the tag
     * "layout/<layout name>_0" for that layout. For example, R.layout.activity_cost gives 3, and
     * case LAYOUT_ACTIVITYCOST requires the tag "layout/activity_cost_0" before it builds an
     * ActivityCostBindingImpl. Any other tag throws IllegalArgumentException naming the layout and
     * the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId) {
        // An unknown resource id comes back as 0, which skips the tag check and ends in the null
        // return at the bottom, so a layout outside this table never throws here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive local numbers are valid, because the table stores none that are 0 or
        // negative.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts; it is the marker that ties the inflated root
            // view to its layout file.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root carries no tag is treated as an error rather than as
                // "no binding", so the caller gets an exception instead of null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCONTRACTOR: {
                    // equals is called on the literal, so a tag of any type can be compared, and
                    // only the exact string matches. A tag of another type or another string falls
                    // through to the throw below.
                    if ("layout/activity_contractor_0".equals(tag)) {
                        return new ActivityContractorBindingImpl(bindingComponent, view);
                    }
                    // Reaching this line means the resource id was recognised but the tag names
                    // something else; the message includes the received tag for diagnosis.
                    throw new IllegalArgumentException("The tag for activity_contractor is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCONTRACTORNETWORK: {
                    if ("layout/activity_contractor_network_0".equals(tag)) {
                        return new ActivityContractorNetworkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contractor_network is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOST: {
                    if ("layout/activity_cost_0".equals(tag)) {
                        return new ActivityCostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cost is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCREATEADDRESS: {
                    if ("layout/activity_create_address_0".equals(tag)) {
                        return new ActivityCreateAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_address is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHELP: {
                    if ("layout/activity_help_0".equals(tag)) {
                        return new ActivityHelpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYJOBS: {
                    if ("layout/activity_jobs_0".equals(tag)) {
                        return new ActivityJobsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_jobs is invalid. Received: " + tag);
                }
                // Same check as the other cases; the string has to match the tag on the root view
                // character for character.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDCONTRACTORLISTITEM: {
                    if ("layout/add_contractor_list_item_0".equals(tag)) {
                        return new AddContractorListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_contractor_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTADDCONTRACTOR: {
                    if ("layout/content_add_contractor_0".equals(tag)) {
                        return new ContentAddContractorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_add_contractor is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTANNOUNCEMENTS: {
                    if ("layout/content_announcements_0".equals(tag)) {
                        return new ContentAnnouncementsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_announcements is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTCONTRACTORNETWORK: {
                    if ("layout/content_contractor_network_0".equals(tag)) {
                        return new ContentContractorNetworkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_contractor_network is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTCOST: {
                    if ("layout/content_cost_0".equals(tag)) {
                        return new ContentCostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_cost is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTFEEDBACK: {
                    if ("layout/content_feedback_0".equals(tag)) {
                        return new ContentFeedbackBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTHELP: {
                    if ("layout/content_help_0".equals(tag)) {
                        return new ContentHelpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_help is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTSEARCH: {
                    if ("layout/content_search_0".equals(tag)) {
                        return new ContentSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_search is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTRACTORNETWORKLISTITEM: {
                    if ("layout/contractor_network_list_item_0".equals(tag)) {
                        return new ContractorNetworkListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contractor_network_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTRACTORPOPUP: {
                    if ("layout/contractor_popup_0".equals(tag)) {
                        return new ContractorPopupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for contractor_popup is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPROJECTTYPE: {
                    if ("layout/dialog_project_type_0".equals(tag)) {
                        return new DialogProjectTypeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_project_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ESTIMATECELL: {
                    if ("layout/estimate_cell_0".equals(tag)) {
                        return new EstimateCellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for estimate_cell is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDCONTRACTOR: {
                    if ("layout/fragment_add_contractor_0".equals(tag)) {
                        return new FragmentAddContractorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_contractor is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTANNOUNCEMENT: {
                    if ("layout/fragment_announcement_0".equals(tag)) {
                        return new FragmentAnnouncementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
                }
                // Tags use the full layout file name, so this case expects
                // "layout/fragment_bottom_sheet_contractor_list_0" exactly, with no shortening.
                case  LAYOUT_FRAGMENTBOTTOMSHEETCONTRACTORLIST: {
                    if ("layout/fragment_bottom_sheet_contractor_list_0".equals(tag)) {
                        return new FragmentBottomSheetContractorListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_contractor_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTRACTORNETWORK: {
                    if ("layout/fragment_contractor_network_0".equals(tag)) {
                        return new FragmentContractorNetworkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contractor_network is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTJOBS: {
                    if ("layout/fragment_jobs_0".equals(tag)) {
                        return new FragmentJobsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_jobs is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREQUESTCONTRACTOR: {
                    if ("layout/fragment_request_contractor_0".equals(tag)) {
                        return new FragmentRequestContractorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_request_contractor is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTION: {
                    if ("layout/fragment_subscription_0".equals(tag)) {
                        return new FragmentSubscriptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
                }
                case  LAYOUT_OPENINGSCREEN: {
                    if ("layout/opening_screen_0".equals(tag)) {
                        return new OpeningScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for opening_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_PROJECTLISTITEM: {
                    if ("layout/project_list_item_0".equals(tag)) {
                        return new ProjectListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for project_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBSCRIPTIONCARD: {
                    if ("layout/subscription_card_0".equals(tag)) {
                        return new SubscriptionCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for subscription_card is invalid. Received: " + tag);
                }
                // Last of the 33 cases. Every local number from 1 to 33 has a case, and each case
                // either returns or throws, so no case falls through into the next one.
                case  LAYOUT_USERPREFERENCE: {
                    if ("layout/user_preference_0".equals(tag)) {
                        return new UserPreferenceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_preference is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local
        // number that table can return has a case that returns or throws.
        return null;
    }

    /**
     * Overload for layouts inflated with several root views. Null or empty arrays return null
     * before any lookup. For a known layout the first view must carry a tag, or a RuntimeException
     * is thrown. The switch has no cases, so a tagged first view always yields null, as does an
     * unknown layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // The empty check comes first, so reading views[0] below cannot throw
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Same gate as the single-view overload: a 0 from the lookup skips the tag check and
        // returns null.
        if(localizedLayoutId > 0) {
            // Only views[0] is examined; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case labels: none of the 33 layouts is bound through this overload.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }
    /**
     * Inverse of the tag check in getDataBinder: turns a tag string such as
     * "layout/estimate_cell_0" into R.layout.estimate_cell. A null tag, or any string that is not
     * one of the 33 keys, yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The lookup is a plain HashMap get keyed by the whole string, so the tag must match in
        // case and in its "_0" suffix.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, so a missing key returns 0 instead of throwing
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding variable id into its name; for example 7 gives "cost" and 0 gives
     * "_all". Ids outside 0 to 35 return null, because SparseArray.get returns null for a missing
     * key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The value is passed back unchanged, null included.
        return tmpVal;
    }

    /**
     * Builds a new one-element list on each call holding a mapper from the androidx base adapters
     * package, so code that walks the dependencies also consults that mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh instance is created on every call; nothing here caches it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the variable-id-to-name table in its own nested class, so the JVM fills it only when
     * convertBrIdToString first touches sKeys.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 36 matches the keys 0 to 35, which are contiguous.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(36);

        static {
            // Id 0 is the "_all" entry. The names for ids 1 to 35 appear in alphabetical order, so
            // a new name added between two others shifts every number after it.
            sKeys.put(0, "_all");
            sKeys.put(1, "address");
            sKeys.put(2, "announcement");
            sKeys.put(3, "button");
            sKeys.put(4, "clickListener");
            sKeys.put(5, "contractor");
            sKeys.put(6, "contractorImageResource");
            sKeys.put(7, "cost");
            sKeys.put(8, "currentQualityLevel");
            sKeys.put(9, "email");
            sKeys.put(10, "equipmentCost");
            sKeys.put(11, "estimate");
            sKeys.put(12, "feedback");
            sKeys.put(13, "finePrint");
            sKeys.put(14, "firstName");
            sKeys.put(15, "isActionMode");
            sKeys.put(16, "laborCost");
            sKeys.put(17, "lastName");
            sKeys.put(18, "licensedContractorCost");
            sKeys.put(19, "materialCost");
            sKeys.put(20, "name");
            sKeys.put(21, "phone");
            sKeys.put(22, "price");
            sKeys.put(23, "project");
            sKeys.put(24, "quantity");
            sKeys.put(25, "selectedNumberOfBidsPosition");
            sKeys.put(26, "selectedRolePosition");
            sKeys.put(27, "selectedStartTimePosition");
            sKeys.put(28, "showUnitOfMeasureDefinition");
            sKeys.put(29, "startTime");
            sKeys.put(30, "subscription");
            sKeys.put(31, "titleSubtext");
            sKeys.put(32, "totalCost");
            sKeys.put(33, "unitOfMeasure");
            sKeys.put(34, "viewModel");
            sKeys.put(35, "visibility");
        }
    }

    /**
     * Tag-to-resource table used by getLayoutId, also filled only on first use. Each key is the
     * same literal that the matching getDataBinder case checks, and each value is a resource id
     * also present in INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId("layout/user_preference_0") leads
     * back through getDataBinder to UserPreferenceBindingImpl. A layout renamed in one table but
     * not in the others breaks that round trip.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the initial capacity of 33 up to a table of 64, with a resize threshold
         * of 48 at the default load factor of 0.75, so the 33 entries below fit without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            sKeys.put("layout/activity_contractor_0", R.layout.activity_contractor);
            sKeys.put("layout/activity_contractor_network_0", R.layout.activity_contractor_network);
            sKeys.put("layout/activity_cost_0", R.layout.activity_cost);
            sKeys.put("layout/activity_create_address_0", R.layout.activity_create_address);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_help_0", R.layout.activity_help);
            sKeys.put("layout/activity_jobs_0", R.layout.activity_jobs);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/add_contractor_list_item_0", R.layout.add_contractor_list_item);
            sKeys.put("layout/content_add_contractor_0", R.layout.content_add_contractor);
            sKeys.put("layout/content_announcements_0", R.layout.content_announcements);
            sKeys.put("layout/content_contractor_network_0", R.layout.content_contractor_network);
            sKeys.put("layout/content_cost_0", R.layout.content_cost);
            sKeys.put("layout/content_feedback_0", R.layout.content_feedback);
            sKeys.put("layout/content_help_0", R.layout.content_help);
            sKeys.put("layout/content_search_0", R.layout.content_search);
            sKeys.put("layout/contractor_network_list_item_0", R.layout.contractor_network_list_item);
            sKeys.put("layout/contractor_popup_0", R.layout.contractor_popup);
            sKeys.put("layout/dialog_project_type_0", R.layout.dialog_project_type);
            sKeys.put("layout/estimate_cell_0", R.layout.estimate_cell);
            sKeys.put("layout/fragment_add_contractor_0", R.layout.fragment_add_contractor);
            sKeys.put("layout/fragment_announcement_0", R.layout.fragment_announcement);
            sKeys.put("layout/fragment_bottom_sheet_contractor_list_0", R.layout.fragment_bottom_sheet_contractor_list);
            sKeys.put("layout/fragment_contractor_network_0", R.layout.fragment_contractor_network);
            sKeys.put("layout/fragment_jobs_0", R.layout.fragment_jobs);
            sKeys.put("layout/fragment_request_contractor_0", R.layout.fragment_request_contractor);
            sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
            sKeys.put("layout/opening_screen_0", R.layout.opening_screen);
            sKeys.put("layout/project_list_item_0", R.layout.project_list_item);
            sKeys.put("layout/subscription_card_0", R.layout.subscription_card);
            sKeys.put("layout/user_preference_0", R.layout.user_preference);
        }
    }
}
