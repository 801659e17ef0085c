// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    /** No Google Fit service answers: every read fails. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forException(new IllegalStateException("Google Fit is not available"));
    }
}
