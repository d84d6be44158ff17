/*
 * Plain mutable container that ties a list of inspection report parameters to a job id and a
 * customer id, with no logic of its own.
 */
package com.zalvenex.commercialmanager.data;

import java.util.List;

public class BankInspectionReport {

    private int jobId;
    private int customerId;
    /**
     * Stays null until setInspectionReportParams is called. The getter returns the same list
     * reference it was given, so changes made by callers show through.
     */
    private List<BankInspectionReportParam> inspectionReportParams;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public List<BankInspectionReportParam> getInspectionReportParams() {
        return inspectionReportParams;
    }

    public void setInspectionReportParams(List<BankInspectionReportParam> inspectionReportParams) {
        this.inspectionReportParams = inspectionReportParams;
    }
}
