/*
 * Builds the report download address on the API host, in the form
 * host/api/reports/download?report=EstimateON&version=1.0&id=estimateId. Uri.Builder encodes the
 * id as a query value.
 */
package com.caldanor.estimateon.util;

import android.net.Uri;

import com.caldanor.estimateon.network.ApiEnvironment;

public class ReportUtil {
    public static Uri getReportUri(String estimateId) {
        return Uri.parse(ApiEnvironment.INSTANCE.getApiUrl()).buildUpon()
                .appendPath("api")
                .appendPath("reports")
                .appendPath("download")
                .appendQueryParameter("report", "EstimateON")
                .appendQueryParameter("version", "1.0")
                .appendQueryParameter("id", estimateId)
                .build();
    }
}
