/*
 * Sends a top-up transaction to the server and, on a good reply, credits the user's gold and
 * silver and posts paymentSuccessEvent. The transaction is saved in topupStore when the job is
 * queued and cleared only after success, so a pending top-up survives failed runs. Each failure
 * throws and is retried with exponential backoff. If the job is cancelled, the last error message
 * is posted as paymentFailureEvent.
 */
package com.ixtefen.android.talktalk.job;

import com.common.log.Logger;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.ixtefen.android.talktalk.plugin.d.b.channel.TopupJob;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.TopupReply;
import com.ixtefen.android.talktalk.protocol.TopupRequest;
import com.ixtefen.pay.android.data.TopupInfo;

public class SyncTopupJob extends BaseJob {

    /**
     * Last failure text, read by onCancelledHook; it keeps this default if the job is cancelled
     * before any run has failed.
     */
    private String errorMessage = "sync-topup-error-not-set";

    private final Integer successCode = 0;
    private TopupRequest request;

    public SyncTopupJob(TopupInfo topupInfo) {
        super(new Params(5), "sync_topup");
        request = (new TopupRequest.Builder())
                .TransactionId(topupInfo.getTransactionId())
                .Point(topupInfo.getPoint())
                .build();
    }

    @Override
    protected RetryConstraint onError(Throwable cause, int runCount, int maxRunCount) {
        Logger.error(cause);
        Logger.error("topup sync fail %d", runCount);
        // The backoff grows from 400 ms with each run count.
        return RetryConstraint.createExponentialBackoff(runCount, 400L);
    }

    @Override
    public void onAddedHook() {
        topupStore.saveTransaction(
                request.TransactionId,
                request.Point,
                currentUser.getUserId()
        );
    }

    @Override
    public void runJob() {
        TopupJob job = new TopupJob(request);
        TopupReply reply = job.getReply();
        if (reply == null) {
            errorMessage = ("topup_error-timeout-" + request.TransactionId);
            throw new RuntimeException(errorMessage);
        }

        // A null ErrorCode counts as success, like 0; any other code fails with text such as
        // topup_error-server-<category>-<code>-<transaction id>.
        if (reply.ErrorCode != null && !successCode.equals(reply.ErrorCode)) {
            errorMessage = ("topup_error-server-" + reply.ErrorCategory.getValue() + "-" + reply.ErrorCode + "-" + request.TransactionId);
            throw new RuntimeException(errorMessage);
        }

        topupStore.clearTransaction(currentUser.getUserId());
        currentUser.applyGoldAndSilver(reply.Gold, reply.Silver);
        PluginManager.getInstance().setProfile(currentUser);
        NetworkEvents.getInstance().paymentSuccessEvent.setValue(reply).execute();
    }

    @Override
    protected void onCancelledHook() {
        NetworkEvents.getInstance().paymentFailureEvent.setValue(errorMessage).execute();
    }

    @Override
    protected int getRequestType() {
        return 8;
    }
}
