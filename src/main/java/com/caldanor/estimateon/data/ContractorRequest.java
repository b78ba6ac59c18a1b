/*
 * Builds the fields of a contractor request from a ContractorViewModel plus the project id, report
 * URL, requester role and start date that the caller passes in. All copying and mapping happens in
 * the constructor; the other members are plain accessors that check nothing.
 */
package com.caldanor.estimateon.data;

import com.caldanor.estimateon.contractor.request.ContractorViewModel;
import com.caldanor.estimateon.util.RoleMapper;

/**
 * Copy of contractor details from the viewmodel with some additional
 * details added.
 */
public class ContractorRequest {
    /**
     * Zero when the view model reports a Canadian address, otherwise the view model's count.
     */
    private int numberOfBids;
    private String projectId;
    private String requesterRole;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String address;
    private String reportUrl;
    private String startPreference;

    /**
     * The view model must not be null, because its getters are called at once. The other arguments
     * are stored as given, except the role.
     */
    public ContractorRequest(ContractorViewModel contractorModel,
            String projectId, String reportUrl, String requesterRole,
            String startDate) {
        this.projectId = projectId;
        this.reportUrl = reportUrl;

        setFirstName(contractorModel.getFirstName());
        setLastName(contractorModel.getLastName());
        // The raw role string goes through RoleMapper.toRole before it is stored, so
        // getRequesterRole returns the mapped value, not the argument.
        setRequesterRole(RoleMapper.toRole(requesterRole));
        // The phone number is taken in the view model's E.164 form.
        setPhone(contractorModel.getPhoneE164());
        setEmail(contractorModel.getEmail());
        setAddress(contractorModel.getAddress());
        setStartPreference(startDate);
        // For a Canadian address the bid count is forced to 0. For example, a model holding 3 bids
        // yields 0 in Canada and 3 anywhere else.
        setNumberOfBids(!contractorModel.isCanada() ? contractorModel.getNumberOfBids() : 0);
    }


    public String getAddress() {
        return this.address;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public int getNumberOfBids() {
        return this.numberOfBids;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getReportUrl() {
        return this.reportUrl;
    }

    public String getRequesterRole() {
        return this.requesterRole;
    }

    public String getStartPreference() {
        return this.startPreference;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumberOfBids(int numberOfBids) {
        this.numberOfBids = numberOfBids;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRequesterRole(String requesterRole) {
        this.requesterRole = requesterRole;
    }

    public void setStartPreference(String startPreference) {
        this.startPreference = startPreference;
    }


}
