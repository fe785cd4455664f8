/*
 * Assembles a PlainResponseInfo holding only the status fields: the HTTP code, melvitraStatusCode,
 * an error message, and the success and failure flags. Values come from fromPlainResponseInfo,
 * from the chained setters, or from both, and later calls overwrite earlier ones. build returns an
 * anonymous inner class that reads this builder's fields on each call, so later changes to the
 * builder show through results already built.
 */
package com.brasator.poply.old_structure.util.responses;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;

public class PlainResponseInfoBuilder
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
     * The argument must not be null. Every field is replaced by its value, including a null error
     * message.
     */
    public PlainResponseInfoBuilder fromPlainResponseInfo(PlainLoadedCallback.PlainResponseInfo plainResponseInfo)
    {
        httpStatusCode = plainResponseInfo.httpStatusCode();
        melvitraStatusCode = plainResponseInfo.melvitraStatusCode();
        errorMessage = plainResponseInfo.errorMessage();
        isSuccessful = plainResponseInfo.isSuccessful();
        failed = plainResponseInfo.failed();
        return this;
    }

    public PlainResponseInfoBuilder setHttpStatusCode(int httpStatusCode)
    {
        this.httpStatusCode = httpStatusCode;
        return this;
    }

    public PlainResponseInfoBuilder setMelvitraStatusCode(int melvitraStatusCode)
    {
        this.melvitraStatusCode = melvitraStatusCode;
        return this;
    }

    public PlainResponseInfoBuilder setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
        return this;
    }

    public PlainResponseInfoBuilder setSuccessful(boolean successful)
    {
        isSuccessful = successful;
        return this;
    }

    public PlainResponseInfoBuilder setFailed(boolean failed)
    {
        this.failed = failed;
        return this;
    }

    /**
     * For example, after build, a call to setFailed(true) makes failed() on the earlier result
     * return true.
     */
    public PlainLoadedCallback.PlainResponseInfo build()
    {
        return new PlainLoadedCallback.PlainResponseInfo()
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
