/*
 * Job that applies a participant's chat permission. It updates the local blacklist from canChat,
 * sends an AllowUserRequest for the sub-channel and waits. On a reply it copies the returned
 * CanVoice into the participant and publishes it. It has no tag, so repeated jobs for one user are
 * not deduplicated.
 */
package com.ixtefen.android.talktalk.plugin.task;

import com.common.log.Logger;
import com.path.android.jobqueue.Params;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.plugin.d.b.broadcast.AllowUserRequest;
import com.ixtefen.android.talktalk.protocol.AllowUserS2CAction;
import com.ixtefen.eventbus.NetworkEvents;

public class MuteTask extends JobTask {

  private Participant participant;

  public MuteTask(Participant participant) {
    super(new Params(5));
    this.participant = participant;
  }

  @Override
  protected void doWork() {
    boolean userAllowed = this.participant.canChat;
    // The blacklist is keyed by channelId while the request uses subChannelId, and the blacklist
    // change happens before sending, whether or not a reply arrives.
    if (userAllowed) {
      this.accountStore.removeFromBlacklist(participant.channelId, participant.userId);
    } else {
      accountStore.addToBlacklist(participant.channelId, participant.userId);
    }
    AllowUserS2CAction action = new AllowUserRequest(
        userAllowed,
        participant.subChannelId,
        participant.userId).awaitResponse();
    if (action == null) {
      logRequestFailure();
    } else {
      // A null CanVoice counts as false, so canChat ends true only when the reply carries true.
      participant.canChat = action.CanVoice == null ? false : action.CanVoice;
      NetworkEvents.getInstance().allowUserActionEvent.setValue(participant).execute();
    }
  }

  private void logRequestFailure(){
    Logger.warn("failed to send mute request to server");
  }

}
