/*
 * Deletes an event by id through the data source and reports the outcome as success or error. The
 * request holds a status code and a start date-time only so they can be reduced to the event state
 * the data call expects. Callers supply both raw strings, not a precomputed state.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.util.InviteUtils;

public class DeleteDraft extends UseCase<DeleteDraft.RequestValues, DeleteDraft.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private int inviteId;
        /**
         * This is read only as input to InviteUtils.getEventState, together with startDttm.
         */
        private String statusCD;
        private String startDttm;
        public RequestValues(int id, String statusCD, String startDttm) {
            inviteId = id;
            this.statusCD = statusCD;
            this.startDttm = startDttm;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    protected void executeUseCase(final RequestValues values) {
        // The state is computed here, before the request is sent, from the values captured at
        // construction. On error errorCode holds the melvitra status code.
        Poply.get().data().deleteEvent(values.inviteId,
                InviteUtils.getEventState(values.statusCD, values.startDttm),
                responseInfo -> {
            // Success carries no data, so only the error path fills r.
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) getUseCaseCallback().onSuccess(r);
            else {
                r.errorCode = responseInfo.melvitraStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });

    }
}
