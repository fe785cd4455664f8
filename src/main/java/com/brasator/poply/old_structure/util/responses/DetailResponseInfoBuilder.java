/*
 * Assembles a DetailResponseInfo, either copied from an existing one with fromDetailResponseInfo
 * or set field by field through chained setters, and then turns it into an instance with build.
 * Calls apply in order, so setters called after the copy override the copied values. The built
 * object is an anonymous inner class that reads this builder's fields on each call, so changes
 * made to the builder after build are visible through it.
 */
package com.brasator.poply.old_structure.util.responses;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;

public class DetailResponseInfoBuilder
{
    /**
     * Fields that are never set keep the Java defaults: 0, null and false.
     */
    private int httpStatusCode;
    private int melvitraStatusCode;
    private String errorMessage;
    private boolean isSuccessful;
    private boolean failed;

    /**
     * The argument must not be null, since each getter is called on it directly. All five fields
     * are overwritten.
     */
    public DetailResponseInfoBuilder fromDetailResponseInfo(DetailLoadedCallback.DetailResponseInfo detailResponseInfo)
    {
        httpStatusCode = detailResponseInfo.httpStatusCode();
        melvitraStatusCode = detailResponseInfo.melvitraStatusCode();
        errorMessage = detailResponseInfo.errorMessage();
        isSuccessful = detailResponseInfo.isSuccessful();
        failed = detailResponseInfo.failed();
        return this;
    }

    public DetailResponseInfoBuilder setHttpStatusCode(int httpStatusCode)
    {
        this.httpStatusCode = httpStatusCode;
        return this;
    }

    public DetailResponseInfoBuilder setMelvitraStatusCode(int melvitraStatusCode)
    {
        this.melvitraStatusCode = melvitraStatusCode;
        return this;
    }

    public DetailResponseInfoBuilder setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
        return this;
    }

    public DetailResponseInfoBuilder setSuccessful(boolean successful)
    {
        isSuccessful = successful;
        return this;
    }

    public DetailResponseInfoBuilder setFailed(boolean failed)
    {
        this.failed = failed;
        return this;
    }

    /**
     * Nothing ties isSuccessful and failed together; both flags are returned exactly as set.
     */
    public DetailLoadedCallback.DetailResponseInfo build()
    {
        return new DetailLoadedCallback.DetailResponseInfo()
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
        };
    }
}
