/*
 * Holds the contractor request form state for data binding. The text fields notify the binding on
 * each change, while phoneE164, startTime and numberOfBids are set without notification. Three
 * option lists map a selected position to a derived value: role and startTime are looked up in
 * their lists, but the bid count is the position plus 3 and never reads its list. The constructor
 * stores the lists through private setters that seed those values from the starting positions,
 * then sets the address. isCanada compares the fixed country code ignoring case.
 */
package com.caldanor.estimateon.contractor.request;

import com.caldanor.estimateon.BR;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ContractorViewModel extends androidx.databinding.BaseObservable {

    public static final Companion Companion = new Companion(null);
    private static final String CANADA = "CA";
    /**
     * Fixed at construction and read only by isCanada.
     */
    private final String country;

    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String email = "";
    private String address = "";
    private String startTime = "";

    /**
     * Changes to this value send no notification, so bound views are not refreshed by it.
     */
    private String phoneE164 = "";

    /**
     * Derived from rolesArray and selectedRolePosition; this class has no accessor for it and
     * changes it only in setRolesArray and setSelectedRolePosition.
     */
    private String role = "";

    /**
     * With one entry or none in the bids list, the constructor leaves numberOfBids at 0.
     */
    private int selectedNumberOfBidsPosition = 1;
    private int selectedRolePosition;
    private int numberOfBids;
    private int selectedStartTimePosition;
    private List<String> startTimesArray = new ArrayList<>();
    private List<String> numberOfBidsArray = new ArrayList<>();
    private List<String> rolesArray = new ArrayList<>();

    /**
     * Of the steps below, only setAddress notifies; role, startTime and numberOfBids are seeded
     * silently.
     */
    public ContractorViewModel(String country, String address, List<String> startTimesArray, List<String> numberOfBidsArray, List<String> rolesArray) {
        super();
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(startTimesArray, "startTimesArray");
        Intrinsics.checkNotNullParameter(numberOfBidsArray, "numberOfBidsArray");
        Intrinsics.checkNotNullParameter(rolesArray, "rolesArray");
        this.country = country;

        setStartTimesArray(startTimesArray);
        setNumberOfBidsArray(numberOfBidsArray);
        setRolesArray(rolesArray);
        setAddress(address);
    }

    private final void setNumberOfBidsArray(List<String> numberOfBidsArray) {
        this.numberOfBidsArray = numberOfBidsArray;
        // If the default position fits, numberOfBids is the position plus 3, as in its setter. With
        // the default 1 and three entries, numberOfBids is 4.
        if (this.selectedNumberOfBidsPosition < numberOfBidsArray.size()) {
            this.numberOfBids = this.selectedNumberOfBidsPosition + 3;
        }
    }

    /**
     * With an empty list role keeps its prior value, the empty string at construction.
     */
    private final void setRolesArray(List<String> rolesArray) {
        this.rolesArray = rolesArray;
        if (this.selectedRolePosition < rolesArray.size()) {
            role = rolesArray.get(this.selectedRolePosition);
        }
    }

    /**
     * Stores the list that setSelectedStartTimePosition later indexes into.
     */
    private final void setStartTimesArray(List<String> startTimesArray) {
        this.startTimesArray = startTimesArray;
        if (this.selectedRolePosition < startTimesArray.size()) {
            startTime = startTimesArray.get(this.selectedStartTimePosition);
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final int getNumberOfBids() {
        return this.numberOfBids;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPhoneE164() {
        return this.phoneE164;
    }

    public final int getSelectedNumberOfBidsPosition() {
        return this.selectedNumberOfBidsPosition;
    }

    public final int getSelectedRolePosition() {
        return this.selectedRolePosition;
    }

    public final int getSelectedStartTimePosition() {
        return this.selectedStartTimePosition;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    /**
     * Example: "ca" and "CA" both return true, "US" returns false.
     */
    public final boolean isCanada() {
        return StringsKt.equals(this.country, CANADA, true);
    }

    public final void setAddress(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.address = value;
        notifyPropertyChanged(BR.address);
    }

    public final void setEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    /**
     * Sets the count alone, without changing selectedNumberOfBidsPosition or notifying, so the two
     * can disagree until the position setter runs again.
     */
    public final void setNumberOfBids(int numberOfBids) {
        this.numberOfBids = numberOfBids;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    public final void setPhoneE164(String phoneE164) {
        Intrinsics.checkNotNullParameter(phoneE164, "<set-?>");
        this.phoneE164 = phoneE164;
    }

    /**
     * Example: position 0 gives 3 bids and position 2 gives 5; any int is accepted since the list
     * is not consulted.
     */
    public final void setSelectedNumberOfBidsPosition(int selectedNumberOfBidsPosition) {
        this.selectedNumberOfBidsPosition = selectedNumberOfBidsPosition;
        this.numberOfBids = selectedNumberOfBidsPosition + 3;
        notifyPropertyChanged(BR.selectedNumberOfBidsPosition);
    }

    public final void setSelectedRolePosition(int selectedRolePosition) {
        this.selectedRolePosition = selectedRolePosition;
        // An out-of-range position is still stored and notified, but role keeps its previous
        // value.
        if (!this.rolesArray.isEmpty() && selectedRolePosition < this.rolesArray.size()) {
            role = this.rolesArray.get(selectedRolePosition);
        }
        notifyPropertyChanged(BR.selectedRolePosition);
    }

    public final void setSelectedStartTimePosition(int selectedStartTimePosition) {
        this.selectedStartTimePosition = selectedStartTimePosition;
        // The position must lie inside startTimesArray, or List.get throws
        // IndexOutOfBoundsException before the notification.
        this.startTime = this.startTimesArray.get(selectedStartTimePosition);
        notifyPropertyChanged(BR.selectedStartTimePosition);
    }

    /**
     * Leaves selectedStartTimePosition as it was and sends no notification.
     */
    public final void setStartTime(String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
