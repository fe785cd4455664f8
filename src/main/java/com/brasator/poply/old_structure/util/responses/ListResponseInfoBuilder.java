/*
 * Assembles a ListResponseInfo that combines paging data (page index and size, overall size, item
 * count, limit and offset) with the same status fields as the other response builders. Values can
 * be copied from an existing info with fromListResponseInfo and then overridden by the chained
 * setters, since each call simply overwrites its field. build returns an anonymous inner class
 * that reads this builder's fields whenever a getter is called, so reusing one builder after build
 * changes what earlier results report.
 */
package com.brasator.poply.old_structure.util.responses;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;

public class ListResponseInfoBuilder
{
    /**
     * Every field starts explicitly at 0, null or false, so a build with no setters reports an
     * empty response that is neither successful nor failed.
     */
    private int pageIndex = 0;
    private int pageSize = 0;
    private int overallSize = 0;
    private int size = 0;
    private int limit = 0;
    private int offset = 0;
    private int httpStatusCode = 0;
    private int melvitraStatusCode = 0;
    private String errorMessage = null;
    private boolean isSuccessful = false;
    private boolean failed = false;

    /**
     * Copies all eleven values and replaces any that were set before. The argument must not be
     * null.
     */
    public ListResponseInfoBuilder fromListResponseInfo(ListLoadedCallback.ListResponseInfo listResponseInfo)
    {
        pageIndex = listResponseInfo.pageIndex();
        pageSize = listResponseInfo.pageSize();
        overallSize = listResponseInfo.overallSize();
        size = listResponseInfo.size();
        limit = listResponseInfo.limit();
        offset = listResponseInfo.offset();
        httpStatusCode = listResponseInfo.httpStatusCode();
        melvitraStatusCode = listResponseInfo.melvitraStatusCode();
        errorMessage = listResponseInfo.errorMessage();
        isSuccessful = listResponseInfo.isSuccessful();
        failed = listResponseInfo.failed();
        return this;
    }

    /**
     * No setter validates its input, so negative or inconsistent paging values, such as an offset
     * beyond overallSize, pass through unchanged.
     */
    public ListResponseInfoBuilder setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
        return this;
    }

    public ListResponseInfoBuilder setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
        return this;
    }

    public ListResponseInfoBuilder setOverallSize(int overallSize)
    {
        this.overallSize = overallSize;
        return this;
    }

    public ListResponseInfoBuilder setSize(int size)
    {
        this.size = size;
        return this;
    }

    public ListResponseInfoBuilder setLimit(int limit)
    {
        this.limit = limit;
        return this;
    }

    public ListResponseInfoBuilder setOffset(int offset)
    {
        this.offset = offset;
        return this;
    }

    public ListResponseInfoBuilder setHttpStatusCode(int httpStatusCode)
    {
        this.httpStatusCode = httpStatusCode;
        return this;
    }

    public ListResponseInfoBuilder setMelvitraStatusCode(int melvitraStatusCode)
    {
        this.melvitraStatusCode = melvitraStatusCode;
        return this;
    }

    public ListResponseInfoBuilder setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * isSuccessful and failed are stored separately, so both may be true or both false.
     */
    public ListResponseInfoBuilder setSuccessful(boolean successful)
    {
        isSuccessful = successful;
        return this;
    }

    public ListResponseInfoBuilder setFailed(boolean failed)
    {
        this.failed = failed;
        return this;
    }

    /**
     * The getters return the live builder fields, not a snapshot. For example, after build, a call
     * to setPageIndex(2) makes pageIndex() on the earlier result return 2.
     */
    public ListLoadedCallback.ListResponseInfo build()
    {
        return new ListLoadedCallback.ListResponseInfo()
        {
            @Override
            public int httpStatusCode()
            {
                return httpStatusCode;
            }

            @Override
            public int melvitraStatusCode()
            {
                return melvitraStatusCode;
            }

            @Override
            public String errorMessage()
            {
                return errorMessage;
            }

            @Override
            public boolean isSuccessful()
            {
                return isSuccessful;
            }

            @Override
            public boolean failed()
            {
                return failed;
            }

            @Override
            public int pageIndex()
            {
                return pageIndex;
            }

            @Override
            public int pageSize()
            {
                return pageSize;
            }

            @Override
            public int overallSize()
            {
                return overallSize;
            }

            @Override
            public int size()
            {
                return size;
            }

            @Override
            public int limit()
            {
                return limit;
            }

            @Override
            public int offset()
            {
                return offset;
            }
        };
    }
}
