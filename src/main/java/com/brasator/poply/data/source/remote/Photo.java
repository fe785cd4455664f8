/*
 * Photo is the Gson-mapped record of a stored file: its folder, URL, name, extension, size,
 * resolution, origin, owner and its create, update and deletion times. Each getter returns the
 * stored value as received, and timestamps stay strings.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.PhotoItem;

public class Photo  extends PoplyApiModel implements PhotoItem {

    @SerializedName("folder")
    private String folder;
    @SerializedName("delete_dttm")
    private String deleteDttm;
    /**
     * fileSize and fileId are boxed, so they stay null when the response omits them instead of
     * defaulting to 0; callers must check before unboxing.
     */
    @SerializedName("file_size")
    private Long fileSize;
    /**
     * s3_delete_dttm is a timestamp separate from delete_dttm; both are plain strings and may be
     * null.
     */
    @SerializedName("s3_delete_dttm")
    private String s3DeleteDttm;
    @SerializedName("resolution")
    private String resolution;
    @SerializedName("origin")
    private String origin;
    @SerializedName("file_id")
    private Integer fileId;
    @SerializedName("update_dttm")
    private String updateDttm;
    @SerializedName("create_dttm")
    private String createDttm;
    @SerializedName("url")
    private String url;
    @SerializedName("file_ext")
    private String fileExt;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("file_name")
    private String fileName;

    @Override
    public String getFileExt() {
        return fileExt;
    }

    @Override
    public String getUpdateDttm() {
        return updateDttm;
    }

    @Override
    public String getFolder() {
        return folder;
    }

    @Override
    public String getCreateDttm() {
        return createDttm;
    }

    @Override
    public Long getFileSize() {
        return fileSize;
    }

    @Override
    public Integer getFileId() {
        return fileId;
    }

    @Override
    public String getS3DeleteDttm() {
        return s3DeleteDttm;
    }

    @Override
    public String getResolution() {
        return resolution;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDeleteDttm() {
        return deleteDttm;
    }

    @Override
    public String getOrigin() {
        return origin;
    }
}
