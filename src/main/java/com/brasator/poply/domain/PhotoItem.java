/*
 * Read-only Item contract for one stored file: member id, file id, URL, name, extension, folder,
 * size, resolution, origin and date strings.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface PhotoItem extends Item {

    String getMemberId();
    /**
     * getFileId and getFileSize below return boxed types, so either may be null.
     */
    Integer getFileId();
    String getUrl();
    String getS3DeleteDttm();
    String getFileExt();
    String getFileName();
    String getFolder();
    Long getFileSize();
    String getResolution();
    String getOrigin();
    String getCreateDttm();
    String getUpdateDttm();
    String getDeleteDttm();
}
