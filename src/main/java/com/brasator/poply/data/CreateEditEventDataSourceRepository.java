/*
 * Adds calls to the create/edit event data source to clear or check stored data, plus a flag for
 * whether creation began before sign-up.
 */
package com.brasator.poply.data;

import com.brasator.poply.data.source.CreateEditEventDataSource;

public interface CreateEditEventDataSourceRepository extends CreateEditEventDataSource {
    void resetDataStored();

    boolean anyDataStored();

    boolean getEventCreationStartedBeforeSignUp();

    void setEventCreationStartedBeforeSignUp(boolean eventCreationStartedBeforeSignUp);
}
